/*
 * Subscribes a request Observable on the IO scheduler and delivers the results on the Android main
 * thread through a new CallBackObserver. The Context overload enables the loading dialog, and the
 * other overload does not.
 */
package com.lanlatro.httplib.net;

import android.content.Context;

import com.lanlatro.httplib.model.BaseBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RetrofitClient {

    /**
     * 实现请求（显示加载框）
     */
    public static <T extends BaseBean> void request(Context mContext, Observable<T> request, final IResponseCallBack<T> callBack) {
        // Because of observeOn, every callback of the observer, including dialog show and close,
        // runs on the main thread.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackObserver<T>(mContext,callBack));
    }

    /**
     * 实现请求（不显示加载框）
     */
    public static <T extends BaseBean> void request(Observable<T> request, final IResponseCallBack<T> callBack) {
        // Uses the callback-only observer, so no Activity is attached and no loading dialog
        // appears.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackObserver<T>(callBack));
    }
}
