package com.bralalor.ridesync.teamride.bean

import com.google.gson.annotations.SerializedName

/**
 * Same shape as UserDeviceInfoRev, but the GPS payload sits under items (wire keys time, items).
 */
data class UserDeviceInfoReport(
    val iotId: String?,
    @SerializedName("time") val timestamp: Long?,
    @SerializedName("items") val data: UserGPS?
)
