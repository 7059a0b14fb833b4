/*
 * Saves a withdrawal account for AddWithdrawalNumberActivity, either as a new entry of a given
 * type or as an edit of an existing entry by id. On success both calls show a toast and close the
 * screen. On failure they leave the screen open.
 */
package com.lib.jiabao.presenter.personal.money;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.personal.money.AddWithdrawalNumberActivity;

public class AddWithdrawalNumberPresenter extends BasePresenter<AddWithdrawalNumberActivity> {

    public void addWithdrawType(int type, String name, String number) {
        userRepository.addWithdrawType(type, name, number, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                ToastTools.showToast("添加成功");
                getView().finish();
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void modifyWithdrawType(int id, String name, String number){
        userRepository.modifyWithdrawType(id, name, number, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                ToastTools.showToast("修改成功");
                getView().finish();
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                // On failure this call toasts the failure's code through ToastTools, while
                // addWithdrawType toasts the failure's message through ToastUtils.
                ToastTools.showToast(failuer.getEcode());
            }
        });
    }

}
