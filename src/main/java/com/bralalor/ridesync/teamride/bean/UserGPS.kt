package com.bralalor.ridesync.teamride.bean

/**
 * Every field is nullable, so readers must handle any one missing.
 */
data class UserGPS(
    val TeamCode: String?, //车队码
    val GPSStatus: Int?,
    val GPSRxLev: Int?,
    val GeoLocation: TeammateLocation?, //经纬度
    val UserId: String?,
    val Nickname:String? //用户名称
)
