/*
 * Computes the distance in metres between two coordinates. One method uses the spherical law of
 * cosines and the other uses the chord between points on a unit sphere.
 */
package com.bralalor.ridesync.utils

import com.calnevio.lib.gps.LatLngWrap
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

class MapDistanceUtil {
    companion object {
        private const val EARTH_RADIUS = 6378.137

        fun getDistance(longitude1: Double, latitude1: Double, longitude2: Double, latitude2: Double): Double? {
            val Lat1 = latitude1 * (Math.PI / 180) // 纬度1
            val Lat2 = latitude2 * (Math.PI / 180) // 纬度2
            val b = longitude1 * (Math.PI / 180) - longitude2 * (Math.PI / 180) // 经度之差
            // The clamp keeps rounding just above 1 from turning acos into NaN for identical
            // points. Example: a 1° latitude gap on one meridian gives acos(cos 1°) = 0.017453
            // rad, times 6378137 m, which is about 111,319 m.
            return acos(
                (sin(Lat1) * sin(Lat2)
                        + cos(Lat1) * cos(Lat2) * cos(b)).coerceIn(-1.0, 1.0)
            ) * EARTH_RADIUS * 1000
        }

        fun calculateLineDistance(p1: LatLngWrap?, p2: LatLngWrap?): Float {
            // A null point on either side gives a distance of 0.
            if (p1 == null || p2 == null) return 0f

            val radLng1 = p1.longitude * 0.01745329251994329
            val radLat1 = p1.latitude * 0.01745329251994329
            val radLng2 = p2.longitude * 0.01745329251994329
            val radLat2 = p2.latitude * 0.01745329251994329
            // 两点在单位球上的直角坐标
            val x1 = cos(radLng1) * cos(radLat1)
            val y1 = cos(radLat1) * sin(radLng1)
            val z1 = sin(radLat1)
            val x2 = cos(radLng2) * cos(radLat2)
            val y2 = cos(radLat2) * sin(radLng2)
            val z2 = sin(radLat2)
            // The straight-line gap between the two unit vectors is 0 for identical points. That
            // makes asin return 0, so the distance is 0.
            val chord = Math.sqrt(
                (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) + (z1 - z2) * (z1 - z2)
            )
            // 弦长换算为球面距离（单位m），1.27420015798544E7 为地球直径
            return (Math.asin(chord / 2.0) * 1.27420015798544E7).toFloat()
        }

    }
}
