/*
 * Loads one knowledge item's detail into the activity and, separately, reports a click on that
 * item together with the current account's id. The two requests are independent of each other, and
 * each shows the error message in a short toast when it fails.
 */
package com.lib.jiabao.presenter.main.home;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.KnowledgeBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.home.InformationDetailActivity;

public class InformationDetailPresenter extends BasePresenter<InformationDetailActivity>{
    public void netKnowlegeDetail(int id){
        userRepository.netKnowlegeDetail(id, new IResponseCallBack<KnowledgeBean>() {
            @Override
            public void onSuccess(KnowledgeBean response) {
                getView().updateData(response.getData());
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    /**
     * The account id is read from HAccountManager at the moment of the call, so it belongs to
     * whoever is signed in then; a successful reply changes nothing on screen.
     */
    public void netKnowledgeClick(int id){
        userRepository.netKnowledgeClick(id, HAccountManager.sharedInstance().getId(), new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {

            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
