package com.lanlatro.httplib.model

/**
 * desc   : 提现申诉详情
 */
data class AppealDetailResponse(
    var reason: String = "",
    var updated_at: String = "",
    var appeal_status: String = "",
)
