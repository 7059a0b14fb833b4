package com.lanlatro.httplib;

import android.content.Context;

import com.lanlatro.httplib.utils.SpEditor;

/**
 * The user data kept on the device: the login token saved as "cookie".
 */
public class UserLocalData {

    private final Context context;

    private UserLocalData(Context context) {
        // Application context, so holding it keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    public static UserLocalData getInstance(Context context) {
        // A new wrapper per call; it holds no state but the context.
        return new UserLocalData(context);
    }

    /** Logs the device out: the saved token is dropped. */
    public void clearUserInfo() {
        SpEditor.getInstance(context).clearCookie();
    }
}
