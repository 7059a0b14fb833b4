/*
 * Fetches the knowledge list for one type through userRepository and hands its data to the
 * fragment's updateListData; a failed request only shows the error message in a short toast.
 */
package com.lib.jiabao.presenter.main.home;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.KnowledgeBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.FragmentBasePresenter;
import com.lib.jiabao.view.main.home.InformationDataFragment;

public class InformationDataPresenter extends FragmentBasePresenter<InformationDataFragment> {
    /**
     * type_id is passed to the repository unchanged, and the result arrives later through the
     * callback rather than as a return value.
     */
    public void netKnowlegeList(int type_id) {
        userRepository.netKnowlegeList(type_id, new IResponseCallBack<KnowledgeBean>() {
            @Override
            public void onSuccess(KnowledgeBean response) {
                getView().updateListData(response.getData());
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
