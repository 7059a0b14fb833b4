package com.lanlatro.httplib.utils;

import android.content.Context;

/**
 * Static access to the app's SharedPreferences (the file SpEditor uses), without a context.
 */
public class SharedPreferenceHelper {

    /** The running application, found from any thread (the platform's ActivityThread). */
    public static Context appContext() {
        try {
            // No Context needs to be passed around. A reflection failure becomes an
            // IllegalStateException.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getString(String key) {
        // Returns "" when the key is absent.
        return appContext().getSharedPreferences(SpEditor.FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply writes in the background; the new value is readable at once in this process.
        appContext().getSharedPreferences(SpEditor.FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
