/*
 * Static wrappers that call the user repository from Injection to fetch a URL token and to submit
 * a verification code. Results go to a TokenListener, or to a log entry and a toast.
 */
package com.lib.jiabao.util;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.TokenBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.Injection;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.listener.TokenListener;

import rx.subscriptions.CompositeSubscription;

public class VerificationCodeTool {

    private VerificationCodeTool(){

    }

    /**
     * On success the token is read from response.getData().getUrl_token() and passed to getToken.
     * On failure getFailed is called with no details, so the listener never sees the
     * OkHttpException.
     */
    public static void modifyToken(Activity activity, final TokenListener tokenListener){
        CompositeSubscription mCompositeSubscription = new CompositeSubscription();

        Injection.provideUserRepository(activity).modifyToken(new IResponseCallBack<TokenBean>() {
            @Override
            public void onSuccess(TokenBean response) {
                tokenListener.getToken(response.getData().getUrl_token());
            }

            @Override
            public void onFailed(OkHttpException failedReason) {
                tokenListener.getFailed();
            }
        });


    }


    /**
     * Sends the given string to verifyCode. Success is only logged with the response, and failure
     * shows OkHttpException.getEmsg as a short toast, so the caller gets no result back.
     */
    public static void modifyPhone(Activity activity, String string){
        CompositeSubscription mCompositeSubscription = new CompositeSubscription();

        Injection.provideUserRepository(activity).verifyCode(string, new IResponseCallBack() {
            @Override
            public void onSuccess(BaseBean response) {
                LogManager.getLogger().e("验证码:%s",response);
            }

            @Override
            public void onFailed(OkHttpException failedReason) {
                ToastUtils.showShort(failedReason.getEmsg());
            }
        });


    }

}
