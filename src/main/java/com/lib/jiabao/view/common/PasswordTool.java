/*
 * Accepts a password by length only: null, or fewer than 6 or more than 12 characters, fails, so
 * lengths 6 and 12 pass.
 */
package com.lib.jiabao.view.common;

public class PasswordTool {
    private PasswordTool(){
    }

    public static boolean isValid(final CharSequence password) {
        return !(password == null || password.length() < 6 || password.length() > 12);
    }
}
