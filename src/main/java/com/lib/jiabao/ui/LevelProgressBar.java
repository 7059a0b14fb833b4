/*
 * Custom view that draws a half-circle track with five round marker dots along it. init builds the
 * paints and the fixed marker angles once. onDraw fits a semicircle centred on the bottom middle
 * of the view and places a dot every 45 degrees from its left end to its right end. The level
 * setters store their value and request a redraw.
 */
package com.lib.jiabao.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lib.jiabao.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LevelProgressBar extends View {

    private Paint arcPaint;
    private Paint scalePaint;
    private Paint anchorPaint;
    private RectF arcRect;
    private Rect scaleRect;
    private int maxLevel = 10;
    private int currentLevel = 0;
    /**
     * Marker angles in degrees: 0 is the left end of the arc and 180 the right end.
     */
    private List<Float> angles = new ArrayList<>();

    public LevelProgressBar(Context context) {
        super(context);
        init();
    }

    public LevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LevelProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        arcPaint = new Paint();
        arcPaint.setColor(Color.parseColor("#1A8EED"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(DensityUtil.dip2px(3));

        scalePaint = new Paint();
        scalePaint.setColor(Color.WHITE);
        scalePaint.setStyle(Paint.Style.STROKE);

        anchorPaint = new Paint();
        anchorPaint.setColor(Color.parseColor("#1A8EED"));
        anchorPaint.setStrokeWidth(DensityUtil.dip2px(8));
        anchorPaint.setStyle(Paint.Style.FILL);
        // The round cap makes drawPoint paint a round dot whose diameter is the 8 dp stroke width.
        anchorPaint.setStrokeCap(Paint.Cap.ROUND);
        arcRect = new RectF();
        scaleRect = new Rect();

        angles.add(0f);
        angles.add(45f);
        angles.add(90f);
        angles.add(135f);
        angles.add(180f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the view width, used as the arc's centre x; the centre y is the bottom edge.
        int width = getWidth() / 2;
        int height = getHeight();
        // Subtracting half the stroke keeps the stroke inside the view: for a 400 x 150 px view
        // with a 6 px stroke, radius = min(200, 150) - 3 = 147.
        int radius = (int) (Math.min(width, height) - arcPaint.getStrokeWidth() / 2);
        arcRect.set(width - radius,
                height - radius,
                width + radius,
                height + radius);
        // Starting at 180 degrees and sweeping 180 clockwise draws the upper half, from the left
        // end over the top to the right end.
        canvas.drawArc(arcRect, 180, 180, false, arcPaint);
        // For angle a, x = cx - r cos a and y = cy - r sin a: a = 0 gives the left end, 90 the top
        // (cx, cy - r) and 180 the right end.
        for (int i = 0; i < angles.size(); i++) {
            // Dot positions are measured from the arc centre, so
            // they sit on the arc for any view size.
            canvas.drawPoint((float) (width - radius * Math.cos(Math.toRadians(angles.get(i)))),
                    (float) (height - radius * Math.sin(Math.toRadians(angles.get(i)))),
                    anchorPaint);
        }
    }


    public void setLevePoint(List<Float> list) {

    }

    /**
     * 设置最大等级
     */
    public void setMaxLevel(int level) {
        this.maxLevel = level;
        // invalidate schedules a fresh onDraw.
        invalidate();
    }

    /**
     * 设置当前等级
     */
    public void setCurrentLevel(int level) {
        this.currentLevel = level;
        invalidate();
    }


}
