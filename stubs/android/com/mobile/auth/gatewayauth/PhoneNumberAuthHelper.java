package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, offline aar, not served):
 * a sign-in service. The real SDK asks the carrier for a one-time login token of the SIM's number.
 * Here the "carrier" is the device itself: with a number on the SIM (TelephonyManager.getLine1Number)
 * the token is {@link #TOKEN_PREFIX} + that number, which the backend stand-in resolves; without one
 * the request fails like a device with no carrier data, and callers fall back to the SMS login.
 * Results arrive on the main thread, as JSON of {@link TokenRet}.
 */
public class PhoneNumberAuthHelper {
    public static final String TOKEN_PREFIX = "carrier:";
    private final TokenResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    /** Asks for a login token of this device's number; the answer goes to the listener. */
    public void getLoginToken(Context context, int timeoutMillis) {
        // timeoutMillis is ignored and the answer is posted at once, while the real SDK fails once
        // that time passes.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = null;
        try {
            number = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException ignored) {
            // no permission to read the number: treated like no carrier data
        }
        TokenRet ret = new TokenRet();
        if (TextUtils.isEmpty(number)) {
            ret.setCode(ResultCode.CODE_ERROR_NO_SIM);
            ret.setMsg("未检测到可用的本机号码");
            String json = new Gson().toJson(ret);
            main.post(() -> listener.onTokenFailed(json));
        } else {
            ret.setCode(ResultCode.CODE_SUCCESS);
            ret.setMsg("获取token成功");
            ret.setToken(TOKEN_PREFIX + number);
            String json = new Gson().toJson(ret);
            main.post(() -> listener.onTokenSuccess(json));
        }
    }
}
