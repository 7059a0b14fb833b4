package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo 2.x (com.lzy.okgo), not served: the set-up the application makes at start (init,
 * interceptors) and the form POST the app calls, sent with OkHttp; results are delivered on the main
 * thread.
 */
public class OkGo {

    private static OkGo instance = new OkGo();

    private OkHttpClient client = new OkHttpClient();

    /** Starts the set-up afresh; the application calls it once at start. */
    public static void init(Application app) {
        // The application is ignored here, while OkGo keeps it as its context.
        instance = new OkGo();
    }

    public static OkGo getInstance() {
        return instance;
    }

    /** Every later request goes through the interceptor. */
    public OkGo addInterceptor(Interceptor interceptor) {
        client = client.newBuilder().addInterceptor(interceptor).build();
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
