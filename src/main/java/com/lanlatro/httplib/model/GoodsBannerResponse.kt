package com.lanlatro.httplib.model

/**
 * desc   : 回收价格页的运营轮播
 */
data class GoodsBannerResponse(
    val cover: String? = null,
    val url: String? = null,
    val name: String? = null,
)
