/** Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: a chart view (a renderer: it
 * draws its values through its DataRenderer, then its axis labels). A tap selects the value under it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T> extends View {
    protected T mData;
    protected final ChartAnimator mAnimator = new ChartAnimator(a -> postInvalidate());
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected DataRenderer mRenderer;
    protected OnChartValueSelectedListener mSelectionListener;
    protected IMarker mMarker;
    protected Highlight mHighlight;
    private Entry highlighted;
    private final Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        highlighted = null;
        invalidate();
    }

    public T getData() { return mData; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public DataRenderer getRenderer() { return mRenderer; }
    public void setRenderer(DataRenderer renderer) { mRenderer = renderer; invalidate(); }
    public IMarker getMarker() { return mMarker; }
    public void setMarker(IMarker marker) { mMarker = marker; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    /** The entry under pixel x, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract Entry getEntryForHighlight(Highlight h);

    /** Pixel position of an entry's value. */
    protected abstract MPPointF valuePosition(Entry e);

    /** Selects a value (null: clears) and tells the listener. */
    public void highlightValue(Highlight h) {
        Entry e = h == null ? null : getEntryForHighlight(h);
        mHighlight = e == null ? null : h;
        highlighted = e;
        if (mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    /** Draws the labels of the chart's axes; none by default. */
    protected void drawAxisLabels(Canvas canvas) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mRenderer == null) return;
        mRenderer.drawData(canvas);
        drawAxisLabels(canvas);
        if (mMarker != null && highlighted != null) {
            mMarker.refreshContent(highlighted, mHighlight);
            MPPointF p = valuePosition(highlighted);
            mMarker.draw(canvas, p.x, p.y);
        }
    }
}
