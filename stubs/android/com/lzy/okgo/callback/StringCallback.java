package com.lzy.okgo.callback;

import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x's StringCallback (com.lzy.okgo.callback), not served: the body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
