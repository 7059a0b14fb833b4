package com.lanlatro.httplib.model

/**
 * desc   : 城市列表
 */
class GetCityResponse
