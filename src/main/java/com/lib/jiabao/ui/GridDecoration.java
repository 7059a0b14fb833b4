/*
 * Item decoration that adds horizontal gaps between columns of a 3- or 5-column grid. It picks
 * left and right offsets from the item's column, which is its position modulo the span count. Any
 * other span count gets no offsets.
 */
package com.lib.jiabao.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * recycleview 3列或5列的间距
 */

public class GridDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;

    public GridDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view not bound to the adapter yields -1, and -1 % spanCount is -1, so no branch
        // matches and the offsets stay zero.
        int position = parent.getChildAdapterPosition(view); // item position
        // Each column's left plus right is about 8.3 dp (0+8.3, 4.2+4.1, 8.4+0), keeping cell
        // widths nearly equal; position 4 gives 4 % 3 = 1, so left 4.2 dp and right 4.1 dp.
        if (spanCount == 3) {
            if (position % spanCount == 0) {
                outRect.left = 0;
                outRect.right = ConvertUtils.dp2px(8.3f);
            } else if (position % spanCount == 1) {
                outRect.left = ConvertUtils.dp2px(4.2f);
                outRect.right = ConvertUtils.dp2px(4.1f);
            } else if (position % spanCount == 2) {
                outRect.left = ConvertUtils.dp2px(8.4f);
                outRect.right = ConvertUtils.dp2px(0);
            }
        } else if (spanCount == 5) {
            // Columns 0 to 3 get a 5 dp right gap and the last column none; left stays at the zero
            // set by the super call.
            if (position % spanCount == 0) {
                outRect.left = 0;
                outRect.right = ConvertUtils.dp2px(5f);
            } else if (position % spanCount == 1) {
                outRect.right = ConvertUtils.dp2px(5f);
            } else if (position % spanCount == 2) {
                outRect.right = ConvertUtils.dp2px(5f);
            } else if (position % spanCount == 3) {
                outRect.right = ConvertUtils.dp2px(5f);
            } else if (position % spanCount == 4) {
                outRect.right = ConvertUtils.dp2px(0);
            }
        }
    }
}
