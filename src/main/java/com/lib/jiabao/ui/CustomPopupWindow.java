/*
 * Builder collects a layout, size, animation, background colour and outside-cancel flag, and
 * builder() hands itself to the private constructor. The constructor inflates the layout once and
 * wraps it in a PopupWindow. The inflated view is kept so getItemView can find child views for the
 * caller to wire up, before or after showing. The show, isShowing and dismiss calls go straight to
 * the wrapped PopupWindow, and showAtLocation returns the wrapper so a call can be chained.
 */
package com.lib.jiabao.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup built around a layout; callers reach its views with getItemView, or the PopupWindow
 * itself through mPopupWindow.
 */
public class CustomPopupWindow {
    public PopupWindow mPopupWindow;
    private final View contentView;

    private CustomPopupWindow(Builder builder) {
        // With a null root, the layout's own root size attributes are dropped, so only the
        // builder's width and height size the popup. A layoutRes left at 0 because setContentView
        // was never called makes this inflate throw.
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        mPopupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        // An animStyle of 0 means none was set, so the platform's default animation stays.
        if (builder.animStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animStyle);
        }
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(builder.color));
        // Without outside cancel the popup closes only through its own views.
        mPopupWindow.setOutsideTouchable(builder.outSideCancel);
        // Passing false here also keeps the back key and keyboard input with the window behind the
        // popup.
        mPopupWindow.setFocusable(builder.outSideCancel);
    }

    public View getItemView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public CustomPopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private int animStyle;
        /**
         * Outside taps close the popup unless setOutSideCancel(false) is called.
         */
        private boolean outSideCancel = true;
        /**
         * WRAP_CONTENT unless set; callers may pass MATCH_PARENT or a size in pixels.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setAnimationStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setOutSideCancel(boolean cancel) {
            outSideCancel = cancel;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** Background colour behind the content (ARGB), transparent by default. */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Each call inflates the layout again and returns a separate popup.
         */
        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
