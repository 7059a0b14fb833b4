package com.lanlatro.httplib.model

/**
 * desc   : 未读消息数
 */
class MessageNumResponse
