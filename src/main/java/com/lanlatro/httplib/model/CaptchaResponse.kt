package com.lanlatro.httplib.model

/**
 * desc   : 验证码响应
 */

class CaptchaResponse(
    var captcha_id: String,
    var lot_number: String,
    var pass_token: String,
    var gen_time: String,
    var captcha_output: String,

    )
