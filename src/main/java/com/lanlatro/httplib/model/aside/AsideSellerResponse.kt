package com.lanlatro.httplib.model.aside

/**
 * desc   : 卖家信息
 */
class AsideSellerResponse
