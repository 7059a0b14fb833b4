/*
 * Serves TrashDetailActivity with two independent requests: one category's detail by id, and a
 * list of sub-categories selected by type, parent and level. Each success unwraps getData before
 * calling the view, and each failure toasts the error message.
 */
package com.lib.jiabao.presenter.main.business;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.CateGoryDetailBean;
import com.lanlatro.httplib.model.WasteCateGoryBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.business.TrashDetailActivity;

public class TrashDetailPresenter extends BasePresenter<TrashDetailActivity> {

    /**
     * id selects the category; the view receives getData(), the detail body without its envelope.
     */
    public void getCategoryDetail(int id){
        userRepository.getCategoryDetail(id, new IResponseCallBack<CateGoryDetailBean>() {
            @Override
            public void onSuccess(CateGoryDetailBean response) {
                getView().updateCateGoryDetail(response.getData());
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    /**
     * Makes the same request as TrashDetailChildPresenter.getCategoryNewList, but the list goes to
     * the activity instead of a fragment.
     */
    public void getCategoryNewList(int type_id,int parent_id, int level){
        userRepository.getCategoryNewList(type_id,parent_id, level, new IResponseCallBack<WasteCateGoryBean>() {
            @Override
            public void onSuccess(WasteCateGoryBean response) {
                getView().updateTrashDetailAdapter(response.getData().getList());
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

}
