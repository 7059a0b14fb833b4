package com.lib.jiabao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lib.jiabao.R;

/**
 * A row of five stars for rating an order: setStar shows a score, and while the bar is clickable a tap
 * on a star sets the score to that star's number and tells the listener.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private static final int STARS = 5;
    private OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            ImageView star = new ImageView(context);
            // 24 dp per star in pixels, e.g. 72 px at density 3.
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            star.setLayoutParams(new LayoutParams(size, size));
            star.setContentDescription((i + 1) + "星");
            // Captured per star: star i reports i + 1, so taps give scores 1 to 5.
            final int count = i + 1;
            star.setOnClickListener(v -> {
                // With the bar set not clickable, taps still reach the stars but are dropped here,
                // making the bar display-only.
                if (!isClickable()) return;
                setStar(count);
                if (listener != null) listener.onRatingChange(count);
            });
            addView(star);
        }
        // Starts with every star off.
        setStar(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stars whose index is below count light up, so a fraction rounds up: 3.5 lights four. A count
     * of 0 or less lights none.
     */
    public void setStar(float count) {
        for (int i = 0; i < STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count ? R.drawable.rating_star_on : R.drawable.rating_star_off);
        }
    }
}
