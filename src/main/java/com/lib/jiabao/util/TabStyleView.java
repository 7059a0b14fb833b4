/*
 * Tab title for MagicIndicator's common navigator that shows bold text in R.color.v2_font_color
 * while its tab is selected, and normal-weight text in R.color.v2_font_7C7E80 otherwise.
 */
package com.lib.jiabao.util;

import android.content.Context;
import android.graphics.Typeface;

import com.lib.jiabao.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabStyleView extends SimplePagerTitleView {

    /**
     * Kept so the two colors can be resolved from resources on each selection change.
     */
    private Context context;

    public TabStyleView(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onSelected(int index, int totalCount) {
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(context.getResources().getColor(R.color.v2_font_color));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTypeface(Typeface.DEFAULT);
        setTextColor(context.getResources().getColor(R.color.v2_font_7C7E80));
    }

    /**
     * onEnter and onLeave are empty, so nothing is blended while swiping; the style changes in one
     * step when onSelected or onDeselected is called.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }
}
