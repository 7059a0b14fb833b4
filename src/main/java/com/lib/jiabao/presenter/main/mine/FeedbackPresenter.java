/*
 * Submits feedback text. On success it shows a fixed confirmation toast and closes the activity,
 * while a failure shows the server's error message and keeps the activity open.
 */
package com.lib.jiabao.presenter.main.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.main.mine.FeedbackActivity;

public class FeedbackPresenter extends BasePresenter<FeedbackActivity> {
    /**
     * content is forwarded unchanged; no length or blank check happens in this method.
     */
    public void feedBack(String content) {
        userRepository.feedBack(content, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                ToastTools.showToast("反馈成功，我们将及时处理");
                getView().finish();
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
