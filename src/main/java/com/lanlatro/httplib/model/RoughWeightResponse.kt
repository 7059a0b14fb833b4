/*
 * A titled list of weight options.
 */
package com.lanlatro.httplib.model

class RoughWeightResponse(var title: String, var weight_list: List<WeightList>) {
    /**
     * isSelect starts false unless a caller sets it.
     */
    class WeightList(
        var id: String,
        var weight: String,
        var quantity: String,
        var isSelect: Boolean = false
    )
}
