/*
 * Groups exchange records by month. Each ListBean names a month and holds its ChildListBean
 * entries, and total_page is a string.
 */
package com.lanlatro.httplib.model

/**
 * desc   : 兑换记录（按月分组）
 */
class ExchangeRecordResponse(var list: List<ListBean> = listOf(), var total_page: String = "") {
    /**
     * detail defaults to an empty list, so a month with no entries iterates as nothing instead of
     * failing on null.
     */
    data class ListBean(
        var month: String = "",
        var detail: List<ChildListBean> = listOf(),
    ) {
        data class ChildListBean(
            var name: String = "",
            var amount: String = "",
            var created_at: String = "",
            var img: String = "",
        )
    }
}
