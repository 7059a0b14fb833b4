package com.lanlatro.httplib.model

/**
 * desc   : 按经纬度查到的小区
 */
data class QueryBlockResponse(
    var block_id: String = "",
)
