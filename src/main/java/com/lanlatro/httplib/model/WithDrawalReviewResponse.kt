/*
 * Withdrawal review records grouped by month: list holds one ListBean per month, each with its
 * DetailBean rows. Every property defaults to an empty string or empty list, so nothing is null
 * after default construction.
 */
package com.lanlatro.httplib.model

/**
 * desc   : 提现审核记录（按月分组）
 */
class WithDrawalReviewResponse {
    var list: List<ListBean> = listOf()

    data class ListBean(
        var month: String = "",
        var detail: List<DetailBean> = listOf(),
    ) {
        data class DetailBean(
            var id: String = "",
            var platform: String = "",
            var created_at: String = "",
            var amount: String = "",
            var reject_reason: String = "",
            var status: String = "",
            var appeal_status: String = "",
        )
    }
}
