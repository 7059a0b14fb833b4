/*
 * Loads four independent pieces of the profile screen: the unread message count, the user
 * information for the bound-estate state, the balance and the pay-password status. Each method
 * sends one request and hands the whole response to a matching fragment method. The calls do not
 * depend on each other, so their replies can arrive in any order. A failed request shows the error
 * message in a short toast.
 */
package com.lib.jiabao.presenter.main.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BalanceBean;
import com.lanlatro.httplib.model.DefaultResponse;
import com.lanlatro.httplib.model.PhoneQuickLoginBean;
import com.lanlatro.httplib.model.UnReadMsgNumberBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.FragmentBasePresenter;
import com.lib.jiabao.view.main.mine.MineFragment;

public class MineFragmentPresenter extends FragmentBasePresenter<MineFragment> {
    public void getTabBar() {
        userRepository.getTabBar(new IResponseCallBack<UnReadMsgNumberBean>() {
            @Override
            public void onSuccess(UnReadMsgNumberBean response) {
                // The fragment receives the whole response, not a single count.
                getView().updateUnMessage(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    public void getUserInformation() {
        userRepository.getUserInformation(new IResponseCallBack<PhoneQuickLoginBean>() {
            @Override
            public void onSuccess(PhoneQuickLoginBean response) {
                // The full user bean goes to updateBindVillageState; this presenter sets no other
                // view state from it.
                getView().updateBindVillageState(response);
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
                getView().updateBalanceData(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
    public void getPayPassWord() {
        userRepository.getPayPassWord(new IResponseCallBack<DefaultResponse>() {
            @Override
            public void onSuccess(DefaultResponse response) {
                // The response is passed on as it is; this presenter does not itself interpret the
                // pay-password status.
                getView().updatePayPassWord(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
