/*
 * Success means code is exactly "0"; the default "" reads as failure, and responseMsg turns a null
 * msg into "".
 */
package com.calnevio.lib.net

abstract class BaseResponse<T> {
    var code: String = ""
    var msg: String? = null
    var data: T? = null
    val responseMsg: String
        get() = msg ?: ""
    val responseCode: String
        get() = code

    abstract val responseData: T?

    fun isSuccess(): Boolean = code == "0"
}
