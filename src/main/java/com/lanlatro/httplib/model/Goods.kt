package com.lanlatro.httplib.model

/**
 * desc   : 首页展示的微盟商品
 */
data class Goods(
    var goodsId: String = "",
    var defaultImageUrl: String = "",
    var title: String = "",
    var point: String = "",
)
