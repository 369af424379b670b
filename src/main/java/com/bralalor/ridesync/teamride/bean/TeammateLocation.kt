package com.bralalor.ridesync.teamride.bean

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

// Named as the senders and readers name them; the wire keys stay the capitalised ones.
data class TeammateLocation(
    @SerializedName("Angle") val angel: Double?,
    val deviceInLocation: Int? = null,
    @SerializedName("Latitude") var latitude: Double?,
    @SerializedName("Longitude") var longitude: Double?,
    @SerializedName("Altitude") val altitude: Double?,
    val coordinateSystem: Int? = null
){
    /** The heading under the name the map layer reads. */
    val angle: Double? get() = angel

    /**
     * Null unless both coordinates are set; Mapbox takes longitude before latitude.
     */
    fun point(): Point? {
        if(latitude!=null&&longitude!=null){
            return Point.fromLngLat(longitude!!, latitude!!)
        }
        return null

    }
}
