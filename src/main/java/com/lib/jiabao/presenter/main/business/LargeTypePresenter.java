/*
 * Loads the large-category list for LargeTypeActivity and passes the whole response to
 * updateCategoryLargeList, or toasts the error message.
 */
package com.lib.jiabao.presenter.main.business;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.CategroyLargeBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.business.LargeTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class LargeTypePresenter extends BasePresenter<LargeTypeActivity> {

    private List<String> picUrls;

    @Override
    protected void onCreate(LargeTypeActivity viewt, Bundle savedState) {
        // super.onCreate must run first so that userRepository exists before any request is made.
        super.onCreate(viewt, savedState);
        picUrls = new ArrayList<>();
    }

    /**
     * Takes no arguments; the whole CategroyLargeBean reaches the view unfiltered, so the activity
     * decides how to show an empty list.
     */
    public void getCateGoryLargeList(){
        userRepository.getCateGoryLargeList(new IResponseCallBack<CategroyLargeBean>() {
            @Override
            public void onSuccess(CategroyLargeBean response) {
                getView().updateCategoryLargeList(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                // On failure only the text from getEmsg is shown; the view gets no callback.
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

}
