/** Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: a set of bars. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    String getLabel();
    int getEntryCount();
    BarEntry getEntryForIndex(int index);
    int getColor();
    int getHighLightColor();
    int getHighLightAlpha();
    boolean isHighlightEnabled();
}
