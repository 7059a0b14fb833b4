package com.lib.jiabao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/** The latest toast's text: a plain toast's, or the first text of one that shows its own view (CustomToast, blankj ToastUtils). */
public final class LatestToast {

    /**
     * Only static use.
     */
    private LatestToast() {
    }

    /**
     * Null when no toast has been shown.
     */
    public static String text() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast without its own view keeps its text in the shadow.
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return firstText(t.getView());
    }

    private static String firstText(View v) {
        // Returns the first TextView found depth-first, even if its text is empty.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = firstText(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        // Null when the toast's view holds no TextView.
        return null;
    }
}
