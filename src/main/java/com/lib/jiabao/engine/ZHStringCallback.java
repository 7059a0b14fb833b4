/*
 * Base OkGo string callback that shows and hides a BaseActivity progress indicator around a
 * request, then parses the JSON reply with fastjson in two passes: first as BaseBean to read its
 * code, then as the subclass's bound type U. Code 0 goes to onCode0, code 1 to onCode1 and 403 to
 * onCode403. Empty bodies, transport errors and parse exceptions all end in onFail.
 */
package com.lib.jiabao.engine;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calnevik.modulebase.bus.LiveDataBus;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.util.LogManager;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.ParameterizedType;
import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ZHStringCallback<U extends BaseBean> extends StringCallback {

    private U t;
    private Activity activity;

    public ZHStringCallback() {

    }

    /**
     * The activity must be a BaseActivity, since onBefore and onAfter cast it; with the no-arg
     * constructor no progress is shown.
     */
    public ZHStringCallback(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onBefore(BaseRequest request) {
        if (activity != null) {
            ((BaseActivity)activity).showProgress();
        }
    }

    @Override
    public void onAfter(String s, Exception e) {
        super.onAfter(s, e);
        if(activity != null){
            ((BaseActivity)activity).dismissProgress();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        onFail(e);
    }

    @Override
    public void onSuccess(String result, Call call, Response response) {
        Log.e("网络", "---->" + result);
        if (result != null && result.length() > 0) {
            try {
                // The first parse reads only the shared envelope, so the code is checked before
                // parsing into the full type.
                BaseBean base1 = JSON.parseObject(result, BaseBean.class);
                Integer code=base1.getCode();
                if((code==0||code==1)){
                //解析result的方式
                    Class sType = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    // The type argument is read from the direct superclass, so the callback must
                    // be a subclass, often anonymous, that binds U to a concrete class; otherwise
                    // the cast throws and the catch sends the error to onFail.
                    t = (U) JSON.parseObject(result, sType);
                    if (code==0) {
                        onCode0(t);
                    }else   {
                        onCode1(t);
                    }
                }else if (base1.getCode()==403) {
                    onCode403(base1);
                }
            } catch (Throwable e) {
                onFail(e);
            }
        } else {
            onFail(new com.lib.jiabao.engine.ParseException("result为null"));
        }
    }


    /**
     * code==0 时回调，参数为按泛型类型解析出的对象
     *
     **/
    public abstract void onCode0(U rfc);

    /**
     * The default for code 1 shows the server's message from the stored field t, which is the same
     * object as rfc when called from onSuccess.
     */
    public void onCode1(U rfc) {
        //code==1的统一处理
        ToastTools.showToast(t.getMsg());
    }

    public void onCode2(BaseBean rfc) {
    }

    /**
     * Sends an empty value on the "login_out" bus channel; the open screens (NewBaseActivity)
     * handle the logout.
     */
    public void onCode403(BaseBean rfc) {
        LiveDataBus
                .get()
                .with("login_out")
                .setValue("");

    }
    private void clearCookie() {
        SpEditor.getInstance((MainApplication.getAppContext())).clearCookie();
    }

    public void onCode3(BaseBean rfc){
    }

    public void onFail(Throwable e) {
        onFail(e, true);
    }

    public void onFail(Throwable e, boolean showToast) {
        // Connection failures only get a network toast; other errors are logged and reported to
        // Bugly, with a generic toast unless showToast is false.
        if (e instanceof ConnectException) {
            ToastTools.showToast("网络异常，请检查你的网络");
        }else {
            LogManager.getLogger().e("异常:%s", e);
            CrashReport.postCatchedException(e);
            if(showToast){
                ToastTools.showToast("异常");
            }
        }
    }
}
