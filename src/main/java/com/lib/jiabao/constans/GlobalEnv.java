package com.lib.jiabao.constans;

/**
 * Process-wide values: the burying-log token (BuryingUtil) and a pending order deep link
 * (function "bulk" + serial, handled by OrderFragment).
 */
public class GlobalEnv {
    /**
     * Null until setToken is first called.
     */
    private static String token;
    /**
     * Empty rather than null when no deep link is pending.
     */
    public static String function = "";
    public static String serial = "";

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        GlobalEnv.token = token;
    }
}
