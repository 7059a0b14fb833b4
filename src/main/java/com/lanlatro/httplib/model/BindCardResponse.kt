package com.lanlatro.httplib.model

/**
 * desc   : 绑定银行卡的结果
 */
class BindCardResponse
