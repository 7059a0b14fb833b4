package com.lanlatro.httplib.model

/**
 * desc   : 我的闲置
 */
class MIdleResponse
