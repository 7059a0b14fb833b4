package com.lanlatro.httplib.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Static access to the app's SharedPreferences (the file SpEditor uses), without a context.
 */
public class SharedPreferenceHelper {

    public static String getString(String key) {
        return Utils.getApp().getSharedPreferences(SpEditor.FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(String key, String value) {
        Utils.getApp().getSharedPreferences(SpEditor.FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
