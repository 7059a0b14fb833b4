package com.lanlatro.httplib.model

/**
 * desc   : 预约响应
 */
class AppointSubmitResponse(
    var err_code: String
)
