package com.lanlatro.httplib.model

/**
 * desc   : 首页商品列表
 */
data class HomeGoodsResponse(
    val goodsList: List<Goods>? = null,
)
