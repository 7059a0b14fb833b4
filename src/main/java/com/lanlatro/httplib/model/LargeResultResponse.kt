package com.lanlatro.httplib.model

/**
 * desc   : 大件预约提交结果: the new order's serial and the money still to pay for it.
 */
class LargeResultResponse(var serial: String = "", var pay_money: String = "")
