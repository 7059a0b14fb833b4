package com.lib.jiabao.event

import com.lanlatro.httplib.model.LargeCategoryResponse

/**
 * Posted on "refresh_large_price" whenever the bulky-item choice, the floor or the elevator
 * changes: the chosen items (number > 0) plus the floor count and the per-floor unit price.
 */
class LargePriceEvent(
    var floor_num: Int,
    var unit_price: Float,
    var is_have_elevator: String,
    var list: MutableList<LargeCategoryResponse.ItemListBean>
)
