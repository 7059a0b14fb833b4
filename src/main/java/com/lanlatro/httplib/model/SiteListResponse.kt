package com.lanlatro.httplib.model

/**
 * desc   : 回收网点列表
 */
class SiteListResponse
