package com.lib.jiabao.view.main.order

import com.lanlatro.httplib.utils.PermissionListener
import com.lib.jiabao.util.ToastTools

/**
 * Dials the bulky order's phone once the call permission is granted.
 */
class LargeCallPermissionListener(private val listener: LargeOrderItemChildClickListener) : PermissionListener {
    /**
     * Reaches the fragment through the listener, which holds the number the tapped row set.
     */
    override fun onGranted() {
        listener.fragment.callPhone()
    }

    override fun onDenied(deniedPermission: List<String>) {
        ToastTools.showToast("请在设置中打开权限，否则会影响你相关功能的使用")
    }
}
