/*
 * Deletes a bank card by id for BankCardDetailActivity. On success a toast confirms the deletion
 * and the screen closes, with no result set for the caller. On failure the screen stays open and a
 * toast shows the failure's code.
 */
package com.lib.jiabao.presenter.personal.money;

import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.personal.money.BankCardDetailActivity;

public class BankCardDetailPresenter extends BasePresenter<BankCardDetailActivity> {

    public void deleteBankCard(String id){
        userRepository.deleteBankCard(id, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                ToastTools.showToast("删除成功");
                getView().finish();
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastTools.showToast(failuer.getEcode());
            }
        });
    }
}
