package com.lib.jiabao.util;

import android.widget.Toast;

import com.lib.jiabao.engine.MainApplication;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Short toasts on the application context, so presenters and callbacks can show them without a
 * screen.
 */
public class ToastTools {

    public static void showToast(String msg) {
        // The application context lets the toast outlive the calling screen; call it from a thread
        // with a Looper, normally the main one.
        Toast.makeText(MainApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reports the exception to Bugly and tells the user which step failed by its code.
     */
    public static void showToastError(int code, Exception e) {
        CrashReport.postCatchedException(e);
        showToast("异常(" + code + ")");
    }
}
