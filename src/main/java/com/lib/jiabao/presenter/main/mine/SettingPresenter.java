/*
 * Reads and changes the push-notification setting. Both requests pass the returned CidPushBean to
 * the activity's setPushState, so the screen shows the state the server reports rather than the
 * value that was requested. A failed request shows the error message in a short toast.
 */
package com.lib.jiabao.presenter.main.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.CidPushBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.mine.SettingActivity;

public class SettingPresenter extends BasePresenter<SettingActivity> {
    public void getCidPush() {
        userRepository.getCidPush(new IResponseCallBack<CidPushBean>() {
            @Override
            public void onSuccess(CidPushBean response) {
                getView().setPushState(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
    /**
     * After a failed change setPushState is not called, so the activity keeps whatever state it
     * already shows.
     */
    public void setCidPush(String state) {
        userRepository.setCidPush(state, new IResponseCallBack<CidPushBean>() {
            @Override
            public void onSuccess(CidPushBean response) {
                getView().setPushState(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
