/*
 * Draws a green square, 200 pixels on each side, centred on a touch point. The same square becomes
 * the camera's focus area before auto-focus starts. The square stays drawn until
 * disDrawTouchFocusRect clears it.
 */
package com.lib.jiabao.util.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import java.util.Collections;

/**
 * Overlay above the camera preview: draws the focus square where the user touched and asks the
 * camera to focus on that spot.
 */
public class OverCameraView extends View {
    private static final int HALF = 100;
    private final Paint mPaint = new Paint();
    private Rect mTouchFocusRect;
    private boolean isFoucuing;

    public OverCameraView(Context context) {
        super(context);
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
    }

    public void setTouchFoucusRect(Camera camera, Camera.AutoFocusCallback autoFocusCallback, float x, float y) {
        mTouchFocusRect = new Rect((int) x - HALF, (int) y - HALF, (int) x + HALF, (int) y + HALF);
        // Width and height are at least 1, so the mapping below never divides by zero before the
        // view is laid out.
        int w = Math.max(getWidth(), 1);
        // For example, on a 1080-wide view a left edge of 440 gives 440*2000/1080 = 814 by integer
        // division, minus 1000 = -186. A touch near an edge can push the square outside the view,
        // and clamp pulls that back to -1000 or 1000.
        int h = Math.max(getHeight(), 1);
        // Camera focus areas use -1000..1000 on both axes.
        Rect area = new Rect(clamp(mTouchFocusRect.left * 2000 / w - 1000), clamp(mTouchFocusRect.top * 2000 / h - 1000),
                clamp(mTouchFocusRect.right * 2000 / w - 1000), clamp(mTouchFocusRect.bottom * 2000 / h - 1000));
        try {
            Camera.Parameters parameters = camera.getParameters();
            // The area is set only when the device supports at least one focus area; otherwise the
            // parameters are written back unchanged and auto-focus still runs.
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            }
            camera.setParameters(parameters);
            isFoucuing = true;
            camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException e) {
            // A failing getParameters, setParameters or autoFocus leaves isFoucuing false, yet the
            // square is still drawn by the invalidate below.
            isFoucuing = false;
        }
        invalidate();
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    public void setFoucuing(boolean foucuing) {
        isFoucuing = foucuing;
    }

    public void disDrawTouchFocusRect() {
        mTouchFocusRect = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first touch, or after disDrawTouchFocusRect has cleared the
        // square.
        if (mTouchFocusRect != null) {
            canvas.drawRect(mTouchFocusRect, mPaint);
        }
    }
}
