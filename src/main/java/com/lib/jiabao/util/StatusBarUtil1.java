package com.lib.jiabao.util;

import android.app.Activity;
import android.view.View;

/**
 * Switches the status bar icons between dark and light as a screen's top changes colour.
 */
public class StatusBarUtil1 {

    /** @param dark true for dark icons (light background), false for white icons */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, so other system UI flags stay as they were. The
        // flag takes effect from API 23.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
