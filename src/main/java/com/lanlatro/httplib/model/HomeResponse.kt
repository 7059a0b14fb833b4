package com.lanlatro.httplib.model

/**
 * desc   : 首页轮播与运营位
 */
data class HomeResponse(
    var headerBanner: List<HeaderBanner>? = null,
    var specialBanner: List<HeaderBanner>? = null,
)
