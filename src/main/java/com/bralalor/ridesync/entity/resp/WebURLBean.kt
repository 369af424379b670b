/*
 * Carries an integer code together with a URL that may be null.
 */
package com.bralalor.ridesync.entity.resp

data class WebURLBean(
    var errCode: Int,
    var url: String?,
)
