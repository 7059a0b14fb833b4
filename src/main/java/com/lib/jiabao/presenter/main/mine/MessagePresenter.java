/*
 * Fetches one page of messages of a given type and passes the full MessageListBean to the
 * fragment's updateMessageData; a failed request shows the error message in a short toast.
 */
package com.lib.jiabao.presenter.main.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.MessageListBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.FragmentBasePresenter;
import com.lib.jiabao.view.main.mine.MessageFragment;

public class MessagePresenter extends FragmentBasePresenter<MessageFragment> {
    /**
     * type, page_num and page go to the repository unchanged, so paging and filtering by type are
     * left to the server.
     */
    public void getMessageList(int type, String page_num, String page) {
        userRepository.getMessageList(type, page_num, page, new IResponseCallBack<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean response) {
                getView().updateMessageData(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
