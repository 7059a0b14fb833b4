package com.lanlatro.httplib.model

/**
 * desc   : 首页消息角标
 */
data class TagMessageResponse(
    var messageUnread: Int? = null,
)
