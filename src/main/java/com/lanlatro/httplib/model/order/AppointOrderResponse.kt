/*
 * Holds a paged list of appointment orders as mutable fields. The outer object carries the page
 * count and the orders, and each order nests its own list of item details.
 */
package com.lanlatro.httplib.model.order

class AppointOrderResponse(var totalPage: Int, var list: List<ListBean>) {

    class ListBean(var id: String, var recycling_id: String, var recycling_user_name: String, var recycling_user_phone: String, var serial: String, var status: String, var cancel_reason: String, var visiting_day: String,
                        var visiting_period: String, var status_label: String, var time_label: String, var is_overtime: String
                        , var finished_time: String, var income: String, var is_comment: String, var verify_code: String, var assign_emp_mobile: String,
                        var order_type: String, var detail: List<DetailBean>) {

        /**
         * One item line of an order. Weight, amount, count and the weight bounds are all kept as
         * strings, not numbers.
         */
        class DetailBean(var serial: String, var icon: String, var first_id: String, var charge_type: String, var first_name: String, var updated_at: String,
                              var second_name: String, var weight: String, var amount: String, var num: String, var min_weight: String, var max_weight: String) {

        }

    }
}
