package com.lanlatro.httplib.model

/**
 * The envelope of the coroutine endpoints: code 0 is success, 403 not logged in; data holds the result.
 */
data class BaseResponse<T>(
    var code: Int = 0,
    var msg: String = "",
    var data: T
)
