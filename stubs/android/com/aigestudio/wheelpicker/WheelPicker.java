/**
 * Stand-in for aigestudio WheelPicker 1.1.x (com.aigestudio.wheelpicker), not served: a wheel of
 * items (five rows, the middle one current). Dragging moves the current item by whole rows and
 * reports it to the listener.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int current;
    private OnItemSelectedListener listener;
    private float downY;
    private int downPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public List<?> getData() { return data; }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        current = Math.max(0, Math.min(current, this.data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() { return current; }

    /** Sets the current item without reporting it. */
    public void setCurrentItemPosition(int position) {
        current = Math.max(0, Math.min(data.size() - 1, position));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) { listener = l; }

    private float row() { return paint.getTextSize() * 2; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize((int) (row() * 5), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        for (int i = -2; i <= 2; i++) {
            int p = current + i;
            if (p < 0 || p >= data.size()) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(p)), getWidth() / 2f, mid + i * row() + paint.getTextSize() / 3, paint);
        }
    }

    /**
     * The item changes only when the finger lifts, by the rounded number of rows dragged, and is
     * reported at once; the library's wheel scrolls with the finger and flings on after release.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downPosition = current;
        } else if (event.getAction() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            int p = Math.max(0, Math.min(data.size() - 1, downPosition + Math.round((downY - event.getY()) / row())));
            current = p;
            invalidate();
            if (listener != null) listener.onItemSelected(this, data.get(p), p);
        }
        return true;
    }
}
