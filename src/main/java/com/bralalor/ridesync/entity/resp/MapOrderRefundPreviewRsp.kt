/*
 * Refund preview: a fixed amount plus reassignable day, time and unit fields.
 */
package com.bralalor.ridesync.entity.resp

data class MapOrderRefundPreviewRsp(
    val refundAmount: Int,
    var subtractDay: Int,
    var subtractTime: Int,
    var timeUnit: Int
)
