/*
 * One self-service order with its item lines. Every property defaults to an empty string or empty
 * list, and money fields such as service_fee and real_amount stay text. Because both are data
 * classes, equality and copy() cover all listed properties, orderList included.
 */
package com.lanlatro.httplib.model.order

/**
 * desc   : 自助回收订单详情
 */
data class SelfDetailResponse(
    var status: String = "",
    var updatedAt: String = "",
    var block: String = "",
    var recyclingName: String = "",
    var recyclingPhone: String = "",
    var actualAmount: String = "",
    var is_service_fee: String = "",
    var service_fee: String = "",
    var real_amount: String = "",
    var address: String = "",
    var serial: String = "",
    var createdAt: String = "",
    var cabinetNo: String = "",
    var orderList: List<ListBean> = listOf(),
) {
    data class ListBean(
        var icon: String = "",
        var secondName: String = "",
        var charge_type: String = "",
        var price: String = "",
        var weight: String = "",
        var amount: String = "",
        var num: String = "",
        var content: String = "",
    )
}
