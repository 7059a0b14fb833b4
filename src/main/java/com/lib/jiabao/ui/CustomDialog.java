/*
 * The Builder gathers the inflated view and the window settings; build passes it to the private
 * constructor. The constructor sets the content and touch-outside cancelling, then applies
 * gravity, an optional animation and the size to the window. Width and height start as
 * WRAP_CONTENT and gravity as CENTER, so any setting not called keeps these defaults.
 */
package com.lib.jiabao.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A dialog built around a layout: the builder sets its theme, size, gravity, animation, texts and
 * click listeners on views of that layout.
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Builder builder) {
        super(builder.context, builder.style);
        setContentView(builder.view);
        // cancelTouchout starts false, so without that builder call a tap outside does not close
        // the dialog.
        setCanceledOnTouchOutside(builder.cancelTouchout);
        Window window = getWindow();
        window.setGravity(builder.gravity);
        // Zero means no animation was chosen, leaving the theme's window animation in place.
        if (builder.anim != 0) {
            window.setWindowAnimations(builder.anim);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // The size goes into the window's layout params, so it sizes the dialog window rather than
        // the layout root.
        lp.width = builder.width;
        lp.height = builder.height;
        window.setAttributes(lp);
    }

    public static final class Builder {
        private final Context context;
        private View view;
        /**
         * Stays 0 unless style is called, which gives the Dialog its default theme.
         */
        private int style;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.CENTER;
        private int anim;
        private boolean cancelTouchout;

        public Builder(Context context) {
            this.context = context;
        }

        /** Must come first: the other view calls work on this layout. */
        public Builder view(int layoutRes) {
            // Inflating with a null parent drops the root's layout_width and layout_height; the
            // dialog size comes from width and height instead.
            view = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public Builder style(int styleRes) {
            style = styleRes;
            return this;
        }

        public Builder widthdp(int dp) {
            // The dp value is scaled by screen density and cut to an int: 300 dp on a density 3.0
            // screen gives 900 px.
            width = dp2px(dp);
            return this;
        }

        /** A size in pixels, or MATCH_PARENT (-1) / WRAP_CONTENT (-2). */
        public Builder widthpx(int px) {
            width = px;
            return this;
        }

        public Builder heightdp(int dp) {
            height = dp2px(dp);
            return this;
        }

        public Builder heightpx(int px) {
            height = px;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder anim(int animStyle) {
            anim = animStyle;
            return this;
        }

        public Builder cancelTouchout(boolean cancel) {
            cancelTouchout = cancel;
            return this;
        }

        /**
         * Throws if view was not set or the id is absent, and if the view found is not a TextView.
         */
        public Builder setText(int viewId, String text) {
            ((TextView) view.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            // Each call makes a new dialog from the settings as they stand.
            return new CustomDialog(this);
        }

        private int dp2px(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }
    }
}
