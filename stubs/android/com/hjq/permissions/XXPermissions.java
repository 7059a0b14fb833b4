/**
 * Stand-in for XXPermissions 13.x (com.hjq.permissions), not served: a permission request answered
 * from the real permission state (ContextCompat.checkSelfPermission); no system dialog is shown.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {
    };

    private XXPermissions(Context context) {
        activity = (Activity) context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        interceptor.launchPermissionRequest(activity, new ArrayList<>(permissions), callback);
    }

    /** Splits the permissions into granted and denied now, and reports both to the interceptor. */
    public static void answer(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (String p : permissions) {
            (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(p);
        }
        if (!granted.isEmpty()) interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
        // never is always false here; the library sets it when a permission is permanently denied.
        if (!denied.isEmpty()) interceptor.deniedPermissionRequest(activity, permissions, denied, false, callback);
        // skipRequest is always false; the library passes true when nothing had to be asked.
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
    }
}
