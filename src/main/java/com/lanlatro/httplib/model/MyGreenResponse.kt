/*
 * Mutable holder of account totals such as balance and recovery weight, all kept as Strings.
 */
package com.lanlatro.httplib.model

class MyGreenResponse(var balance: String, var income: String, var recovery_num: String, var recovery_weight: String,
                      var carbon_credits: String, var recovery_amount: String, var voucher_count: String)
