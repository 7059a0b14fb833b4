/*
 * Holds login result fields, each given a default so the class can be built with no arguments.
 */
package com.lanlatro.httplib.model.login

/**
 * As a data class, equals, hashCode and copy cover all sixteen fields.
 */
data class LoginResponse(
    var id: Int = -1,
    var nickname: String = "",
    var account: String = "",
    var phone: String = "",
    var avatar: String = "",
    var age: String = "",
    var is_company: String = "",
    var status: Int = -1,
    var block_id: String = "",
    var block_name: String = "",
    var token: String = "",
    var gender: Int = 1,
    var first_login: String = "",
    var district_code: String = "",
    var authentication_status: String = "",
    var error_no: String = "",
)
