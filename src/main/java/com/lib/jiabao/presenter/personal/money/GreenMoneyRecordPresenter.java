/*
 * Requests the green-money records for one year and month through the inherited user repository
 * and passes the response to the record screen; a failure only shows a short toast with the error
 * message.
 */
package com.lib.jiabao.presenter.personal.money;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.GreenMoneyRecordBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.personal.money.GreenMoneyRecordActivity;

public class GreenMoneyRecordPresenter extends BasePresenter<GreenMoneyRecordActivity> {

    /**
     * Both values reach the repository unchanged, so the month numbering is whatever the calling
     * screen supplies.
     */
    public void getAccountRecord(int year, int month) {
        userRepository.getAccountRecord(year, month, new IResponseCallBack<GreenMoneyRecordBean>() {
            @Override
            public void onSuccess(GreenMoneyRecordBean response) {
                getView().updateRecord(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
