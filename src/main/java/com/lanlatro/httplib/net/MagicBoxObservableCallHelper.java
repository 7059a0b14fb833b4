package com.lanlatro.httplib.net;

import com.calnevik.modulebase.bus.LiveDataBus;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.utils.Constant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Unwraps the envelope of every Rx request: code 0 (and 200, which some callers accept) passes on;
 * any other code becomes an OkHttpException with the server's code and message, and 403 (not
 * logged in) also fires the "login_out" bus event.
 */
public class MagicBoxObservableCallHelper {

    /**
     * Apply to every envelope-returning call so that callers only reach onSuccess with code 0 or
     * 200.
     */
    public <T extends BaseBean> Observable<T> map(Observable<T> observable) {
        return observable.flatMap(bean -> {
            // A missing code counts as -1, so it always ends in onFailed.
            int code = bean.getCode() == null ? -1 : bean.getCode();
            if (code == Constant.SUCCESS || code == 200) {
                return Observable.just(bean);
            }
            if (code == Constant.NOT_LOGIN) {
                // setValue must run on the main thread, so the logout event is scheduled there
                // whatever thread the response arrives on.
                AndroidSchedulers.mainThread().scheduleDirect(
                        () -> LiveDataBus.get().with("login_out").setValue(bean.getMsg()));
            }
            // The code travels in the exception so that onFailed can tell 403 from other errors.
            return Observable.error(new OkHttpException(code, bean.getMsg()));
        });
    }
}
