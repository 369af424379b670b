/*
 * Holds a mutable, non-null latitude and longitude pair.
 */
package com.bralalor.ridesync.module.home.bean

data class CoordBean(
    var latitude: Double,
    var longitude: Double
)
