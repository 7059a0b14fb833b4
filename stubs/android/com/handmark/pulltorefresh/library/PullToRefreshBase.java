package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Android-PullToRefresh (handmark fork, com.handmark.pulltorefresh.library), not
 * served: a header over a refreshable view; pulling down far enough while the view is at its top
 * shows the header and calls the OnRefreshListener, and onRefreshComplete hides it again.
 * Children from the layout go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final TextView header;
    private final T refreshableView;
    private final int touchSlop;
    private final float pullDistance;
    private OnRefreshListener<T> onRefreshListener;
    private boolean headerShown;
    private boolean dragging;
    private float startY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Fixed at 64 dp of finger travel; the library instead needs the header's own height,
        // after dividing the drag by a friction factor.
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, touchSlop, 0, touchSlop);
        header.setVisibility(GONE);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /** True while a refresh started by pulling the header down runs. */
    public boolean isHeaderShown() {
        return headerShown;
    }

    public void onRefreshComplete() {
        headerShown = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No drag starts while a refresh runs, so the child keeps scrolling; the library by
        // default intercepts moves during a refresh instead.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !headerShown
                && !refreshableView.canScrollVertically(-1) && event.getY() - startY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) return false;
        boolean farEnough = event.getY() - startY > pullDistance;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The header simply appears; the library scrolls it in with the finger.
                header.setVisibility(VISIBLE);
                header.setText(farEnough ? "松开刷新" : "下拉刷新");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (farEnough && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    headerShown = true;
                    header.setText("正在刷新…");
                    if (onRefreshListener != null) onRefreshListener.onRefresh(this);
                } else {
                    header.setVisibility(GONE);
                }
                break;
        }
        return true;
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}
