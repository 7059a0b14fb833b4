/*
 * One page of bulky-item orders: totalPage and list default to 0 and an empty list, and every row
 * property defaults to an empty string. Because ListBean is a data class, two rows with equal
 * properties compare equal.
 */
package com.lanlatro.httplib.model.order

/**
 * desc   : 大件订单列表
 */
class LargeOrderResponse(var totalPage: Int = 0, var list: List<ListBean> = listOf()) {
    data class ListBean(
        var id: String = "",
        var icon: String = "",
        var time_label: String = "",
        var item_label: String = "",
        var item_count: String = "",
        var cancle_reason: String = "",
        var status_label: String = "",
        var status: String = "",
        var is_overtime: String = "",
        var total_amount: String = "",
        var charge_type: String = "",
        var actual_amount: String = "",
        var diff_amount: String = "",
        var recycling_user_phone: String = "",
    )
}
