package com.bralalor.ridesync.entity.resp

/**
 * @Description  :购买记录
 */
data class MapOrderRecordBean(
    val title: String? = null,
    val id: String? = null,
    val createDate: Long,
    val availableTime: Int,
    val payAmount: String? = null,
    val payState: String? = null,
    val payStateMessage: String? = null,
    val refundAllowed: Boolean,
    val symbol: String? = null,
    val timeUnit: Int
)
