package com.lanlatro.httplib.model

/**
 * desc   : 识别响应
 */
class CameraResponse(
    var recycle_category: String,
    var category_id: String,
    var price: String,
    var second_name: String,
    var id: String,
    var mapping_name: String,
    var first_name: String,
    var rubbish_score: String,
    var icon: String,
    var url: String,
    var origin_url: String,

    )
