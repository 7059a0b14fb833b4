/*
 * Lists the user's withdrawal accounts for BindWithdrawalActivity and binds a Wx account to them.
 * bindWx sends the Wx ids and nickname together with the logged-in phone number. On success it
 * chains back into withDrawTypeList, so the view is refreshed with the new binding. Both calls
 * only toast the error message on failure.
 */
package com.lib.jiabao.presenter.personal.money;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.WithDrawTypeListBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.personal.money.BindWithdrawalActivity;

public class BindWithdrawalPresenter extends BasePresenter<BindWithdrawalActivity> {

    public void withDrawTypeList() {
        userRepository.withDrawTypeList(new IResponseCallBack<WithDrawTypeListBean>() {
            @Override
            public void onSuccess(WithDrawTypeListBean data) {
                getView().updateWithDrawTypeList(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void bindWx(String wx_openid, String wx_unionid, String nickname) {
        userRepository.bindWx(wx_openid, wx_unionid, nickname, HAccountManager.sharedInstance().getPhone(), new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // The toast text comes from the server's reply, not from a fixed string.
                ToastTools.showToast(data.getMsg());
                withDrawTypeList();
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }
}
