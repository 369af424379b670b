package com.bralalor.ridesync.entity

import com.bralalor.ridesync.teamride.bean.TeammateLocation
import com.google.gson.annotations.SerializedName

/**
 * geoLocation is non-null, unlike every other field. The wire names (SysVersion, GeoLocation, ...)
 * stay as the broker's messages spell them.
 */
data class DeviceInfo(
    @SerializedName("SysVersion") val sdkVersion: String?,
    @SerializedName("AppVersion") val appVersion: String?,
    @SerializedName("GPSStatus") val deviceStatus: Int?,
    val deviceType: Int?,
    val deviceProfile: Int?,
    val GPS_U: Int? = null,
    val GPSRxLev: Int? = null,
    @SerializedName("GeoLocation") val geoLocation: TeammateLocation,

    )
