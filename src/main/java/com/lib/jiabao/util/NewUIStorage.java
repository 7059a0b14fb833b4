/*
 * Keeps one static SharedPreferences handle for the private "newuisp" file, plus its editor, both
 * null until init receives a context.
 */
package com.lib.jiabao.util;

import android.content.Context;
import android.content.SharedPreferences;

public class NewUIStorage {

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    
    private NewUIStorage() {

    }


    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("newuisp", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.commit();
    }

}
