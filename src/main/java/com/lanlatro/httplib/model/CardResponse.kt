package com.lanlatro.httplib.model

/**
 * desc   : 卡包
 */
class CardResponse(var cardNumber: String?)
