/*
 * Fetches the user's bank cards through the inherited user repository and hands the result to the
 * bank-card screen for display.
 */
package com.lib.jiabao.presenter.personal.money;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.MyBankCardBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.personal.money.MyBankCardActivity;

public class MyBankCardPresenter extends BasePresenter<MyBankCardActivity> {

    public void getMyBankCard() {
        userRepository.getMyBankCard(new IResponseCallBack<MyBankCardBean>() {
            @Override
            public void onSuccess(MyBankCardBean response) {
                getView().updateBankCardList(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                // A failure reaches the user only as a short toast of the error message; the
                // screen gets no callback, so its list is not cleared or refreshed.
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
