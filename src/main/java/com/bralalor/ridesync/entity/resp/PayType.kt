/*
 * Code and name pair, each defaulting to null when not passed.
 */
package com.bralalor.ridesync.entity.resp

data class PayType(
    val payTypeCode: String? = null, val payTypeName: String? = null
)
