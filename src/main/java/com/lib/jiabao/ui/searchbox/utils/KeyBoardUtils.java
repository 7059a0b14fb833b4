/*
 * Wraps InputMethodManager for one field. openKeyboard asks for the keyboard for that field, and
 * closeKeyboard hides the keyboard attached to the field's window.
 */
package com.lib.jiabao.ui.searchbox.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Shows or hides the soft keyboard for one input field. */
public class KeyBoardUtils {
    public static void openKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request; the field should already have focus for the keyboard to
        // appear.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the field is detached, its window token is null and no keyboard is hidden.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
