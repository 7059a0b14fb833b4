/*
 * One GradientDrawable, installed on the tab layout at construction, draws the selected-tab line.
 * Height changes go straight to the layout, while radius changes alter the drawable and install it
 * again.
 */
package com.lib.jiabao.ui.dachshundtablayout.indicators;

import android.graphics.drawable.GradientDrawable;

import com.lib.jiabao.ui.dachshundtablayout.DachshundTabLayout;

/** A straight line under the selected tab, with a height and corner radius. */
public class LineFadeIndicator {
    private final DachshundTabLayout tabLayout;
    private final GradientDrawable line = new GradientDrawable();

    public LineFadeIndicator(DachshundTabLayout tabLayout) {
        this.tabLayout = tabLayout;
        tabLayout.setSelectedTabIndicator(line);
    }

    public void setSelectedTabIndicatorHeight(int height) {
        tabLayout.setSelectedTabIndicatorHeight(height);
    }

    public void setEdgeRadius(int radius) {
        line.setCornerRadius(radius);
        // Set again after the corner radius changes so the tab layout takes up the changed
        // drawable.
        tabLayout.setSelectedTabIndicator(line);
    }
}
