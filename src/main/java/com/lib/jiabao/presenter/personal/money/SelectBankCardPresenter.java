/*
 * Backs the bank-card picker. It loads the card list into the screen, and it deletes a card by id.
 * After each successful delete it clears the screen's selection and fetches the list again, so the
 * screen shows the server's list after the removal.
 */
package com.lib.jiabao.presenter.personal.money;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.MyBankCardBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.personal.money.SelectBankCardActivity;

public class SelectBankCardPresenter extends BasePresenter<SelectBankCardActivity> {

    public void getMyBankCard() {
        userRepository.getMyBankCard(new IResponseCallBack<MyBankCardBean>() {
            @Override
            public void onSuccess(MyBankCardBean response) {
                getView().updateBankCardList(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    /**
     * The int id is sent as a string by concatenation, so 7 becomes "7".
     */
    public void deleteBankCard(int id){
        userRepository.deleteBankCard(id+"", new IResponseCallBack() {
            @Override
            public void onSuccess(BaseBean response) {
                ToastTools.showToast("删除成功");
                // Resetting to -1 before the reload stops an index from the old list being applied
                // to the refreshed one.
                getView().selectedPosition=-1;
                getMyBankCard();
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

}
