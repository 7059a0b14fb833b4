/*
 * Changes the bound phone number using the new number, its verification code and the old number,
 * then tells the activity through updatePhoneData; a failed request shows the error message in a
 * short toast.
 */
package com.lib.jiabao.presenter.main.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.mine.ModBindPhoneActivity;

public class ModBindPhonePresenter extends BasePresenter<ModBindPhoneActivity> {
    /**
     * All three values go to the repository unchanged; no format check happens here.
     */
    public void modifyPhone(String phone, String verify_code, String oldphone) {
        userRepository.modifyPhone(phone, verify_code, oldphone, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                getView().updatePhoneData();
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
