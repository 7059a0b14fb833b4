package com.lanlatro.httplib.utils;

import okhttp3.Request;

/**
 * Rebuilds an outgoing request before the token and language headers are added. The backend this
 * client talks to takes the form fields as sent (sorted by UserRepository), so the request is
 * passed on unchanged.
 */
public class EncryptionUtil {

    /**
     * Returns a builder of the same request, which callers extend with their headers.
     */
    public static Request.Builder newRequestBuilder(Request request) {
        return request.newBuilder();
    }
}
