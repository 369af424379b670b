/*
 * Carries a named point's address, latitude, longitude and an integer coordinate-system code; all
 * are nullable.
 */
package com.bralalor.ridesync.teamride.bean

data class SaveWayPointReq(
    val address: String?,
    val coordinateSystem: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val pointName: String?
)
