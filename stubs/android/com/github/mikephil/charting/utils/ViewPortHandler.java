/** Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: the area of the chart the values are drawn in. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    /** The content is the view less a 10% margin at the left and bottom (labels) and 5% at the top and right. */
    public void setChartDimens(float width, float height) {
        contentRect.set(width * 0.1f, height * 0.05f, width * 0.95f, height * 0.9f);
    }

    public RectF getContentRect() {
        return contentRect;
    }
}
