package com.bralalor.ridesync.entity

/**
 * Every field may be null, so callers must null-check before use.
 */
data class MQTTBizHeartBean(
    val iotId: String?,
    val time: Long?,
    val items: DeviceInfo?,
)
