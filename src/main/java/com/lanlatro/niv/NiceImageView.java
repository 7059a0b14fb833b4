/*
 * Clips the drawn image to a circle or a rounded rectangle. The constructor reads the two layout
 * attributes, and the setters change them and invalidate. onDraw rebuilds the clip path on every
 * draw from the view's current size.
 */
package com.lanlatro.niv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lib.jiabao.R;

/**
 * An ImageView drawn as a circle (avatars) or with rounded corners; the layout sets is_circle and
 * corner_radius.
 */
public class NiceImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private boolean circle;
    private float cornerRadius;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView);
        circle = ta.getBoolean(R.styleable.NiceImageView_is_circle, false);
        // getDimension already converts the layout value to pixels, whereas setCornerRadius takes
        // dp and converts it itself.
        cornerRadius = ta.getDimension(R.styleable.NiceImageView_corner_radius, 0);
        ta.recycle();
    }

    public void isCircle(boolean isCircle) {
        circle = isCircle;
        invalidate();
    }

    /** @param dp the corner radius in dp */
    public void setCornerRadius(int dp) {
        // For example, 8 dp at density 2.0 gives a 16 px radius.
        cornerRadius = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With neither shape set, the image is drawn unclipped.
        if (!circle && cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        if (circle) {
            // The circle is centred and fits the shorter side: a 200×100 view gets radius 50 at
            // (100, 50).
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // save and restore keep the clip confined to this view's own drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
