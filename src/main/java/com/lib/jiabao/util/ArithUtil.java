package com.lib.jiabao.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ArithUtil {
    /** Rounds half up to the given number of decimals, e.g. round(2.345, 2) = 2.35. */
    public static double round(double value, int scale) {
        // Going through Double.toString rounds from the double's shortest decimal form, not its
        // exact binary value.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
