package com.lib.jiabao.util;

/**
 * Guards buttons that send requests against repeated taps.
 */
public class ButtonClickUtils {
    private static final long LONG_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * True when this tap comes within the interval of the last accepted one (the tap is to be
     * ignored); otherwise records the tap and returns false.
     */
    public static synchronized boolean keyIntervalLong() {
        long now = System.currentTimeMillis();
        // Ignored taps do not move lastClickTime, so steady tapping still lets one tap through
        // each second.
        if (now - lastClickTime < LONG_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
