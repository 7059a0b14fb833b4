/*
 * Holds a rating record's string fields and its nested item list.
 */
package com.lanlatro.httplib.model

class RatingBarItemResponse(
    var recycling_name: String,
    var recycling_score: String,
    var avatar: String,
    var remark: String,
    var serial: String,
    var order_type: String,
    var score: String,
    var recycling_id: String,
    var item: List<ItemBean>
) {
    /**
     * Each item keeps just an id, score and name.
     */
    class ItemBean(var id: String, var score: String,var name:String)
}
