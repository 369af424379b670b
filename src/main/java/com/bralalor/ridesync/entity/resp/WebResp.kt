/*
 * Holds a response as two nullable strings named success and fail.
 */
package com.bralalor.ridesync.entity.resp

data class WebResp(
    var success: String?,
    var fail: String?,
)
