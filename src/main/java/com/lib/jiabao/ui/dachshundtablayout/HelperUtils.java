/*
 * Converts dp to pixels with the system density, rounding: 3 dp at density 2.75 gives 8 px.
 */
package com.lib.jiabao.ui.dachshundtablayout;

import android.content.res.Resources;

public class HelperUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
