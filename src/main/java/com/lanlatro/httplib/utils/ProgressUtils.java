/*
 * Keeps at most one loading dialog, held in a static field. Showing a new dialog first dismisses
 * the old one, and closing always drops the reference.
 */
package com.lanlatro.httplib.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One shared loading dialog for requests in progress.
 */
public class ProgressUtils {

    private static ProgressDialog dialog;

    public static void showLoading(Activity activity) {
        // A null or finishing activity gets no dialog, and the current one is left as it is.
        if (activity == null || activity.isFinishing()) return;
        closeProgress();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void closeProgress() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the activity's window is already gone
            }
        }
        // Cleared even when the dialog was not showing, so the field no longer holds the dialog or
        // its activity.
        dialog = null;
    }
}
