package com.lib.jiabao.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lib.jiabao.R;

/**
 * One loading dialog for the whole app: show replaces any dialog still open, close hides it.
 */
public class LoadingProgressDialog extends Dialog {
    private static LoadingProgressDialog dialog;

    private LoadingProgressDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_loading_progress);
    }

    /** @param msg the text under the spinner; null or empty keeps the default "加载中..." */
    public static void show(Context context, boolean cancelable, String msg) {
        // Closing first keeps a single dialog on screen even when show is called twice in a row.
        close();
        dialog = new LoadingProgressDialog(context);
        dialog.setCancelable(cancelable);
        // Outside taps never close it; back closes it only when cancelable.
        dialog.setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) dialog.findViewById(R.id.loading_text)).setText(msg);
        }
        dialog.show();
    }

    public static void close() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even if the dialog was already hidden, for example by back, so the next show
            // starts fresh.
            dialog = null;
        }
    }
}
