/*
 * Saves a delivery address, either as a new entry or as an edit of an existing one, and can chain
 * a second request that marks it as the default. The activity closes once the chain succeeds:
 * right after the save when isDefault is false, or after setDefaultAdress succeeds when it is
 * true. A failed step shows the error message in a short toast and leaves the activity open.
 */
package com.lib.jiabao.presenter.main.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.AddressBean;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.main.mine.address.AddressAddActivity;

public class AddressAddPresenter extends BasePresenter<AddressAddActivity> {
    public void addBlock(String block_id, final String name, final int gender, String phone, String address, String floor, String longitude, String latitude, final boolean isDefault) {
        userRepository.addBlock(block_id, name, gender, phone, address, floor, longitude, latitude, new IResponseCallBack<AddressBean>() {
            @Override
            public void onSuccess(AddressBean response) {
                // A new address's id is only known from the server reply, so the default request
                // has to wait for this response; in this branch the save message is not shown.
                if (isDefault) {
                    setDefaultAdress(response.getData().getId());
                } else {
                    ToastTools.showToast(response.getMsg());
                    getView().finish();
                }
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    public void updateBlock(final String id, String block_id, String name, int gender, String phone, String address, String floor, String longitude, String latitude, final boolean isDefault) {
        userRepository.updateBlock(id, block_id, name, gender, phone, address, floor, longitude, latitude, new IResponseCallBack<AddressBean>() {
            @Override
            public void onSuccess(AddressBean response) {
                if (isDefault) {
                    // Unlike addBlock, the id is already known from the caller, so it is reused
                    // here instead of being read from the response.
                    setDefaultAdress(id);
                } else {
                    ToastTools.showToast(response.getMsg());
                    getView().finish();
                }
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    /**
     * Last step of both save methods when isDefault is true; success closes the activity without a
     * toast.
     */
    public void setDefaultAdress(String id) {
        userRepository.setDefaultAdress(id, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                getView().finish();
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
