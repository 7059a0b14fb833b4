/*
 * Gives every item the same top and bottom offset in pixels; both stay 0 until setTopAndBottom is
 * called, and the left and right offsets are not touched.
 */
package com.lib.jiabao.view.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing above and below each cell of a grid, in pixels.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int top;
    private int bottom;

    public void setTopAndBottom(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = top;
        outRect.bottom = bottom;
    }
}
