/*
 * Decides interception afresh for each gesture. DOWN records the start point and clears the
 * horizontal flag. Each MOVE compares the distance moved along each axis. Once a drag is mostly
 * horizontal and past the system slop, the rest of the gesture goes to the children. Vertical
 * moves shorter than touchSlop are not intercepted either. Every other case reaches
 * SwipeRefreshLayout's own logic.
 */
package com.lib.jiabao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that leaves horizontal drags to its children (banners, pagers) and starts
 * a refresh only after a vertical drag longer than the touch slop.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Starts at the system slop and can be changed through setTouchSlop. Only the vertical check
     * uses it; the horizontal check always uses the system value.
     */
    private int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontalDrag;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTouchSlop(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal it stays that way until the next DOWN.
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // For example, with dx 30, dy 10 and a system slop of 24, the drag is marked
                // horizontal. With dx 10 and dy 5 it is not marked yet, so later moves are judged
                // again.
                if (dx > dy) {
                    horizontalDrag = dx > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    return false;
                }
                // Here dy is at least dx; with dy 5 and a slop of 24, the refresh does not start
                // yet.
                if (dy < touchSlop) {
                    return false;
                }
                break;
            default:
                break;
        }
        // DOWN also reaches here so that SwipeRefreshLayout records its own start point.
        return super.onInterceptTouchEvent(ev);
    }
}
