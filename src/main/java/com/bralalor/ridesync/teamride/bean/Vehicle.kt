/*
 * Holds one vehicle's id, name, type and bind time, all nullable.
 */
package com.bralalor.ridesync.teamride.bean

data class Vehicle(
    val bindDate: Long?,
    val vehicleId: Long?,
    val vehicleName: String?,
    val vehicleType: String?
)
