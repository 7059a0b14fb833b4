package com.infrastructure.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.jiabao.R;

/**
 * A screen's title bar: back on the left (closes the screen unless a listener is set), the title in
 * the middle, and an optional text or icon action on the right. The layout sets the texts with
 * tb_title, tb_left_text, tb_right_text and tb_right_drawable.
 */
public class TitleBar extends RelativeLayout {
    private final TextView leftText;
    private final TextView titleText;
    private final TextView rightText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the bar's children go straight under this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        leftText = findViewById(R.id.title_bar_left);
        titleText = findViewById(R.id.title_bar_title);
        rightText = findViewById(R.id.title_bar_right);

        // The attributes are read only here; later changes go through the setters.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleText.setText(ta.getString(R.styleable.TitleBar_tb_title));
        leftText.setText(ta.getString(R.styleable.TitleBar_tb_left_text));
        rightText.setText(ta.getString(R.styleable.TitleBar_tb_right_text));
        // Read before recycle, since the TypedArray must not be used afterwards.
        Drawable right = ta.getDrawable(R.styleable.TitleBar_tb_right_drawable);
        ta.recycle();
        rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        // The right view is shown only when it has an icon or text.
        rightText.setVisibility(right != null || rightText.length() > 0 ? VISIBLE : GONE);

        // Finishes the hosting activity; does nothing when the context is not an Activity.
        // setBackOnClickListener replaces this.
        leftText.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public TextView getLeftText() {
        return leftText;
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setBackOnClickListener(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    /**
     * Replaces the right view's listener; it does not change visibility, so a bar with no right
     * text or icon still shows nothing.
     */
    public void setRigntOnClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    /** Hides the right action icon (e.g. share when the page cannot be shared). */
    public void setRightDrawableInvisibility() {
        // The view becomes INVISIBLE, keeping its space, only when it has no text; a text action
        // stays shown.
        rightText.setCompoundDrawables(null, null, null, null);
        if (rightText.length() == 0) {
            rightText.setVisibility(INVISIBLE);
        }
    }
}
