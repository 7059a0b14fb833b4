package com.lanlatro.httplib.model.splash

/**
 * desc   : 发布闲置后的商品id
 */
class GoodIdResponse
