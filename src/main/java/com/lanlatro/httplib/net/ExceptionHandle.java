/*
 * Maps a throwable to a code and message by type, checked in order: an OkHttpException passes
 * through, an HTTP error keeps its status, and other failures get a fixed code.
 */
package com.lanlatro.httplib.net;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns whatever an Rx request threw into the OkHttpException handed to IResponseCallBack.onFailed.
 */
public class ExceptionHandle {

    public static final int NETWORK_ERROR = 1002;
    public static final int PARSE_ERROR = 1001;
    public static final int UNKNOWN = 1000;

    public static OkHttpException handleException(Throwable e) {
        if (e instanceof OkHttpException) {
            return (OkHttpException) e;
        } else if (e instanceof HttpException) {
            // A 404 response becomes code 404; HTTP statuses stay below 1000, so they never clash
            // with the constants above.
            return new OkHttpException(((HttpException) e).code(), "网络错误");
        } else if (e instanceof JsonParseException) {
            return new OkHttpException(PARSE_ERROR, "解析错误");
        } else if (e instanceof IOException) {
            return new OkHttpException(NETWORK_ERROR, "网络异常，请检查你的网络");
        }
        // Also reached for null, since instanceof is false for null.
        return new OkHttpException(UNKNOWN, "未知错误");
    }
}
