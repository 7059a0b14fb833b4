package com.infrastructure.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** A server timestamp in seconds as local date and time, e.g. "2020-05-01 14:30". */
    public static String stampedConvert(long seconds) {
        // Multiplied to milliseconds; shown in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
