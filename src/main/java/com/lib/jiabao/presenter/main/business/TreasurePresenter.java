/*
 * Backs TreasureActivity with two requests, a knowledge list for a given id and the category list.
 * Each hands getData() to its own view method and toasts getEmsg on failure.
 */
package com.lib.jiabao.presenter.main.business;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.CateGoryBean;
import com.lanlatro.httplib.model.LittleKnowledgeBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.business.TreasureActivity;

public class TreasurePresenter extends BasePresenter<TreasureActivity> {

    /**
     * The id is passed unchanged to the repository; results go to updateLittleKnowLedge.
     */
    public void getLittleKnowLedgeList(int id){
        userRepository.getLittleKnowLedgeList(id, new IResponseCallBack<LittleKnowledgeBean>() {
            @Override
            public void onSuccess(LittleKnowledgeBean response) {
                getView().updateLittleKnowLedge(response.getData());
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    /**
     * Takes no parameters; its result feeds updateCateGory independently of
     * getLittleKnowLedgeList, so the two replies may arrive in either order.
     */
    public void getCategoryList(){
        userRepository.getCategoryList(new IResponseCallBack<CateGoryBean>() {
            @Override
            public void onSuccess(CateGoryBean response) {
                getView().updateCateGory(response.getData());
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

}
