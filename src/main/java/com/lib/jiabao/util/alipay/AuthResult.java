package com.lib.jiabao.util.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The Alipay auth answer (the map authV2 returns): resultStatus, result and memo; result holds
 * "key=value" pairs joined by '&amp;', from which resultCode, authCode and alipayOpenId are read.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // Without a result string, only the three top-level values are set.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // E.g. result_code="200"&auth_code="x" with removeBrackets gives resultCode 200 and
        // authCode x; unknown keys are ignored and a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            // Only the first '=' splits, so a value may itself contain '='; pairs without one are
            // skipped.
            int i = pair.indexOf('=');
            if (i < 0) {
                continue;
            }
            String key = pair.substring(0, i);
            String value = pair.substring(i + 1);
            // The values arrive quoted ("value"); removeBrackets strips the quotes.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                // The length check keeps a lone quote character as it is.
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("alipay_open_id".equals(key)) {
                alipayOpenId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
