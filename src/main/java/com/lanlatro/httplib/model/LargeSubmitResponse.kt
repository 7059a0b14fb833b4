/*
 * Holds a large-order submission result: mutable string fields plus a nested address and item
 * list. Every nested type also implements Serializable, because Java serialization of the outer
 * object also writes address and itemList.
 */
package com.lanlatro.httplib.model

import java.io.Serializable

class LargeSubmitResponse(var charge_type: String, var address: AddressBean, var time_label: String, var time_id: String, var time_date: String, var total_money: String, var remarks: String,
                          var is_have_elevator: String, var storey: String, var storey_fee: String, var storey_fee_label: String, var is_free_order: String, var images: String, var itemList: List<ItemBean>) : Serializable {
    class AddressBean(var id: String, var address_info: String, var biz_form: String, var user_info: String) : Serializable
    /**
     * Money and quantities such as num, unit_price and money are Strings, so callers parse them
     * before doing arithmetic.
     */
    class ItemBean(var id: String, var num: String, var unit_price: String, var goods_name: String, var icon: String, var money: String) : Serializable
}
