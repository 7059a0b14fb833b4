/*
 * Sends the one-click-read request and, on success, posts a MessageEvent carrying 200 on the
 * default EventBus instead of calling the activity directly, so any subscriber to that event can
 * react; a failed request shows the error text in a short toast.
 */
package com.lib.jiabao.presenter.main.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.event.MessageEvent;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.mine.MessageCenterActivity;

import org.greenrobot.eventbus.EventBus;

public class MessageCenterPresenter extends BasePresenter<MessageCenterActivity> {
    public void oneClickRead() {
        userRepository.oneClickRead(new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                EventBus.getDefault().post(new MessageEvent(200));
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
