/*
 * Loads one self-recycling order by serial for SelfRecyclingDetailActivity and lets the user
 * cancel it. getSelfDetail passes the result to updateDetail, and cancelSelfRecycling passes the
 * server's BaseBean to cancelOrderSuccess. Neither call sends a user id, and a failure in either
 * only shows the error message in a short toast.
 */
package com.lib.jiabao.presenter.main.order;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.SelfRecyclingDetailBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.order.selfrecycle.SelfRecyclingDetailActivity;

public class SelfDetailsPresenter extends BasePresenter<SelfRecyclingDetailActivity> {

    public void getSelfDetail(String serial){
        userRepository.getSelfDetail(serial,new IResponseCallBack<SelfRecyclingDetailBean>() {
            @Override
            public void onSuccess(SelfRecyclingDetailBean data) {
                getView().updateDetail(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void cancelSelfRecycling(String serial){
        // Cancelling is keyed on the same kind of serial that is used to load the detail.
        userRepository.cancelSelfRecycling(serial,new IResponseCallBack<BaseBean>(){

            @Override
            public void onSuccess(BaseBean data) {
                getView().cancelOrderSuccess(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }
}
