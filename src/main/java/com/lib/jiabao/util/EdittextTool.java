package com.lib.jiabao.util;

import android.widget.EditText;

public class EdittextTool {
    private EdittextTool() {
    }

    /** True when the field holds something other than blanks. */
    public static boolean isInputValid(EditText editText) {
        // A null field counts as not valid.
        return editText != null && !editText.getText().toString().trim().isEmpty();
    }
}
