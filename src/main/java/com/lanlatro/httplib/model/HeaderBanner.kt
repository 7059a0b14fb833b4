/*
 * Describes one banner entry: each SerializedName maps a Gson JSON key to its field, and every
 * field is nullable.
 */
package com.lanlatro.httplib.model

import com.google.gson.annotations.SerializedName

data class HeaderBanner(

    @SerializedName("cover")
    var cover: String?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("url")
    var url: String?,

    @SerializedName("jump_type")
    var jump_type: String?
)
