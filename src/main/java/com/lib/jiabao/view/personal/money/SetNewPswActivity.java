/*
 * Screen for entering a new payment password twice. Submit is styled active and made clickable
 * only while both fields hold non-blank text. On submit, submitPsw checks that the two entries
 * match and are at least six characters long. It then passes the MD5 of the trimmed password to
 * the presenter's setPayPassWord. Back simply finishes the screen.
 */
package com.lib.jiabao.view.personal.money;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.presenter.personal.money.SetNewPswPresenter;
import com.lib.jiabao.util.MD5Tool;
import com.lib.jiabao.util.TextWatcherAdapter;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseActivity;

@RequiresPresenter(SetNewPswPresenter.class)
public class SetNewPswActivity extends BaseActivity<SetNewPswPresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_repeat)
    EditText etPasswordRepeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_psw);
        unbinder = ButterKnife.bind(this);
        setTvByEt();
    }

    private void setTvByEt() {

        // Submit starts inert, and the text watcher below turns it on once both fields have
        // content.
        tvSubmit.setClickable(false);
        TextWatcherAdapter twa = new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                // A field holding only spaces counts as empty here because of the trim in
                // isInputValid.
                if (isInputValid(etPassword) && isInputValid(etPasswordRepeat)) {
                    tvSubmit.setClickable(true);
                    tvSubmit.setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    tvSubmit.setClickable(false);
                    tvSubmit.setTextColor(getResources().getColor(R.color.primary_noclick_color));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

        };
        // One watcher is shared by both fields, so typing in either one re-evaluates the state of
        // the submit button.
        etPassword.addTextChangedListener(twa);
        etPasswordRepeat.addTextChangedListener(twa);
    }

    private boolean isInputValid(EditText editText) {
        return editText != null && !editText.getText().toString().trim().isEmpty();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submitPsw();
                break;
            default:
                break;
        }
    }

    private void submitPsw() {
        // The comparison uses the raw text, so "abc123 " and "abc123" count as a mismatch.
        if (!TextUtils.equals(etPassword.getText().toString(), etPasswordRepeat.getText().toString())) {
            ToastTools.showToast("两次输入密码不一致");
            return;
        }

        // Length is counted on the raw text. "12345" fails with 5 characters, and "123456" passes.
        if (etPassword.getText().toString().length() < 6) {
            ToastTools.showToast("密码长度小于6位");
            return;
        }

        //进行请求
        getPresenter().setPayPassWord(MD5Tool.encryptionStr(etPassword.getText().toString().trim()));

    }


}
