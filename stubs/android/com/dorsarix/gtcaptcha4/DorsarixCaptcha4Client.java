/**
 * Stand-in for the GeeTest-like captcha v4 SDK (com.dorsarix.gtcaptcha4), not in the tree: a
 * human-check service. verifyWithCaptcha "shows" the check (OnWebViewShowListener) and, as a user
 * who passes it, reports success with the JSON the server later checks: captcha_id (the id given to
 * init), a fresh random lot_number, pass_token and captcha_output, and gen_time (epoch seconds).
 * Without init it reports a failure. Listeners are replaced, not stacked; reports come on the main
 * thread.
 */
package com.dorsarix.gtcaptcha4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

public class DorsarixCaptcha4Client {
    public interface OnSuccessListener {
        void onSuccess(boolean success, String result);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    public interface OnWebViewShowListener {
        void onWebViewShow();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private String captchaId;
    private DorsarixCaptcha4Config config;
    private boolean logEnable;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private OnWebViewShowListener webViewShowListener;

    private DorsarixCaptcha4Client(Context context) {
    }

    public static DorsarixCaptcha4Client getClient(Context context) {
        return new DorsarixCaptcha4Client(context);
    }

    public DorsarixCaptcha4Client setLogEnable(boolean enable) {
        logEnable = enable;
        return this;
    }

    public DorsarixCaptcha4Client init(String captchaId, DorsarixCaptcha4Config config) {
        this.captchaId = captchaId;
        this.config = config;
        return this;
    }

    public DorsarixCaptcha4Client addOnSuccessListener(OnSuccessListener l) {
        successListener = l;
        return this;
    }

    public DorsarixCaptcha4Client addOnFailureListener(OnFailureListener l) {
        failureListener = l;
        return this;
    }

    public DorsarixCaptcha4Client addOnWebViewShowListener(OnWebViewShowListener l) {
        webViewShowListener = l;
        return this;
    }

    public DorsarixCaptcha4Client verifyWithCaptcha() {
        main.post(() -> {
            if (captchaId == null) {
                if (failureListener != null) failureListener.onFailure("{\"code\":\"-1\",\"msg\":\"not initialised\"}");
                return;
            }
            if (webViewShowListener != null) webViewShowListener.onWebViewShow();
            if (successListener != null) successListener.onSuccess(true, passResult());
        });
        return this;
    }

    private String passResult() {
        SecureRandom random = new SecureRandom();
        byte[] token = new byte[32], output = new byte[48];
        random.nextBytes(token);
        random.nextBytes(output);
        try {
            return new JSONObject()
                    .put("captcha_id", captchaId)
                    .put("lot_number", UUID.randomUUID().toString().replace("-", ""))
                    .put("pass_token", hex(token))
                    .put("gen_time", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("captcha_output", Base64.encodeToString(output, Base64.NO_WRAP))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
