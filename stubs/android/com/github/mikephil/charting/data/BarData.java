/** Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: the bar sets of a chart. */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float valueTextSize = 10f;
    private Typeface valueTypeface;
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() { return dataSets; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }
    /** Bar width in x-axis units. */
    public float getBarWidth() { return barWidth; }
    public void setBarWidth(float width) { barWidth = width; }

    /** Lowest/highest y (min false/true) and x (x true) over all bars; 0 when there are none. */
    public float bound(boolean x, boolean max) {
        // The library has no bound; it offers getXMin, getYMax and the like instead.
        boolean any = false;
        float v = 0;
        for (IBarDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float c = x ? e.getX() : e.getY();
                if (!any || (max ? c > v : c < v)) v = c;
                any = true;
            }
        }
        return v;
    }
}
