/*
 * Drives the bulky-item order detail screen: each method sends one request through userRepository
 * and passes the reply back to BigDoorDetailsActivity. Every failure only shows the server's error
 * message in a short toast. Payment goes through bigGreenPay with a pay password or through
 * bigThirdPay with a platform name, and getPayPassWord hands the view a DefaultResponse. The calls
 * share no state except the logged-in user id, which is read from HAccountManager each time a
 * request is made.
 */
package com.lib.jiabao.presenter.main.order;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.DefaultResponse;
import com.lanlatro.httplib.model.LargeOrderBean;
import com.lanlatro.httplib.model.LargeOrderTimeBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.order.bigdoor.BigDoorDetailsActivity;

public class BigDoorDetailsPresenter extends BasePresenter<BigDoorDetailsActivity>{

    public  void getPayPassWord(){
        userRepository.getPayPassWord(new IResponseCallBack<DefaultResponse>() {
            @Override
            public void onSuccess(DefaultResponse data) {
                getView().updatePayPassWord(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());

            }
        });
    }


    /**
     * The user id is read when the call is made and turned into a string by concatenation. The
     * argument order here is serial, user id, password. The LargeOrderBean reply is not passed on,
     * so the view only learns that payment succeeded.
     */
    public  void bigGreenPay(String serial, String pay_pwd){
        userRepository.bigGreenPay(serial, HAccountManager.sharedInstance().getId()+"", pay_pwd, new IResponseCallBack<LargeOrderBean>() {
            @Override
            public void onSuccess(LargeOrderBean data) {
                getView().paySuccessed();
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public  void bigThirdPay(String serial, String pay_platform){
        userRepository.bigThirdPay(serial, HAccountManager.sharedInstance().getId()+"", pay_platform, new IResponseCallBack<LargeOrderBean>() {
            @Override
            public void onSuccess(LargeOrderBean data) {
                // Which view method gets the reply depends only on pay_platform. Only the exact,
                // case-sensitive string WxPay goes to onWxPaySuccess, and any other value, null
                // included, goes to onAliSuccess.
                if (TextUtils.equals("WxPay", pay_platform))
                    getView().onWxPaySuccess(data);
                else {
                    getView().onAliSuccess(data);
                }
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void getLargeOrderDetail(String serial){
        // Unlike the payment and modify calls, this call passes the user id before the serial.
        userRepository.getLargeOrderDetail(HAccountManager.sharedInstance().getId()+"",serial,new IResponseCallBack<LargeOrderBean>(){

            @Override
            public void onSuccess(LargeOrderBean data) {
                getView().updateSerialData(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void modifyLargeOrder(String serial,String status,String subscribe_time){
        userRepository.modifyLargeOrder(serial,HAccountManager.sharedInstance().getId()+"",status,subscribe_time,new IResponseCallBack<LargeOrderBean>() {
            @Override
            public void onSuccess(LargeOrderBean data) {
                // Success is reported through cancelOrderSuccess whatever status and
                // subscribe_time were sent.
                getView().cancelOrderSuccess(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void getLargeOrderTimeList(String block_id){
        // Time slots are looked up by block_id alone, with no user id.
        userRepository.getLargeOrderTimeList(block_id,new IResponseCallBack<LargeOrderTimeBean>() {

            @Override
            public void onSuccess(LargeOrderTimeBean data) {
                getView().updateVisitingPeriodList(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }
}
