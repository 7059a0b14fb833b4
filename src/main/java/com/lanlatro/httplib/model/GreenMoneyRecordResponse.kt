/*
 * Groups a list of record rows with income and expense summaries, each summary keeping amount and
 * order as strings.
 */
package com.lanlatro.httplib.model

class GreenMoneyRecordResponse(
    var list: List<ListBean>,
    var income: IncomeBean,
    var expense: ExpenseBean
) {
    /**
     * Each row keeps created_at as a Long and deal_amount as a Float.
     */
    class ListBean(
        var id: String,
        var customer_id: String,
        var type: Int,
        var serial: String,
        var created_at: Long,
        var deal_amount: Float,
        var type_name: String
    )

    class IncomeBean(var amount: String, var order: String)
    class ExpenseBean(var amount: String, var order: String)
}
