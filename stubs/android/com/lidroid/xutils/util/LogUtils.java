/** Stand-in for xUtils 2 (com.lidroid.xutils.util), not served: error logging with the caller as tag. */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void e(String content) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String cls = caller.getClassName();
        Log.e(cls.substring(cls.lastIndexOf('.') + 1) + "." + caller.getMethodName(), String.valueOf(content));
    }
}
