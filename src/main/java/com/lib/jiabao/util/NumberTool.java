/*
 * Formats numbers as text using shared static DecimalFormat patterns, with one decimal place or
 * none, from either a double or a numeric string.
 */
package com.lib.jiabao.util;

import java.text.DecimalFormat;

public class NumberTool {

    /**
     * 格式化成单浮点数
     */
    private static DecimalFormat df1 = new DecimalFormat("0.0");
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    private static DecimalFormat df0 = new DecimalFormat("0");

    private NumberTool() {
    }

    /**
     * The "0.0" pattern always shows one decimal, so 2.46 gives "2.5" and 3 gives "3.0".
     */
    public static String getNumberKeepOne(double value) {
        return df1.format(value);
    }

    public static String getNumberKeepOne(String value) throws NumberFormatException{
        return df1.format(Double.parseDouble(value));
    }

    /**
     * The string is parsed first, so non-numeric text throws NumberFormatException; "7.6" formats
     * to "8".
     */
    public static String getNumberCannotKeep(String value) throws NumberFormatException{
        return df0.format(Double.parseDouble(value));
    }

    public static String getNumberCannotKeep(double value) throws NumberFormatException{
        return df0.format(value);
    }
}
