/** Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: draws each bar set as filled
 * rectangles grown by the animation phase; subclasses may override drawDataSet or just drawBar.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        if (mChart.getBarData() == null) return;
        for (int i = 0; i < mChart.getBarData().getDataSets().size(); i++) {
            drawDataSet(c, mChart.getBarData().getDataSets().get(i), i);
        }
    }

    /**
     * Unlike the library, this uses one colour per set, ignores phaseX, and draws no shadows,
     * borders, value labels or highlights.
     */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        mRenderPaint.setColor(dataSet.getColor());
        RectF bar = new RectF();
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            mChart.getBarBounds(e, bar);
            bar.top = bar.bottom - (bar.bottom - bar.top) * mAnimator.getPhaseY();
            drawBar(c, bar, mRenderPaint);
        }
    }

    protected void drawBar(Canvas c, RectF bar, Paint paint) {
        c.drawRect(bar, paint);
    }
}
