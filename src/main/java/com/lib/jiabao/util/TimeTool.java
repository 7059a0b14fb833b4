/*
 * Static helpers that build zero-padded number strings and format epoch-second timestamps with
 * SimpleDateFormat.
 */
package com.lib.jiabao.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTool {

    /**
     * Pattern with dots between the date parts and a 24-hour clock, because HH is used rather than
     * hh.
     */
    public static final String FORMAT_FOUR = "yyyy.MM.dd HH:mm";

    private TimeTool(){

    }

    /**
     * 获取2位时间
     */
    public static String getWith0Time(int year, int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        // Only one zero is inserted, so i from 0 to 9 becomes two digits: year 12 and i 5 give
        // "1205", while i 11 gives "1211".
        if (i < 10) {
            sb.append(0);
        }
        sb.append(i);
        return sb.toString();
    }


    /**
     * 秒转日期
     *
     * @param seconds 秒数
     * @param format  如：yyyy年MM月dd日
     */
    public static String secondToDate(long seconds, String format) {
        // A new formatter is created on each call and uses the device's default locale and time
        // zone. Multiplying by 1000L turns seconds into the milliseconds that Date expects, and
        // keeps the product in long arithmetic.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date(seconds * 1000L));
    }

    /**
     * Same conversion as secondToDate, with FORMAT_FOUR fixed as the pattern.
     */
    public static String secondToDateFormat4(long seconds){
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_FOUR);
        return dateFormat.format(new Date(seconds * 1000L));

    }
}
