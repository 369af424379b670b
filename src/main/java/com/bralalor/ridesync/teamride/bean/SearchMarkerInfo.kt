package com.bralalor.ridesync.teamride.bean

/**
 * Omitted createTime and updateTimeMills become 0, not null, though an explicit null is still
 * accepted.
 */
data class SearchMarkerInfo(
    val locationName: String?,
    val streetName: String?,
    val distance: Double?,
    val lat: Double?,
    val lng: Double?,
    val createTime: Long? = 0,
    val updateTimeMills: Long? = 0,
    val vehicleId: String? = null
)
