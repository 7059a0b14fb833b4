/** Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: a point in pixels. */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x, y;

    private MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    /** The library pools points; here they are left to the garbage collector. */
    public static void recycleInstance(MPPointF instance) {
    }
}
