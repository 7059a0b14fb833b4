/*
 * Loads the user's recycling address list and deletes single addresses, requesting the list again
 * after a successful delete. Both requests show the error message in a short toast when they fail.
 */
package com.lib.jiabao.presenter.main.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.MyRecyleAddressBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.mine.address.AddressManageActivity;

public class AddressManagePresenter extends BasePresenter<AddressManageActivity> {
    public void getAdressList() {
        userRepository.getAdressList(new IResponseCallBack<MyRecyleAddressBean>() {
            @Override
            public void onSuccess(MyRecyleAddressBean response) {

            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    public void deleteAdress(String id) {
        userRepository.deleteAdress(id, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // The reload is issued only after the server confirms the delete, so a failed
                // delete triggers no reload and leaves the list as it was.
                getAdressList();
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
