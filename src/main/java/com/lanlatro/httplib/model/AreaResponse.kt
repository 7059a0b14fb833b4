package com.lanlatro.httplib.model

/**
 * A service district: chosen on the home tab, or made from the device location.
 */
data class AreaResponse(
    var id: String? = null,
    var name: String = "",
    var lat: String = "0",
    var lng: String = "0",
    var province: String? = null,
    var city: String = ""
)
