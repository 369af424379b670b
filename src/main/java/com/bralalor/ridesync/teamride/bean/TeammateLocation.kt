package com.bralalor.ridesync.teamride.bean

import com.mapbox.geojson.Point

data class TeammateLocation(
    val Angle: Double?,
    val coordinateSystem: Int?,
    var Latitude: Double?,
    var Longitude: Double?,
    val Altitude: Double?
){
    /**
     * Null unless both coordinates are set; Mapbox takes longitude before latitude.
     */
    fun point(): Point? {
        if(Latitude!=null&&Longitude!=null){
            return Point.fromLngLat(Longitude!!, Latitude!!)
        }
        return null

    }
}
