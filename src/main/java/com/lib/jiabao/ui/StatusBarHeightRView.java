package com.lib.jiabao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lib.jiabao.util.DensityUtil;

/**
 * A RelativeLayout that keeps its content below the status bar of a translucent-status screen by
 * adding the status bar height to its top padding.
 */
public class StatusBarHeightRView extends RelativeLayout {

    public StatusBarHeightRView(Context context) {
        this(context, null);
    }

    public StatusBarHeightRView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Adds to the padding set in the layout rather than replacing it. It adds nothing where
        // the platform has no status bar dimension.
        setPadding(getPaddingLeft(), getPaddingTop() + DensityUtil.getStatusBarHeight(),
                getPaddingRight(), getPaddingBottom());
    }
}
