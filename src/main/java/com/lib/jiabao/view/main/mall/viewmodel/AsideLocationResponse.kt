package com.lib.jiabao.view.main.mall.viewmodel

import com.baidu.mapapi.search.core.PoiInfo

/**
 * The device's place from a reverse geocode, posted on the "aside_location" bus by the home tab.
 */
data class AsideLocationResponse(
    var province: String?,
    var city: String?,
    var district: String?,
    var latitude: Double,
    var longitude: Double,
    var poiList: List<PoiInfo>?
)
