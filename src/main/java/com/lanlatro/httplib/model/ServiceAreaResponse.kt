package com.lanlatro.httplib.model

/**
 * desc   : 开通服务的区域
 */
class ServiceAreaResponse
