/*
 * Response pairing an enterprise id with order weights, each keyed by firstId.
 */
package com.lanlatro.httplib.model

class CategoryWeightResponse(
    var enterpriseId: String,
    var orderInfo: List<OrderInfoResponse>
) {
    class OrderInfoResponse(
        var firstId: String, var weight: Float
    )
}
