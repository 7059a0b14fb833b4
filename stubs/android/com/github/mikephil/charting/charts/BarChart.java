/** Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: a bar chart. Values map linearly
 * into the content area: x from (lowest x - 1/2) to (highest x + 1/2), y from the left axis minimum
 * (or min(0, lowest)) to the highest value plus the axis' top space.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;

public class BarChart extends Chart<BarData> implements BarDataProvider {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBarShadow, drawValueAboveBar = true, pinchZoom, drawGridBackground;
    private int maxVisibleValueCount = 100;

    public BarChart(Context context) {
        super(context);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    @Override
    public BarData getBarData() { return mData; }

    private float yMin() {
        float min = axisLeft.getAxisMinimum();
        return Float.isNaN(min) ? Math.min(0f, mData.bound(false, false)) : min;
    }

    private float yMax() {
        float min = yMin(), max = Math.max(mData.bound(false, true), min + 1f);
        return max + (max - min) * axisLeft.getSpaceTop() / 100f;
    }

    private float px(float x) {
        RectF r = mViewPortHandler.getContentRect();
        float lo = mData.bound(true, false) - 0.5f, hi = mData.bound(true, true) + 0.5f;
        return r.left + (x - lo) / (hi - lo) * r.width();
    }

    private float py(float y) {
        RectF r = mViewPortHandler.getContentRect();
        return r.bottom - (y - yMin()) / (yMax() - yMin()) * r.height();
    }

    @Override
    public void getBarBounds(BarEntry e, RectF outputRect) {
        float half = mData.getBarWidth() / 2f;
        outputRect.set(px(e.getX() - half), py(Math.max(e.getY(), yMin())), px(e.getX() + half), py(yMin()));
    }

    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        return valuePosition(e);
    }

    @Override
    protected MPPointF valuePosition(Entry e) {
        return MPPointF.getInstance(px(e.getX()), py(e.getY()));
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF bar = new RectF();
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            if (!set.isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                getBarBounds(e, bar);
                if (x >= bar.left && x <= bar.right) return new Highlight(e.getX(), e.getY(), s);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h.getDataSetIndex() >= mData.getDataSets().size()) return null;
        IBarDataSet set = mData.getDataSets().get(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) return set.getEntryForIndex(i);
        }
        return null;
    }
}
