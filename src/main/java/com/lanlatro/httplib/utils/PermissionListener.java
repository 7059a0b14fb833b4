package com.lanlatro.httplib.utils;

import java.util.List;

/**
 * Result of NewBaseActivity.requestRunPermission. Java, so Kotlin callers may override onDenied with
 * List&lt;String&gt; or List&lt;String?&gt; (both forms are in the callers).
 */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
