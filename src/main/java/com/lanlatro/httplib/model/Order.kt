package com.lanlatro.httplib.model

/**
 * desc   : 首页滚动的一条回收动态
 */
data class Order(
    var nickname: String? = null,
    var chargeType: Int? = null,
    var num: String? = null,
    var time: String? = null,
    var categoryName: String? = null,
)
