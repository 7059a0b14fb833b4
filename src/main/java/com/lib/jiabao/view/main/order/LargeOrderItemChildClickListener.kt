/*
 * Handles taps on the children of a large-order row. It stores the row's recycling_user_phone on
 * the fragment, and when the call button is tapped it asks the host MyOrderActivity to request the
 * fragment's permissions, passing a LargeCallPermissionListener built from this listener.
 */
package com.lib.jiabao.view.main.order

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanlatro.httplib.model.order.LargeOrderResponse
import com.lib.jiabao.R

class LargeOrderItemChildClickListener(val fragment: LargeOrderFragment) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bean: LargeOrderResponse.ListBean = adapter!!.data[position] as LargeOrderResponse.ListBean
        fragment.phoneNumber = bean.recycling_user_phone
        when (view!!.id) {
            R.id.tv_order_top_call -> {
                (fragment.requireActivity() as MyOrderActivity).requestRunPermission(
                    fragment.permissions,
                    LargeCallPermissionListener(this)
                )
            }
        }
    }
}
