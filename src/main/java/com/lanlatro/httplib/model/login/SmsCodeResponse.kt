/*
 * Pairs a code with an error_no, both strings that default to empty.
 */
package com.lanlatro.httplib.model.login

data class SmsCodeResponse(
        var code: String = "",
        var error_no: String = ""
)
