/*
 * Holds one user's profile and account fields, every one a string, including status and balance.
 */
package com.lanlatro.httplib.model

class ScanUserInfoResponse(
    var id: String,
    var nickname: String,
    var account: String,
    var phone: String,
    var avatar: String,
    var last_login_at: String,
    var status: String,
    var is_company: String,
    var balance: String,
    var limitation_type: String
)
