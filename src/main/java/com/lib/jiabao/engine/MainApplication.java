package com.lib.jiabao.engine;

import android.app.Application;
import android.content.Context;

import com.lanlatro.httplib.utils.Constant;
import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.service.PushHelper;
import com.lzy.okgo.OkGo;
import com.umeng.message.PushAgent;

/**
 * The application: keeps the app context for static callers and the user's last known location.
 */
public class MainApplication extends Application {

    private static MainApplication instance;

    /**
     * App context for callers that start activities outside an activity (they add NEW_TASK).
     */
    public static Context mContext;

    /**
     * Location chosen on the home tab, read by the withdrawal and login requests.
     */
    public String province;
    public String city;
    public String district;
    /**
     * Stays 0.0 until a location is chosen.
     */
    public double mLatitude = 0.0;
    public double mLongitude = 0.0;
    public String areaId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static getters return null, and getAppContext throws, until this has run.
        instance = this;
        mContext = getApplicationContext();
        // Push: message and click handlers, then the vendor channels.
        PushHelper.setting(PushAgent.getInstance(this));
        PushHelper.registerDevicePush(this);
        // OkGo calls (ZHStringCallback) send the saved login token, as the Retrofit clients do.
        OkGo.init(this);
        // The token is read from preferences on every request, so a new login or a logout applies
        // to the next call without init again. header() replaces any token header the call already
        // set.
        OkGo.getInstance().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header(Constant.TOKEN, SpEditor.getInstance(this).loadStringInfo("cookie")).build()));
    }

    public static MainApplication sharedInstance() {
        return instance;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
