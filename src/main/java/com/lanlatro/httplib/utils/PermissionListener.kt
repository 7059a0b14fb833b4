package com.lanlatro.httplib.utils

/**
 * Result of NewBaseActivity.requestRunPermission.
 */
interface PermissionListener {
    fun onGranted()

    fun onDenied(deniedPermission: List<String>)
}
