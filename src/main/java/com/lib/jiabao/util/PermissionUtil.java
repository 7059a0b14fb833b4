package com.lib.jiabao.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtil {
    /** Opens this app's page in the system settings, where the user can grant a refused permission. */
    public static void gotoPermission(Context context) {
        // The package URI selects this app's details page, not the general app list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
