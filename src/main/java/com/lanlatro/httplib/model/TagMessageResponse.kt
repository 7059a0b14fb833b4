package com.lanlatro.httplib.model

import com.google.gson.annotations.SerializedName

/**
 * desc   : 首页消息角标 (/customer/message/tab-bar, the same answer UnReadMsgNumberBean reads)
 */
data class TagMessageResponse(
    @SerializedName("message_unread")
    var messageUnread: Int? = null,
)
