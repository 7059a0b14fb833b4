package com.infrastructure.utils;

public class StringHelper {

    /** True when the string holds something (not null, not empty). */
    public static boolean checkString(String s) {
        return s != null && s.length() > 0;
    }

    public static String[] convertStrToArray(String str, String separator) {
        // The separator is a regex: escape "." or "|".
        return str.split(separator);
    }
}
