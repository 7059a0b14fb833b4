package com.lanlatro.httplib.model.aside

/**
 * desc   : 闲置详情
 */
class AsideDetailResponse
