package com.lanlatro.httplib.model

/**
 * desc   : 免登录令牌与低碳出行地址
 */
data class TokenResponse(
    var url_token: String = "",
    var carbon_url: String = "",
)
