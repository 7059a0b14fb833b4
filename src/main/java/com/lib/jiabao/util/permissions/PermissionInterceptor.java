/*
 * Wraps each permission request of the permissions library. While the system asks, a note with
 * title and content is pinned to the top of the screen, and it is dismissed when the request ends.
 * After a refusal, the library's default handling runs first. Then a permanent refusal offers the
 * app settings, and a plain refusal closes the screen when finishOnDenied is set.
 */
package com.lib.jiabao.util.permissions;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.lib.jiabao.R;
import com.lib.jiabao.util.PermissionUtil;

import java.util.List;

/**
 * Explains a permission while the system asks for it: a note with its use (title, content) at the
 * top of the screen until the request ends. When the user refuses it for good, a dialog offers the
 * app settings, where the permission (name) can still be turned on.
 */
public class PermissionInterceptor implements IPermissionInterceptor {
    private final String title;
    private final String content;
    private final String name;
    /** Whether the screen closes when the permission is refused (it cannot work without it). */
    private final boolean finishOnDenied;
    /**
     * The note of the current request, kept so finishPermissionRequest can dismiss it; null while
     * none is showing.
     */
    private PopupWindow description;

    public PermissionInterceptor(String title, String content, String name, boolean finishOnDenied) {
        this.title = title;
        this.content = content;
        this.name = name;
        this.finishOnDenied = finishOnDenied;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        // The note appears only if at least one requested permission is not yet granted, and break
        // keeps it to a single note per request.
        for (String permission : allPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                showDescription(activity);
                break;
            }
        }
        // The default request runs after the note is shown, so the note stays on screen while the
        // system dialog is up.
        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                        boolean never, OnPermissionCallback callback) {
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, never, callback);
        // A permanent refusal never closes the screen, even with finishOnDenied, so the user can
        // still reach settings from the dialog.
        if (never) {
            new AlertDialog.Builder(activity)
                    .setTitle("权限提醒")
                    .setMessage("您已拒绝" + name + "权限，请在设置中开启后使用")
                    .setPositiveButton("去设置", (d, w) -> PermissionUtil.gotoPermission(activity))
                    .setNegativeButton("取消", null)
                    .show();
        } else if (finishOnDenied) {
            activity.finish();
        }
    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
                                        OnPermissionCallback callback) {
        // The null check covers requests where every permission was already granted and no note
        // was shown; clearing the field lets the next request show a fresh note.
        if (description != null) {
            description.dismiss();
            description = null;
        }
    }

    private void showDescription(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_permission_description, null);
        ((TextView) view.findViewById(R.id.tv_permission_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_permission_content)).setText(content);
        // Full width and only as tall as its content, pinned to the top of the window's decor
        // view.
        description = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        description.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }
}
