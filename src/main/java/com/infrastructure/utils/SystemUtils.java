package com.infrastructure.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class SystemUtils {

    /** The bottom popup opened last by {@link #getParentPopuwindow}; callers close it through here. */
    public static PopupWindow parentpopupWindow;

    public static int dip2px(Context context, float dpValue) {
        // Rounds to nearest: 10dp at density 2.75 is 27.5 + 0.5 = 28px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Dims (below 1.0) or restores (1.0) the activity's window behind a popup. */
    public static void backgroundAlpha(Activity activity, double alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Applies to the whole window, so set 1.0 again when the popup closes.
        lp.alpha = (float) alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Shows the layout in a full-width popup at the bottom of the activity and returns its root
     * view; the popup is kept in {@link #parentpopupWindow}.
     */
    public static View getParentPopuwindow(Activity activity, int layoutRes) {
        View rootView = LayoutInflater.from(activity).inflate(layoutRes, null);
        // Focusable, so the popup takes back presses and outside taps.
        parentpopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // ColorDrawable(0) is fully transparent; a background is set so outside taps dismiss the
        // popup.
        parentpopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        parentpopupWindow.setOutsideTouchable(true);
        // Each call overwrites parentpopupWindow with the newest popup.
        parentpopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return rootView;
    }
}
