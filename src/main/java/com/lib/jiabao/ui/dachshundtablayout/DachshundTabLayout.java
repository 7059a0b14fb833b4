/*
 * A material TabLayout that keeps the LineFadeIndicator given to it. The indicator changes this
 * layout's selected-tab line through its own calls.
 */
package com.lib.jiabao.ui.dachshundtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.lib.jiabao.ui.dachshundtablayout.indicators.LineFadeIndicator;

/** Tab strip whose selected-tab line is drawn as its indicator says. */
public class DachshundTabLayout extends TabLayout {
    private LineFadeIndicator animatedIndicator;

    public DachshundTabLayout(Context context) {
        super(context);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the reference; the indicator already installed its drawable when it was
     * constructed.
     */
    public void setAnimatedIndicator(LineFadeIndicator animatedIndicator) {
        this.animatedIndicator = animatedIndicator;
    }
}
