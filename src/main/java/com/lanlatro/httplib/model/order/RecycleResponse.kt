/*
 * Holds a list of recycle orders. Unlike the appointment response it has no page count, and each
 * order is one flat set of mutable fields with no nested detail list.
 */
package com.lanlatro.httplib.model.order

class RecycleResponse(var list: List<ListBean>) {

    class ListBean(//订单id
            var id: String,
            //用户id
            var customer_id: String,
            var recycling_id: String,
            var serial: String,
            var customer_read_at: String,
            var recycling_read_at: String,
            var status: String,
            var created_at: Long,
            var updated_at: String,
            var icon: String,
            var actual_amount: String,
            var recycling_name: String,
            var recycling_phone: String,
            var station_name: String,
            var station_address: String,
            var round: String,
            var charge_type: String,
            var second_name: String,
            var block_name: String,
            var address: String,
            var is_comment: String,
            var real_amount: String,
            var service_fee: String,
            var is_service_fee: String)
}
