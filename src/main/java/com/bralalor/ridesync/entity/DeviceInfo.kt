package com.bralalor.ridesync.entity

import com.bralalor.ridesync.teamride.bean.TeammateLocation

/**
 * GeoLocation is non-null, unlike every other field.
 */
data class DeviceInfo(
    val SysVersion: String?,
    val AppVersion: String?,
    val GPSStatus: Int?,
    val GPS_U: Int?,
    val GPSRxLev: Int?,
    val GeoLocation: TeammateLocation,

    )
