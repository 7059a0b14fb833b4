/*
 * Builds a two-button prompt from a caller-given layout. The constructor finds the four views
 * once, so a layout without tv_positive or tv_negative fails there with a NullPointerException.
 * Each chained setter returns the dialog, so calls can be linked before show().
 */
package com.calnevik.modulebase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lib.jiabao.R;

/**
 * A prompt on a caller-given layout holding tv_title, tv_content, tv_positive and tv_negative.
 * An empty title or button text hides that view. Either button reports to its listener (with
 * true for the positive one) and closes the dialog.
 */
public class MyAlertDialog extends Dialog {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView positiveView;
    private final TextView negativeView;
    private OnCloseListener positiveListener;
    private OnCloseListener negativeListener;

    public MyAlertDialog(Context context, int layoutRes) {
        super(context, R.style.dialog);
        setContentView(layoutRes);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        positiveView = findViewById(R.id.tv_positive);
        negativeView = findViewById(R.id.tv_negative);
        // The lambdas read the listener fields only on click, so onPositive and onNegative may be
        // set at any time after construction.
        positiveView.setOnClickListener(v -> close(positiveListener, true));
        negativeView.setOnClickListener(v -> close(negativeListener, false));
    }

    /**
     * The listener runs before dismiss, so it still sees the dialog showing. With no listener set,
     * a press only closes it.
     */
    private void close(OnCloseListener listener, boolean confirm) {
        if (listener != null) {
            listener.onClick(this, confirm);
        }
        dismiss();
    }

    /**
     * Null or empty text gives GONE, which also frees the view's space; for example,
     * setNegativeButton("") leaves a single button.
     */
    private static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public MyAlertDialog setTitle(String title) {
        setTextOrHide(titleView, title);
        return this;
    }

    /**
     * Unlike the other texts, content is never hidden; empty text only blanks it.
     */
    public MyAlertDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text) {
        setTextOrHide(positiveView, text);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text) {
        setTextOrHide(negativeView, text);
        return this;
    }

    public MyAlertDialog onPositive(OnCloseListener listener) {
        positiveListener = listener;
        return this;
    }

    public MyAlertDialog onNegative(OnCloseListener listener) {
        negativeListener = listener;
        return this;
    }
}
