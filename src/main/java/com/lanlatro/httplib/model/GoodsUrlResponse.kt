package com.lanlatro.httplib.model

/**
 * desc   : 商品详情/商城的跳转地址
 */
data class GoodsUrlResponse(
    var url: String = "",
)
