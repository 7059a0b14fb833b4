/*
 * Loads and cancels a bulk order for LargeOrderDetailsActivity. getBulkDetail fetches the order by
 * the logged-in user id and serial and hands it to updateSerialData, while cancelBulk sends a
 * cancel request whose BaseBean reply goes to cancelOrderSuccess. A failure in either call only
 * shows the error message in a short toast.
 */
package com.lib.jiabao.presenter.main.order;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.company.LargeOrderDetailsBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.order.large.LargeOrderDetailsActivity;

public class LargeOrderDetailsPresenter extends BasePresenter<LargeOrderDetailsActivity> {

    public void getBulkDetail(String serial){
        userRepository.getBulkDetail(HAccountManager.sharedInstance().getId()+"",serial,new IResponseCallBack<LargeOrderDetailsBean>(){

            @Override
            public void onSuccess(LargeOrderDetailsBean data) {
                getView().updateSerialData(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void cancelBulk(String id){
        // Cancelling takes the id alone, with no serial and no user id.
        userRepository.cancelBulk(id,new IResponseCallBack<BaseBean>(){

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
