package com.lanlatro.httplib.model

/**
 * desc   : 签到结果
 */
class SignInResponse
