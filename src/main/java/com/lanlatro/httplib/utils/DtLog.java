package com.lanlatro.httplib.utils;

import android.util.Log;

/**
 * Log output of the network library.
 */
public class DtLog {

    /**
     * Every message is logged at error level.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
