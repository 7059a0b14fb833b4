/*
 * Models one appointment's details as plain mutable fields, with ListBean rows in list and
 * TrackListBean entries in track_list.
 */
package com.lanlatro.httplib.model.order

/**
 * Apart from the three lists, every value is typed String, including amounts, times and flags such
 * as is_elevator, so callers must parse them. No parameter has a default, so all 36 must be given
 * when constructing.
 */
class AppointDetailResponse(var id: String, var income: String, var serial: String, var address: String, var contact: String, var telephone: String, var recycling_name: String, var recycling_phone: String, var image: List<String>, var is_elevator: String, var status: String, var comment: String, var remarks: String, var is_overtime: String, var time: String, var visiting_period: String, var block: String, var pay_time: String, var updated_at: String, var receive_time: String, var arrive_time: String, var created_at: String, var cancel_reason: String, var is_comment: String, var recycling_id: String, var recycling_score: String, var order_from: String, var list: List<ListBean>, var tracking_company: String, var tracking_icon: String, var tracking_number: String, var verify_code: String, var real_income: String, var service_fee: String, var is_service_fee: String, var track_list: List<TrackListBean>) {

    /**
     * One line item, where weight, price and amount each come as a value with min and max bounds,
     * all held as strings.
     */
    class ListBean(var block_id: String, var first_id: String, var first_name: String, var second_name: String, var second_id: String, var price: String, var weight: String, var charge_type: String, var serial: String, var icon: String, var min_weight: String, var max_weight: String, var min_amount: String, var max_amount: String, var num: String, var min_price: String, var max_price: String, var amount: String, var price_type: String, var broke_name: String)
    /**
     * One tracking step, with a scan type name, a time and a description.
     */
    class TrackListBean(var scan_type_name: String, var scan_time: String, var scan_desc: String)
}
