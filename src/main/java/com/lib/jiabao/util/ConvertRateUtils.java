/*
 * Holds one process-wide rate, which is 1 until setRate is called, and converts amount strings
 * with it. execute divides by the rate, executeMultiply multiplies by it, and moneyMultiply
 * multiplies by 100/rate.
 */
package com.lib.jiabao.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * @description 汇率转换
 */
public class ConvertRateUtils {

    private static float rate = 1f;

    /**
     * 获取RMB/Nis
     */
    public static float getRate() {
        // With rate 50 this returns 2. Because this is float division, a rate of 0 yields
        // Infinity.
        return 100 / rate;
    }

    public static void setRate(float rate) {
        ConvertRateUtils.rate = rate;
    }

    /**
     * rmb->nis
     */
    public static String execute(String rmb) {
        if (TextUtils.isEmpty(rmb)) {
            return "";
        }
        try {
            // Truncates toward zero at two places, so "10" with rate 3 gives 3.33, not 3.34. A
            // zero rate makes divide throw ArithmeticException, which this catch does not handle.
            return String.valueOf(BigDecimal.valueOf(Double.parseDouble(rmb)).divide(BigDecimal.valueOf(rate), 2, RoundingMode.DOWN).floatValue());
        } catch (NumberFormatException e) {
            return rmb;
        }
    }

    /**
     * nis->rmb
     */
    public static String executeMultiply(String rmb){
        if(TextUtils.isEmpty(rmb)){
            return "";
        }
        try {
            float rmbInt = Float.parseFloat(rmb);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(rmbInt*rate);
        }catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * nis->rmb(与executeMultiply不同公式)
     */
    public static String moneyMultiply(String money){
        if(TextUtils.isEmpty(money)){
            return "";
        }
        try {
            double rmbInt = Double.parseDouble(money);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(rmbInt*getRate());
        }catch (NumberFormatException e) {
            return "";
        }
    }
}
