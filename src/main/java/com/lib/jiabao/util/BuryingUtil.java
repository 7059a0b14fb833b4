/*
 * Sends three network requests through the repository from Injection, and their callbacks write
 * results into shared static state. getToken stores a token in GlobalEnv, and addLog needs that
 * token, so it sends nothing until a getToken call has succeeded. getExchangeRate pushes the
 * parsed rate into ConvertRateUtils, which every later conversion uses. Failures are only logged
 * and never retried.
 */
package com.lib.jiabao.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.httplib.model.BuryingBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.Injection;
import com.lanlatro.httplib.net.OkHttpException;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.constans.GlobalEnv;
import com.lib.jiabao.engine.MainApplication;
import com.lidroid.xutils.util.LogUtils;

public class BuryingUtil {

    // 获取token
    public static void getToken(Context mContext) {

        // With no saved cookie no request is made, and GlobalEnv keeps whatever token it already
        // had.
        if (TextUtils.isEmpty(SpEditor.getInstance(MainApplication.getAppContext()).loadStringInfo("cookie"))){
            return;
        }

        // The id is turned into a string by concatenation, so an id of 42 is sent as "42".
        String userId = "" + HAccountManager.sharedInstance().getId();
        Injection.provideUserRepository(mContext).getToken(userId, new IResponseCallBack<BuryingBean>() {
            @Override
            public void onSuccess(BuryingBean response) {
                GlobalEnv.setToken(response.getData().getToken());
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                LogUtils.e(failuer.getEmsg());
            }
        });

    }

    // 获取人民币汇率
    public static void getExchangeRate(Context mContext) {
        Injection.provideUserRepository(mContext).getExchangeRate("1", new IResponseCallBack<BuryingBean>() {
            @Override
            public void onSuccess(BuryingBean response) {
                // Falls back to 100 when parsing fails: "abc" or a null number leaves 100, while
                // "95.5" gives 95.5.
                float aFloat = 100f;
                try {
                    aFloat = Float.parseFloat(response.getData().getNumber());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConvertRateUtils.setRate(aFloat);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                LogUtils.e(failuer.getEmsg());
            }
        });
    }

    // 记录log
    public static void addLog(Context mContext, String remark) {
        // Without a token the remark is dropped, not queued.
        if (GlobalEnv.getToken() == null) {
            return;
        }
        Injection.provideUserRepository(mContext).addLog(GlobalEnv.getToken(), remark, new IResponseCallBack<BuryingBean>() {
            @Override
            public void onSuccess(BuryingBean response) {

            }

            @Override
            public void onFailed(OkHttpException failuer) {
                LogUtils.e(failuer.getEmsg());
            }
        });

    }
}
