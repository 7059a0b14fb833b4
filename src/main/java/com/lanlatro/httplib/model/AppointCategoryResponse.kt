/*
 * One booking category. Its price fields are all strings, and it has an is_selected flag. The
 * nested ItemBean pairs a label with a flag of its own and holds no reference to the outer object.
 */
package com.lanlatro.httplib.model

/**
 * desc   : 预约上门的一级分类及其子项
 */
data class AppointCategoryResponse(
    var name: String = "",
    var price_type: String = "",
    var charge_type: String = "",
    var price: String = "",
    var min_price: String = "",
    var max_price: String = "",
    var is_selected: Boolean = false,
) {
    data class ItemBean(
        var label: String = "",
        var is_selected: Boolean = false,
    )
}
