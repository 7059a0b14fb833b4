/*
 * Gson maps the area_name, user_count and count JSON keys onto these nullable fields.
 */
package com.lanlatro.httplib.model

import com.google.gson.annotations.SerializedName

data class Count(
    @SerializedName("area_name")
    var areaName: String?,
    @SerializedName("user_count")
    var user_count: String?,
    @SerializedName("count")
    var count: Int?,

    )
