/*
 * Sets the pay password, and once the server accepts it, opens the green-money screen and closes
 * the password screen.
 */
package com.lib.jiabao.presenter.personal.money;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.personal.money.GreenMoneyActivity;
import com.lib.jiabao.view.personal.money.SetNewPswActivity;

public class SetNewPswPresenter extends BasePresenter<SetNewPswActivity> {

    public void setPayPassWord(String pay_password) {

        // The second argument sits where the other presenter passes a verification code, but here
        // it is a fixed literal rather than a code the user entered.
        userRepository.setPayPassWord(pay_password,"233", new IResponseCallBack() {
            @Override
            public void onSuccess(BaseBean response) {
                ToastTools.showToast("密码设置成功");
                Intent intent=new Intent(getView(), GreenMoneyActivity.class);
                // Finishing after starting the next screen removes the password screen from the
                // back stack, so Back does not return to it.
                startActivity(intent);
                getView().finish();
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
