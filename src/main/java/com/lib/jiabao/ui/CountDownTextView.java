/*
 * Turns a text view into a resend-code button that counts down to a target time. startCountDown
 * stores the target and runs the tick runnable at once. The runnable then reposts itself each
 * second, showing the remaining seconds in the disabled colors. When time runs out it restores the
 * saved label and re-enables the view. The target time is the state shared by the runnable and
 * isCountDown.
 */
package com.lib.jiabao.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lib.jiabao.R;

/**
 * desc   : 倒计时控件
 */
public class CountDownTextView extends androidx.appcompat.widget.AppCompatTextView {
    private Context mContext;
    private long dstTime;
    /**
     * Label restored when the countdown ends; setTextString keeps it equal to the displayed text.
     */
    private String mText = "重新获取";
    /**
     * When false, ticks change only text and color and leave the background alone.
     */
    private boolean frame_state = true;//背景切换

    public CountDownTextView(Context context) {
        super(context);
        mContext = context;
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * 设置背景是否切换
     *
     * @param state 是否切换背景
     */
    public void setFrameState(boolean state) {
        frame_state = state;
    }

    private Runnable mCalContentRunnable = new Runnable() {
        @Override
        public void run() {
            int i = (int) (dstTime - System.currentTimeMillis()) / 1000;
            // Either test ends the countdown; i reaches 0 once fewer than 1000 ms remain, just
            // before the padded target passes.
            if (System.currentTimeMillis() > dstTime || i == 0) {
                setText(mText);
                setEnabled(true);
                setTextColor(mContext.getResources().getColor(R.color.primary_color));
                if (frame_state)
                    setBackgroundResource(R.drawable.shape_get_code_enable_click);
            } else {
                setText(i + "s");
                // Reposting from inside run keeps the tick going until the branch above is taken.
                postDelayed(this, 1000);
                setTextColor(mContext.getResources().getColor(R.color.color_333333));
                if (frame_state)
                    setBackgroundResource(R.drawable.shape_get_code_unable_click);
            }
        }
    };

    /**
     * 开始倒计时
     *
     * @param dstTime 将来的时间单位为ms
     */
    public void startCountDown(long dstTime) {
        // The 999 ms pad rounds the whole-second division up: a target 60000 ms ahead gives 60999
        // / 1000 = 60, so the first tick shows "60s".
        this.dstTime = dstTime + 999;
        mCalContentRunnable.run();
        setEnabled(false);
        setTextColor(mContext.getResources().getColor(R.color.color_333333));
    }

    /**
     * 设置按钮文字
     */
    public void setTextString(String text) {
        setText(text);
        mText = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //draw按钮状态更新的时候会回调
        super.onDraw(canvas);
    }

    /**
     * 是否在倒计时
     *
     * @return true倒计时
     */
    public boolean isCountDown() {
        // Compares against the padded target, so this stays true up to 999 ms past the time given
        // to startCountDown.
        return System.currentTimeMillis() <= dstTime;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending tick so a detached view stops reposting itself.
        removeCallbacks(mCalContentRunnable);
    }
}
