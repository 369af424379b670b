/*
 * Holds a place's name, address, distance and coordinates, plus optional timestamps and a vehicle
 * id; the time fields default to 0 and vehicleId to null when they are omitted.
 */
package com.bralalor.ridesync.teamride.bean

data class SearchMarkerInfo(
    val name: String?,
    val address: String?,
    val dis: Double?,
    val lat: Double?,
    val lon: Double?,
    val createTime: Long? = 0,
    val updateTimeMills: Long? = 0,
    val vehicleId: String? = null
) {
    // The names the readers use for the same values.
    val locationName: String? get() = name
    /**
     * These getters are recomputed on every read, so they always match their source fields and
     * take no part in equals, hashCode, toString or copy.
     */
    val streetName: String? get() = address
    val distance: Double? get() = dis
    val lng: Double? get() = lon
}
