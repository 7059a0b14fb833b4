/** Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: a bar chart. Values map linearly
 * into the content area: x from (lowest x - 1/2) to (highest x + 1/2), y from the left axis minimum
 * (or min(0, lowest)) to the highest value plus the axis' top space. The enabled x axis and left axis are labelled
 * through their formatters at multiples of a step: the range over the label count, rounded up to 1, 2 or 5 times
 * a power of ten, and at least the granularity.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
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

import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart<BarData> implements BarDataProvider {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBarShadow, drawValueAboveBar = true, pinchZoom, drawGridBackground;
    private int maxVisibleValueCount = 100;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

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

    /** The x labels centred on their values above or below the content (as the position says), then the left axis beside it. */
    @Override
    protected void drawAxisLabels(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        float size = 10 * getResources().getDisplayMetrics().density, gap = size / 2;
        labelPaint.setTextSize(size);
        labelPaint.setColor(Color.DKGRAY);
        if (xAxis.isEnabled()) {
            XAxis.XAxisPosition p = xAxis.getPosition();
            boolean top = p != XAxis.XAxisPosition.BOTTOM && p != XAxis.XAxisPosition.BOTTOM_INSIDE;
            boolean bottom = p != XAxis.XAxisPosition.TOP && p != XAxis.XAxisPosition.TOP_INSIDE;
            labelPaint.setTypeface(xAxis.getTypeface());
            labelPaint.setTextAlign(Paint.Align.CENTER);
            for (float v : steps(xAxis, mData.bound(true, false) - 0.5f, mData.bound(true, true) + 0.5f)) {
                if (top) c.drawText(label(xAxis, v), px(v), p == XAxis.XAxisPosition.TOP_INSIDE ? r.top + gap + size : r.top - gap, labelPaint);
                if (bottom) c.drawText(label(xAxis, v), px(v), p == XAxis.XAxisPosition.BOTTOM_INSIDE ? r.bottom - gap : r.bottom + gap + size, labelPaint);
            }
        }
        if (axisLeft.isEnabled()) {
            boolean inside = axisLeft.getPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
            labelPaint.setTypeface(axisLeft.getTypeface());
            labelPaint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            for (float v : steps(axisLeft, yMin(), yMax())) {
                c.drawText(label(axisLeft, v), inside ? r.left + gap : r.left - gap, py(v) + size / 3, labelPaint);
            }
        }
    }

    private static String label(AxisBase axis, float v) {
        return axis.getValueFormatter() == null ? String.valueOf(v) : axis.getValueFormatter().getAxisLabel(v, axis);
    }

    private static List<Float> steps(AxisBase axis, float lo, float hi) {
        double raw = (hi - lo) / Math.max(1, axis.getLabelCount()), power = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / power, step = Math.max(axis.getGranularity(), (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * power);
        List<Float> values = new ArrayList<>();
        for (long k = (long) Math.ceil(lo / step); k * step <= hi; k++) values.add((float) (k * step));
        return values;
    }
}
