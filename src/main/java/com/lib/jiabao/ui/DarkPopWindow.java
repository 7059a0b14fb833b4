/*
 * Popup window that dims its hosting activity while shown. Each show override calls the platform
 * show first and then sets the activity window's alpha to darkAlpha. dismiss puts the alpha back
 * to 1. The construction context must be an Activity, because the constructor casts it to find the
 * content frame used as the default parent.
 */
package com.lib.jiabao.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class DarkPopWindow extends PopupWindow {
    private View parent;
    private float darkAlpha = 0.28f;

    public DarkPopWindow(Context context) {
        this(context, null);
    }

    public DarkPopWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors reach these defaults through here; calling the
     * four-argument constructor directly skips them.
     */
    public DarkPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);//设置PopupWindow可获得焦点
    }

    public DarkPopWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Activity activity = (Activity) context;
        ViewGroup p = (ViewGroup) activity.getWindow().getDecorView();
        // android.R.id.content is the activity's content frame, the parent used by the parent-less
        // showAtLocation.
        parent = p.findViewById(android.R.id.content);
    }

    public void setDarkAlpha(float darkAlpha) {
        this.darkAlpha = darkAlpha;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setBackgroundAlpha(darkAlpha);
    }

    //会自动找到可以显示pop的父控件
    public void showAtLocation(int gravity, int x, int y) {
        // Uses the content frame found at construction, so callers need no view of their own.
        showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        setBackgroundAlpha(darkAlpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setBackgroundAlpha(darkAlpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setBackgroundAlpha(darkAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1);
    }

    /**
     * Alters the window of the activity that owns the content view, so a content view must be set
     * before any show or dismiss, and its context must be an Activity.
     */
    public void setBackgroundAlpha(double bgAlpha) {
        View view = getContentView();
        Activity activity = (Activity) view.getContext();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = (float) bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
