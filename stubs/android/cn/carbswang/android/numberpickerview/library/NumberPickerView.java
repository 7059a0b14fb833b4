/**
 * Stand-in for NumberPickerView 1.2.0 (cn.carbswang.android.numberpickerview.library), not served:
 * a picker of a value between min and max, shown as the number or, once displayed values are
 * given, as displayed[value - min]. Dragging moves the value by whole rows.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min, max, value;
    private String[] displayed;
    private float downY;
    private int downValue;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMinValue(int min) {
        this.min = min;
        setValue(value);
    }

    public void setMaxValue(int max) {
        this.max = max;
        setValue(value);
    }

    public int getValue() { return value; }

    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    /** New displayed values: the range becomes 0..length-1; the value stays if still in range. */
    public void refreshByNewDisplayedValues(String[] values) {
        displayed = values;
        min = 0;
        max = values.length - 1;
        setValue(value);
    }

    public String getContentByCurrValue() {
        return content(value);
    }

    private String content(int v) {
        return displayed != null ? displayed[v - min] : String.valueOf(v);
    }

    private float row() { return paint.getTextSize() * 2; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize((int) (row() * 3), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) {
            int v = value + i;
            if (v < min || v > max) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(content(v), getWidth() / 2f, mid + i * row() + paint.getTextSize() / 3, paint);
        }
    }

    /**
     * Only the finger's travel from down to up counts: the value jumps by the rounded number of
     * rows when the finger lifts, with no scrolling or fling in between, unlike the library's
     * picker, which scrolls as the finger moves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downValue = value;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            setValue(downValue + Math.round((downY - event.getY()) / row()));
        }
        return true;
    }
}
