/*
 * Reports whether the app holds a given runtime permission, choosing the check call that fits the
 * app's own target SDK.
 */
package com.lib.jiabao.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

public class PermissionTool {
    private PermissionTool() {
    }

    /**
     * Below API 23 the result stays true. From API 23 it reads the app's targetSdkVersion. If the
     * package lookup fails, targetSdk stays 0 and the PermissionChecker branch is taken. A target
     * of 23 or higher uses Activity.checkSelfPermission, and a lower target uses
     * PermissionChecker.
     */
    public static boolean selfPermissionGranted(Activity activity, String permission) {
        boolean result = true;
        int targetSdk = 0;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                PackageInfo packageInfo = activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), 0);
                targetSdk = packageInfo.applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (targetSdk >= 23) {
                result = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                result = PermissionChecker.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        return result;
    }
}
