package com.lanlatro.httplib.model

/**
 * desc   : 闲置商品列表
 */
class SelfGoodsResponse
