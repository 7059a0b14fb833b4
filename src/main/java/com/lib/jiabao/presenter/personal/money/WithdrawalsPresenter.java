/*
 * Feeds the withdrawal screen the data it needs: the withdrawal types, the user's bank cards, the
 * current balance and the pay-password response. Each request runs on its own through the
 * inherited user repository. Because none waits on another, the screen's update methods may be
 * called in any order as responses arrive.
 */
package com.lib.jiabao.presenter.personal.money;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BalanceBean;
import com.lanlatro.httplib.model.DefaultResponse;
import com.lanlatro.httplib.model.MyBankCardBean;
import com.lanlatro.httplib.model.WithDrawTypeListBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.personal.money.WithdrawalsActivity;

public class WithdrawalsPresenter extends BasePresenter<WithdrawalsActivity> {

    /**
     * Each request method here follows one pattern: a successful response goes straight to one
     * matching update method on the screen. A failure only shows a short toast, which leaves the
     * screen without that piece of data.
     */
    public void withDrawTypeList() {
        userRepository.withDrawTypeList(new IResponseCallBack<WithDrawTypeListBean>() {
            @Override
            public void onSuccess(WithDrawTypeListBean response) {
                getView().updateWithDrawTypeList(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    public void getMyBankCard() {
        userRepository.getMyBankCard(new IResponseCallBack<MyBankCardBean>() {
            @Override
            public void onSuccess(MyBankCardBean response) {
                getView().updateBankCardList(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    public void getMyBalance() {
        userRepository.getMyBalance(new IResponseCallBack<BalanceBean>() {
            @Override
            public void onSuccess(BalanceBean response) {
                getView().updateMyBalance(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    public void withDraw(String platform, String id, String amount, String pay_password) {

    }

    /**
     * The DefaultResponse is passed on untouched, so reading it is left entirely to
     * updatePayPassWord.
     */
    public void getPayPassWord() {
        userRepository.getPayPassWord(new IResponseCallBack<DefaultResponse>() {
            @Override
            public void onSuccess(DefaultResponse response) {
                getView().updatePayPassWord(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
