package com.lanlatro.httplib.model.login

/**
 * desc   : 微信登录用的字符串
 */
class WeLoginResponse
