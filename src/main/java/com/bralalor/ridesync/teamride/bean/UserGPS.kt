package com.bralalor.ridesync.teamride.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so readers must handle any one missing. Named as the code names them;
 * the wire keys stay the capitalised ones (TeamCode, GeoLocation, ...).
 */
data class UserGPS(
    @SerializedName("TeamCode") val teamCode: String?, //车队码
    @SerializedName("GPSStatus") val gpsStatus: Int? = null,
    @SerializedName("GPSRxLev") val gpsRxLev: Int? = null,
    @SerializedName("GeoLocation") val geoLocation: TeammateLocation?, //经纬度
    @SerializedName("UserId") val userId: String?,
    @SerializedName("Nickname") val nickname: String?, //用户名称
    val deviceType: Int? = null,
    val profile: Int? = null
)
