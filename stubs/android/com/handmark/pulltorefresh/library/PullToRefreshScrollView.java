package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the PullToRefresh fork's PullToRefreshScrollView (com.handmark.pulltorefresh.library), not served: its layout children scroll in a ReboundScrollView. */
public class PullToRefreshScrollView extends PullToRefreshBase<ReboundScrollView> {
    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ReboundScrollView createRefreshableView(Context context) {
        return new ReboundScrollView(context);
    }
}
