package com.lib.jiabao.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Works around Android 8.0, which throws when a translucent or floating activity fixes its
 * orientation.
 */
public class ActivityCore {

    public static boolean isTranslucentOrFloating(Activity activity) {
        // Reads both flags from the activity's theme.
        TypedArray ta = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return ta.getBoolean(0, false) || ta.getBoolean(1, false);
        } finally {
            // Recycled in finally, even if a read throws.
            ta.recycle();
        }
    }

    /** Clears the orientation the manifest fixed, so the platform check does not throw. */
    public static boolean fixOrientation(Activity activity) {
        try {
            // Reads a private platform field. Any exception leaves the orientation as it was and
            // returns false.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            // Unspecified lets the platform choose, so the orientation fixed in the manifest no
            // longer applies to this activity.
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
