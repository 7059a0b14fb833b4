package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.widget.ScrollView;

/** Stand-in for the PullToRefresh fork's ReboundScrollView (com.handmark.pulltorefresh.library), not served: the scrolling content of PullToRefreshScrollView, without the bounce effect. */
public class ReboundScrollView extends ScrollView {
    public ReboundScrollView(Context context) {
        super(context);
    }
}
