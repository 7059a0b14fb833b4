package com.lanlatro.httplib.model

/**
 * desc   : 碳旅行响应
 */
class CarbonTravelResponse(

    val orderWeight:String,
    val orderNum :String,
    val carbonIntegral :String
)
