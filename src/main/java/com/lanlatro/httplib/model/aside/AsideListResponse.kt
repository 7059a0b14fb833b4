/*
 * Only declares the row type for the idle-goods list; the outer class holds no fields itself.
 */
package com.lanlatro.httplib.model.aside

/**
 * desc   : 闲置列表
 */
class AsideListResponse {
    data class ListBean(
        var img: String = "",
        var avatar: String = "",
        var distance: String = "",
        var distance_unit: String = "",
        var zone_name: String = "",
        var goods_name: String = "",
        var sale_price: String = "",
        var nickname: String = "",
    )
}
