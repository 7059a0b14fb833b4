/*
 * Multiplies or divides by the density, then adds 0.5 before truncating, so positive values round
 * to nearest: 10 dp at density 2.625 gives 26.25 + 0.5, which is 26 px. The bar heights read
 * framework dimensions by name.
 */
package com.lib.jiabao.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/px conversions; the overloads without a Context use the system display metrics.
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reads the system resources, so no Context is needed.
     */
    public static int getStatusBarHeight() {
        return getSystemDimen(Resources.getSystem(), "status_bar_height");
    }

    public static int getNavBarHeight(Context context) {
        return getSystemDimen(context.getResources(), "navigation_bar_height");
    }

    /** A framework dimension by name, 0 when the platform has none. */
    private static int getSystemDimen(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the name is not found.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
