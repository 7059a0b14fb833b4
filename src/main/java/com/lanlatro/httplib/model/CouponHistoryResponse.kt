/*
 * One page of coupon history: a list of voucher records plus total_page, carried as a string.
 */
package com.lanlatro.httplib.model

/**
 * desc   : 优惠券历史响应
 */
class CouponHistoryResponse(var list: List<ListBean>, var total_page: String) {
    /**
     * Amount and times arrive as strings, so callers must parse them themselves.
     */
    class ListBean(
        var id: String,
        var voucher_id: String,
        var use_status: String,
        var check_status: String,
        var check_code: String,
        var name: String,
        var type: String,
        var amount: String,
        var rule_content: String,
        var expired_time: String,
        var district: String,
        var use_time: String,
        var voucher_content: String,
        var other_limit: String,
    )
}
