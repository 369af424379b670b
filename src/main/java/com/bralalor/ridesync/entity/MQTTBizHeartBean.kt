/*
 * Gson-mapped heartbeat message, where the JSON keys time and items fill timestamp and data.
 */
package com.bralalor.ridesync.entity

import com.google.gson.annotations.SerializedName

data class MQTTBizHeartBean(
    val iotId: String?,
    @SerializedName("time") val timestamp: Long?,
    @SerializedName("items") val data: DeviceInfo?,
)
