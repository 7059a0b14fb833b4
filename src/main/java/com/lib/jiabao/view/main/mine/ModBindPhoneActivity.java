/*
 * Moves the signed-in account to a new phone number. The get-code button asks the presenter's
 * repository to send a verification code to the typed number and starts a countdown when that
 * succeeds. Confirm sends the new number, the code and the stored current number to the presenter.
 * updatePhoneData then stores the number in the field as the account's phone and hands it back to
 * the caller before closing.
 */
package com.lib.jiabao.view.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.infrastructure.ui.TitleBar;
import com.jude.beam.bijection.RequiresPresenter;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lib.jiabao.R;
import com.lib.jiabao.presenter.main.mine.ModBindPhonePresenter;
import com.lib.jiabao.ui.CountDownTextView;
import com.lib.jiabao.view.base.BaseActivity;

/**
 * Moves the account to a new phone: an SMS code is sent to the new number, then the number, the
 * code and the old number go to the server. The new number is returned under "userPhone".
 */
@RequiresPresenter(ModBindPhonePresenter.class)
public class ModBindPhoneActivity extends BaseActivity<ModBindPhonePresenter> {
    /**
     * A field, not a local, because updatePhoneData reads it again after onCreate has returned.
     */
    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_bind_phone);
        TitleBar titleBar = findViewById(R.id.titleBar);
        etPhone = findViewById(R.id.et_phone);
        EditText etCode = findViewById(R.id.et_code);
        CountDownTextView tvGetCode = findViewById(R.id.tv_get_code);
        titleBar.setBackOnClickListener(v -> finish());
        // The number is trimmed here and again in updatePhoneData, so both send and store the same
        // text.
        tvGetCode.setOnClickListener(v -> getPresenter().userRepository.verifyCode(etPhone.getText().toString().trim(),
                new IResponseCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        // The countdown is given an end time, not a length: now plus 60,000 ms, so
                        // the button stays counting for one minute.
                        tvGetCode.startCountDown(System.currentTimeMillis() + 60_000);
                    }

                    @Override
                    public void onFailed(OkHttpException e) {
                        // A failed send only shows the server's message; the countdown does not
                        // start and the button can be tapped again.
                        ToastUtils.showShort(e.getEmsg());
                    }
                }));
        // The third argument is the phone the account holds now, read from HAccountManager at tap
        // time, before it is replaced.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> getPresenter().modifyPhone(etPhone.getText().toString().trim(),
                etCode.getText().toString().trim(), HAccountManager.sharedInstance().getPhone()));
    }

    /**
     * Reads the field again instead of taking the number from the server's answer.
     */
    public void updatePhoneData() {
        String phone = etPhone.getText().toString().trim();
        HAccountManager.sharedInstance().setPhone(phone);
        // A caller that started this screen for a result gets RESULT_OK and the new number under
        // "userPhone".
        setResult(RESULT_OK, new Intent().putExtra("userPhone", phone));
        finish();
    }
}
