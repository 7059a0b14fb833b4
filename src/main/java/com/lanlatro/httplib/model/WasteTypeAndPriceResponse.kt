/*
 * Models a two-level tree: the response wraps a list of top-level entries, and each entry carries
 * a list of child entries. Only the nested classes implement Serializable; the wrapper does not.
 */
package com.lanlatro.httplib.model

import java.io.Serializable

class WasteTypeAndPriceResponse(
    var list: List<ListBean>
) {
    /**
     * Defaults number to 0. Java serialization of an entry also needs the runtime children list to
     * be serializable.
     */
    class ListBean(
        var id: String,
        var parent_id: String,
        var parent_name: String,
        var name: String,
        var level: String,
        var guidance_price: String,
        var sorting_default_price: String,
        var icon: String,
        var item_description: String,
        var created_at: String,
        var number:Int = 0,
        var children: List<ChildrenBean>
    ) : Serializable {
        /**
         * piece_num starts at 1 and isSelected at false; both are vars that can be changed in
         * place.
         */
        class ChildrenBean(
            var id: String,
            var area_id: String,
            var parent_id: String,
            var parent_name: String,
            var name: String,
            var level: String,
            var guidance_price: String,
            var sorting_default_price: String,
            var icon: String,
            var item_description: String,
            var created_at: String,
            var max_price: String,
            var min_price: String,
            var price_type: Int,
            var charge_type: String,
            var piece_num: Int = 1,//计价个数
            var isSelected:Boolean=false//是否被选中
        )
         : Serializable
    }
}
