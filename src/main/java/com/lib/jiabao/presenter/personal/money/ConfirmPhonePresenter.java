/*
 * Checks a phone number and verification code for ConfirmPhoneActivity. Once the server accepts
 * them it opens SetNewPswActivity, and on failure it only toasts the error message.
 */
package com.lib.jiabao.presenter.personal.money;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.personal.money.ConfirmPhoneActivity;
import com.lib.jiabao.view.personal.money.SetNewPswActivity;

public class ConfirmPhonePresenter extends BasePresenter<ConfirmPhoneActivity> {

    public void checkoutCode(String phone, String veriftcode){
        userRepository.checkoutCode(phone, veriftcode, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // The view serves as the Context for the Intent. This screen is not finished, so
                // it stays under the new one.
                startActivity(new Intent(getView(), SetNewPswActivity.class));
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }
}
