/** Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: a set of bars with its colours. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private boolean drawIcons = true;
    private boolean highlightEnabled = true;
    private int highLightAlpha = 120;
    private int highLightColor = Color.BLACK;
    private int color = Color.rgb(140, 234, 255);

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override public String getLabel() { return label; }
    @Override public int getEntryCount() { return entries.size(); }
    @Override public BarEntry getEntryForIndex(int index) { return entries.get(index); }
    /**
     * Only stored and never read here, while the library draws entry icons when this is on.
     */
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    @Override public boolean isHighlightEnabled() { return highlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    @Override public int getHighLightAlpha() { return highLightAlpha; }
    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }
    @Override public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int color) { highLightColor = color; }
    @Override public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
}
