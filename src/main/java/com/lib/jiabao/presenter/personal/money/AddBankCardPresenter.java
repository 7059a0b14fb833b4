/*
 * Backs the add-bank-card screen. getBankList loads the banks and hands them to the view, and
 * addBankCard submits the chosen bank id, the card number and the holder name. When the card is
 * added, the screen shows a toast, returns RESULT_OK to its caller and closes. Any failure only
 * shows the error message.
 */
package com.lib.jiabao.presenter.personal.money;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.AddBankCardBean;
import com.lanlatro.httplib.model.BankListBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.personal.money.AddBankCardActivity;

public class AddBankCardPresenter extends BasePresenter<AddBankCardActivity> {

    public void addBankCard(String bank_id, String bank_number, String cardholder){
        userRepository.addBankCard(bank_id, bank_number, cardholder, new IResponseCallBack<AddBankCardBean>() {

            @Override
            public void onSuccess(AddBankCardBean data) {
                ToastTools.showToast("添加成功");
                Intent intent = new Intent();
                // The result must be set before finish, or the calling activity would not receive
                // RESULT_OK. The Intent carries no extras.
                getView().setResult(Activity.RESULT_OK, intent);
                getView().finish();
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void getBankList(){
        userRepository.getBankList(new IResponseCallBack<BankListBean>() {
            @Override
            public void onSuccess(BankListBean data) {
                getView().updateBankList(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }
}
