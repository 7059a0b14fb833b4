package com.lanlatro.httplib.model

import java.io.Serializable

/**
 * desc   : 闲置订单详情
 */
data class IdleDetailResponse(
    var goodsName: String = "",
    var orderAmount: String = "",
    var refundAmount: String = "",
    var goodsImg: String = "",
) : Serializable
