/*
 * Static helpers that put text or a Double into a TextView, with a fallback for null or empty
 * input, and test whether any of several strings is empty.
 */
package com.lib.jiabao.util;

import android.text.TextUtils;
import android.widget.TextView;

public class TextTool {

    private TextTool() {

    }

    public static void setText(TextView tv, CharSequence text) {
        // TextUtils.isEmpty is true both for null and for zero-length text, so both cases clear
        // the view.
        if (TextUtils.isEmpty(text)) {
            tv.setText("");
        } else {
            tv.setText(text);
        }
    }

    public static void setText(TextView tv, Double text) {
        if (text == null) {
            tv.setText("");
        } else {
            // String concatenation uses Double.toString, so 12 shows as "12.0" and 10000000 as
            // "1.0E7".
            tv.setText(text + "");
        }
    }


    public static void setText(TextView tv, CharSequence text,
                               CharSequence defaultText) {
        if (TextUtils.isEmpty(text)) {
            tv.setText(defaultText);
        } else {
            tv.setText(text);
        }
    }

    public static void setText(TextView tv, Double text,
                               CharSequence defaultText) {
        if (text == null) {
            tv.setText(defaultText);
        } else {
            tv.setText(text + "");
        }
    }

    /**
     * Returns true as soon as one argument is null or empty, and false when all are filled or none
     * are passed; passing a null array itself throws NullPointerException at args.length.
     */
    public static boolean isEmpty(final CharSequence... args) {
        int len = args.length;
        for (int index = 0; index < len; index++) {
            if (TextUtils.isEmpty(args[index])) {
                return true;
            }
        }
        return false;
    }
}
