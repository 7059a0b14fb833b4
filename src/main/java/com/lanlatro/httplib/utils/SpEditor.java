package com.lanlatro.httplib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.LinkedHashSet;

/**
 * The app's key-value store (one SharedPreferences file). The login token is kept under "cookie".
 */
public class SpEditor {

    static final String FILE = "jiabao_sp";
    private final SharedPreferences sp;

    private SpEditor(Context context) {
        // The application context is used, so no activity is held.
        sp = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** A light wrapper; the platform caches the preferences file itself. */
    public static SpEditor getInstance(Context context) {
        // A new wrapper on each call is cheap because getSharedPreferences returns the same cached
        // object for a name.
        return new SpEditor(context);
    }

    /** The stored text, or "" when nothing is stored. */
    public String loadStringInfo(String key) {
        return sp.getString(key, "");
    }

    public void saveStringInfo(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean loadBooleanInfo(String key) {
        return sp.getBoolean(key, false);
    }

    public void saveBooleanInfo(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** Stores the set as JSON text, read back with loadStringInfo. */
    public void putlist(String key, LinkedHashSet<String> list) {
        // Example: a set of a then b is stored as ["a","b"], keeping insertion order.
        sp.edit().putString(key, new Gson().toJson(list)).apply();
    }

    /** Forgets the login token. */
    public void clearCookie() {
        sp.edit().remove("cookie").apply();
    }
}
