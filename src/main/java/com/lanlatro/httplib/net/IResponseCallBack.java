package com.lanlatro.httplib.net;

import com.lanlatro.httplib.model.BaseBean;

/**
 * Result callbacks of one Rx request (see CallBackObserver); callers implement onSuccess and onFailed.
 */
public interface IResponseCallBack<T extends BaseBean> {

    /**
     * Optional hook; only onSuccess and onFailed must be implemented.
     */
    default void onSubscribe() {
    }

    void onSuccess(T response);

    void onFailed(OkHttpException failuer);

    default void onFinish() {
    }
}
