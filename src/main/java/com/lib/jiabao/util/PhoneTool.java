/*
 * Checks whether a string is a mainland mobile number; null gives false instead of throwing.
 */
package com.lib.jiabao.util;

import java.util.regex.Pattern;

public class PhoneTool {
    /** Mainland mobile numbers: 11 digits starting with 13-19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneLegal(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
