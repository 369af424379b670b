/*
 * Holds one vehicle's position and identifying details; the coordinates are non-null, while the
 * update timestamp stays mutable.
 */
package com.bralalor.ridesync.teamride.bean

data class MyVehicleLocation(
    val energyType: String?,
    val latitude: Double,
    val longitude: Double,
    val type: String?,
    val typeOfProduct: String?,
    val typeOfVehicle: Int?,
    val vehicleId: String?,
    val vehicleName: String?,
    val vin: String?,
    var updateTimeMills: Long?
)
