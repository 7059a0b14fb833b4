/*
 * Loads one level of waste sub-categories for the child fragment and passes the unwrapped list to
 * updateTrashDetailAdapter.
 */
package com.lib.jiabao.presenter.main.business;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.WasteCateGoryBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.FragmentBasePresenter;
import com.lib.jiabao.view.main.business.TrashDetailChildFragment;

public class TrashDetailChildPresenter extends FragmentBasePresenter<TrashDetailChildFragment> {

    /**
     * type_id, parent_id and level go straight to the repository; the reply is unwrapped through
     * getData().getList(), so the fragment sees only the list and not the envelope.
     */
    public void getCategoryNewList(int type_id,int parent_id,int level){
        userRepository.getCategoryNewList(type_id, parent_id, level, new IResponseCallBack<WasteCateGoryBean>() {
            @Override
            public void onSuccess(WasteCateGoryBean response) {
                getView().updateTrashDetailAdapter(response.getData().getList());
            }

            @Override
            public void onFailed(OkHttpException e) {
                // Failures only toast getEmsg; the fragment's list stays as it was.
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

}
