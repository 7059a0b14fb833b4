/** Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: what a bar renderer reads from its chart. */
package com.github.mikephil.charting.interfaces.dataprovider;

import android.graphics.RectF;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

public interface BarDataProvider {
    BarData getBarData();

    /** The bar of the entry in pixels (full height, before animation). */
    void getBarBounds(BarEntry e, RectF outputRect);
}
