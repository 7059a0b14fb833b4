/** Stand-in for zyyoona7 WheelPicker 2.x (com.zyyoona7), not served: a wheel of items (five rows shown, the
 * middle one selected under a curtain). Dragging up or down moves the selection by whole rows; the
 * selection is reported to the listener the pickers use. Sound settings are kept but not played.
 */
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zyyoona7.wheel.formatter.TextFormatter;

import java.util.Collections;
import java.util.List;

public class WheelView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelView wheelView, Object item, int position);
    }

    private static final int ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = Collections.emptyList();
    private TextFormatter textFormatter;
    private OnItemSelectedListener listener;
    private int selected;
    private int curtainColor = Color.TRANSPARENT;
    private int lineSpacing;
    private boolean curved;
    private int soundResource;
    private float soundVolume;
    private boolean soundEffect;
    private float downY;
    private int downPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public List<?> getData() { return data; }

    /** New items; the selection goes back to the first. */
    public void setData(List<?> data) {
        this.data = data == null ? Collections.emptyList() : data;
        selected = 0;
        invalidate();
        if (listener != null) listener.onItemSelected(this, getSelectedItem(), 0);
    }

    public TextFormatter getTextFormatter() { return textFormatter; }
    public void setTextFormatter(TextFormatter formatter) { textFormatter = formatter; invalidate(); }
    public void setOnItemSelectedListener(OnItemSelectedListener l) { listener = l; }
    public int getCurtainColor() { return curtainColor; }
    public void setCurtainColor(int color) { curtainColor = color; invalidate(); }
    public int getLineSpacing() { return lineSpacing; }
    public void setLineSpacing(int px) { lineSpacing = px; requestLayout(); }
    public boolean isCurved() { return curved; }
    /**
     * The flag is only stored and onDraw ignores it, while the library's WheelView draws a 3D
     * curved wheel when it is set.
     */
    public void setCurved(boolean curved) { this.curved = curved; }
    public void setSoundResource(int rawRes) { soundResource = rawRes; }
    public void setSoundVolume(float volume) { soundVolume = volume; }
    public void setSoundEffect(boolean enabled) { soundEffect = enabled; }
    public int getSelectedPosition() { return selected; }

    public Object getSelectedItem() {
        return data.isEmpty() ? null : data.get(selected);
    }

    public void setSelectedPosition(int position) {
        if (data.isEmpty()) return;
        int p = Math.max(0, Math.min(data.size() - 1, position));
        if (p == selected) return;
        selected = p;
        invalidate();
        if (listener != null) listener.onItemSelected(this, getSelectedItem(), p);
    }

    public String itemText(int position) {
        Object item = data.get(position);
        return textFormatter != null ? textFormatter.formatText(item) : String.valueOf(item);
    }

    private float rowHeight() {
        return paint.getTextSize() + Math.max(lineSpacing, (int) (paint.getTextSize() / 2));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (rowHeight() * ROWS), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight(), mid = getHeight() / 2f;
        paint.setColor(curtainColor);
        canvas.drawRect(0, mid - row / 2, getWidth(), mid + row / 2, paint);
        for (int i = -ROWS / 2; i <= ROWS / 2; i++) {
            int p = selected + i;
            if (p < 0 || p >= data.size()) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(itemText(p), getWidth() / 2f, mid + i * row + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = selected;
                return true;
            case MotionEvent.ACTION_UP:
                // The wheel stays still during the drag and jumps by whole rows on release, with
                // no fling, while the library's WheelView follows the finger and flings.
                setSelectedPosition(downPosition + Math.round((downY - event.getY()) / rowHeight()));
                return true;
            default:
                return true;
        }
    }
}
