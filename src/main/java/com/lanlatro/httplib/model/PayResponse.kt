package com.lanlatro.httplib.model

/**
 * desc   : 支付参数: pay_password is 1 when a payment password is set; order_info is the
 * third-party order string.
 */
class PayResponse(var pay_password: Int = 0, var order_info: String = "")
