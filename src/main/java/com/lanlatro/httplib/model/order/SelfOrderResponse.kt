/*
 * One page of self-service orders: totalPage defaults to 0 and list to empty, and each row's
 * status, weight and amount are strings that default to empty.
 */
package com.lanlatro.httplib.model.order

/**
 * desc   : 自助回收订单列表
 */
class SelfOrderResponse(var totalPage: Int = 0, var list: List<ListBean> = listOf()) {
    data class ListBean(
        var serial: String = "",
        var block: String = "",
        var actualAmount: String = "",
        var categoryName: String = "",
        var createdAt: String = "",
        var status: String = "",
        var modifyStatus: String = "",
        var charge_type: String = "",
        var actualWeight: String = "",
        var num: String = "",
    )
}
