/*
 * Stores a latitude and longitude pair as non-null doubles.
 */
package com.bralalor.motoplay.bean

data class Location(
    val lat: Double,
    val lng: Double
)
