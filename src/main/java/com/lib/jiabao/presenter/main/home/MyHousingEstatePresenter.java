/*
 * Requests a page of housing estates, with page and page_num passed through as strings, and hands
 * the whole response to the activity's updateAdressList; a failed request shows the error message
 * in a short toast.
 */
package com.lib.jiabao.presenter.main.home;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.MyHousingEstateBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.mine.MyHousingEstateActivity;

public class MyHousingEstatePresenter extends BasePresenter<MyHousingEstateActivity> {
    /**
     * Both arguments go to the repository as given; no parsing or range check happens here.
     */
    public void getVillageList(String page, String page_num) {
        userRepository.getVillageList(page,page_num, new IResponseCallBack<MyHousingEstateBean>() {
            @Override
            public void onSuccess(MyHousingEstateBean response) {
                getView().updateAdressList(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

}
