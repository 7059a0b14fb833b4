/*
 * Sets the transaction password, confirmed by an SMS code sent to the logged-in account's phone.
 * Submit is enabled only while the password, confirmation and code fields are all non-blank.
 * submitPsw then checks match, length and code before sending the MD5 of the trimmed password and
 * the code to the presenter. The "origin" intent extra selects how the screen exits. With "2",
 * both updateView and back open the order list with type 3 and remove the two recycling-booking
 * activities from AppManager. Any other value just finishes or goes back.
 */
package com.lib.jiabao.view.personal.money;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.httplib.utils.AppManager;
import com.lanlatro.httplib.utils.HAccountManager;
import com.infrastructure.ui.TitleBar;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.presenter.personal.money.WithdrawPasswordSettingPresenter;
import com.lib.jiabao.ui.CountDownTextView;
import com.lib.jiabao.util.CustomToast;
import com.lib.jiabao.util.MD5Tool;
import com.lib.jiabao.util.TextWatcherAdapter;
import com.lib.jiabao.view.base.BaseActivity;
import com.lib.jiabao.view.main.home.appointrecycling.AppointRecyclingActivity;
import com.lib.jiabao.view.main.home.appointrecycling.LargeRecyclerOrderActivity;
import com.lib.jiabao.view.main.order.MyOrderActivity;

@RequiresPresenter(WithdrawPasswordSettingPresenter.class)
public class WithdrawPasswordSettingActivity extends BaseActivity<WithdrawPasswordSettingPresenter> {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.txt_phone_number)
    TextView txtPhoneNumber;
    @BindView(R.id.ctv_get_verification)
    CountDownTextView ctvGetVerification;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmVerification;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Account phone number, shown on screen and sent with the SMS request.
     */
    private String phone;
    /**
     * Overwritten in onCreate by getStringExtra, which yields null when the extra is absent, so
     * the checks on origin below are written to tolerate null.
     */
    private String origin= "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_password_setting);
        unbinder = ButterKnife.bind(this);
        origin = getIntent().getStringExtra("origin");
        titleBar.setTitle("交易密码");
        titleBar.setBackOnClickListener(view -> onBackPressed());

        // Read once at creation, so a phone change while this screen is open is not picked up.
        phone = HAccountManager.sharedInstance().getPhone();
        txtPhoneNumber.setText(phone);
        // The code button starts clickable and styled as active, and its countdown then handles
        // repeat taps.
        ctvGetVerification.setClickable(true);
        ctvGetVerification.setBackgroundResource(R.drawable.shape_get_code_enable_click);
        ctvGetVerification.setTextColor(getResources().getColor(R.color.primary_color));

        initListener();
    }

    private void initListener() {

        TextWatcherAdapter twa = new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                if (isInputValid(etPassword) && isInputValid(etConfirmVerification) && isInputValid(etVerification)) {
                    // This uses setEnabled, so a disabled submit ignores clicks without the
                    // activity needing its own check.
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

        };
        etPassword.addTextChangedListener(twa);
        etConfirmVerification.addTextChangedListener(twa);
        etVerification.addTextChangedListener(twa);

    }

    private boolean isInputValid(EditText editText) {
        return editText != null && !editText.getText().toString().trim().isEmpty();
    }

    @OnClick({R.id.ctv_get_verification, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctv_get_verification:
                // Taps during a running countdown are ignored, so no second SMS is requested.
                if (ctvGetVerification.isCountDown()) {
                    return;
                }
                // The countdown end is 30000 ms from now and is started before the request, which
                // blocks double taps even while the request is pending.
                ctvGetVerification.startCountDown(System.currentTimeMillis() + 30000L);
                getPresenter().getSms(phone);
                break;
            case R.id.tv_submit:
                submitPsw();
                break;
            default:
                break;
        }
    }

    private void submitPsw() {
        // The raw text is compared, so trailing spaces in only one field make the entries unequal.
        if (!TextUtils.equals(etPassword.getText().toString(), etConfirmVerification.getText().toString())) {
            CustomToast.INSTANCE.show("两次输入密码不一致", true, R.drawable.ic_code_error);
            return;
        }

        if (etPassword.getText().toString().length() < 6) {
            CustomToast.INSTANCE.show("密码长度小于6位", true, R.drawable.ic_code_error);
            return;
        }

        // The code is checked without trimming, unlike the watcher's non-blank rule.
        if (etVerification.getText().toString().isEmpty()) {
            CustomToast.INSTANCE.show("验证码不能为空", true, R.drawable.ic_code_error);
            return;
        }

        //进行请求
        getPresenter().setPayPassWord(MD5Tool.encryptionStr(etPassword.getText().toString().trim()), etVerification.getText().toString());

    }

    /**
     * Exit after success. "2".equals is null-safe, so a missing origin simply finishes.
     */
    public void updateView() {
        if ("2".equals(origin)) {
            Intent intent = new Intent(this, MyOrderActivity.class);
            // CLEAR_TOP closes any activities above an existing MyOrderActivity in the task rather
            // than stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("type", 3);
            startActivity(intent);
            AppManager.Companion.getInstance().removeActivityAt(AppointRecyclingActivity.class);
            AppManager.Companion.getInstance().removeActivityAt(LargeRecyclerOrderActivity.class);
            finish();
        }else
            finish();
    }

    /**
     * Same redirect as updateView for origin "2" but without CLEAR_TOP. Other origins get the
     * default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(origin) && origin.equals("2")) {
            Intent intent = new Intent(this, MyOrderActivity.class);
            intent.putExtra("type", 3);
            startActivity(intent);
            AppManager.Companion.getInstance().removeActivityAt(AppointRecyclingActivity.class);
            AppManager.Companion.getInstance().removeActivityAt(LargeRecyclerOrderActivity.class);
            finish();
        } else {
          super.onBackPressed();
        }
    }
}
