/*
 * Adapts an RxJava Observer to IResponseCallBack. It shows a loading dialog on subscribe when an
 * Activity was given, passes a result to onSuccess or an error mapped by ExceptionHandle to
 * onFailed, and closes the dialog in onComplete. On error it calls onComplete first, so onFinish
 * fires twice. On success, onNext and then onComplete each call onFinish.
 */
package com.lanlatro.httplib.net;

import android.app.Activity;
import android.content.Context;

import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.utils.DtLog;
import com.lanlatro.httplib.utils.ProgressUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * desc   : 对Observer的封装
 */
public class CallBackObserver<T extends BaseBean> implements Observer<T> {

    IResponseCallBack callBack;
    private String url = "";
    private boolean isLoadingShow = false;
    /**
     * Counts open show requests for this one observer. The dialog opens at the 0→1 step and closes
     * on the return to 0.
     */
    private int loadingTimes = 0;
    private Activity activity;

    public CallBackObserver(Context mContext, IResponseCallBack callBack) {
        this.callBack = callBack;
        // The cast throws ClassCastException if the context is not an Activity.
        this.activity = (Activity) mContext;
    }

    public CallBackObserver(Context mContext, IResponseCallBack callBack, String url) {
        this.callBack = callBack;
        this.activity = (Activity) mContext;
        this.url = url;
    }

    /**
     * Leaves activity null, so neither showProgress nor dismissProgress is ever called for this
     * observer.
     */
    public CallBackObserver(IResponseCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (activity != null) {
            showProgress();
        }
        callBack.onSubscribe();
    }

    @Override
    public void onNext(T response) {
        if (callBack != null) {

            callBack.onSuccess(response);
            callBack.onFinish();
        }

    }

    @Override
    public void onError(Throwable e) {
        // Runs before onFailed so the dialog closes and onFinish fires even if the failure
        // handling below throws.
        onComplete();
        DtLog.e("request-error", "请求接口报错" + e.toString() + activity);

        if (callBack != null) {
            OkHttpException okHttpException = ExceptionHandle.handleException(e);
            callBack.onFailed(okHttpException);
            callBack.onFinish();
        }
    }

    @Override
    public void onComplete() {
        callBack.onFinish();
        if (activity != null) {
            dismissProgress();
        }

    }

    public void showProgress() {
        if (loadingTimes == 0) {
            ProgressUtils.showLoading(activity);
            isLoadingShow = true;
        }
        loadingTimes++;
    }


    /**
     * 关闭加载提示框
     */
    public void dismissProgress() {
        // Example: with the count at 1, the decrement reaches 0 and the dialog closes. With the
        // count at 0, it becomes -1, nothing closes, and the clamp below resets it to 0.
        loadingTimes--;
        if (loadingTimes == 0) {
            ProgressUtils.closeProgress();
            isLoadingShow = false;
        }
        if (loadingTimes < 0) {
            loadingTimes = 0;
        }
    }

}
