/*
 * Holds a status result as an integer code and an optional message.
 */
package com.bralalor.ridesync.entity.resp

data class WebStateBean(
    var errCode: Int,// 0正常  非0异常
    var errMsg: String? = null,
)
