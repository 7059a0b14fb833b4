/*
 * Drives the pay-password setup flow: it requests an SMS code for a phone, checks a phone and code
 * pair, and sets a pay password together with a code. All three calls go through the inherited
 * user repository, and any failure is shown only as a short toast.
 */
package com.lib.jiabao.presenter.personal.money;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.util.LogManager;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.personal.money.SetNewPswActivity;
import com.lib.jiabao.view.personal.money.WithdrawPasswordSettingActivity;

public class WithdrawPasswordSettingPresenter extends BasePresenter<WithdrawPasswordSettingActivity> {

    /**
     * A successful check opens SetNewPswActivity without finishing this screen, so Back returns
     * here.
     */
    public void checkoutCode(String phone, String veriftcode) {
        userRepository.checkoutCode(phone, veriftcode, new IResponseCallBack() {
            @Override
            public void onSuccess(BaseBean response) {
                startActivity(new Intent(getView(), SetNewPswActivity.class));
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    /**
     * Unlike SetNewPswPresenter, success keeps the user on this screen and asks it to refresh
     * through updateView().
     */
    public void setPayPassWord(String pay_password, String verify_code) {
        userRepository.setPayPassWord(pay_password, verify_code, new IResponseCallBack() {
            @Override
            public void onSuccess(BaseBean response) {
                ToastTools.showToast("密码设置成功");
                getView().updateView();
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    public void getSms(String phone) {
        userRepository.verifyCode(phone, new IResponseCallBack() {
            @Override
            public void onSuccess(BaseBean response) {
                // Success only logs the response; nothing is passed to the screen.
                LogManager.getLogger().e("验证码:%s",response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
