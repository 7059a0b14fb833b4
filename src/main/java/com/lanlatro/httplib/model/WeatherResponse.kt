/*
 * Weather reading: a nullable observe holding weather text and degree strings.
 */
package com.lanlatro.httplib.model

/**
 * desc   : 天气
 */
data class WeatherResponse(
    var observe: ObserveBean? = null,
) {
    data class ObserveBean(
        var weather: String = "",
        var degree: String = "",
    )
}
