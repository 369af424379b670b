/*
 * Groups three non-null strings named success, fail and complete.
 */
package com.bralalor.ridesync.entity.resp

data class WebTypeBean(
    var success: String,
    var fail: String,
    var complete: String,
)
