/*
 * Aggregate totals as strings plus three department rank lists.
 */
package com.lanlatro.httplib.model

/**
 * Being a data class, it compares and copies by value.
 */
data class ThrowDataStatisticsResponse(
    val ave_weight: String,
    val order_num: String,
    val sum_amount: String,
    val sum_weight: String,
    val take_part_user_num: String,
    val user_num: String,
    val rate_rank: List<DepartThrowDataResponse>,
    val trade_num_rank: List<DepartThrowDataResponse>,
    val user_num_rank: List<DepartThrowDataResponse>
)
