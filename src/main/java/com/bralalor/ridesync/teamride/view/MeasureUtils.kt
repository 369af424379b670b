/*
 * Holds a map distance helper and the stored distance-unit preference used by the team ride views.
 */
package com.bralalor.ridesync.teamride.view

import com.calnevio.lib.base.CacheKey
import com.calnevio.lib.util.SPUtil
import com.bralalor.ridesync.App
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants.UNIT_METERS
import com.mapbox.turf.TurfMeasurement

fun Point.distanceFromCurrentPosition(): Double {
    val point = this

    // A missing position, or one with latitude or longitude exactly 0.0, counts as unknown and
    // yields 0.0 metres instead of a distance.
    return if (TeamRideMapController.currentPosition != null && TeamRideMapController.currentPosition?.latitude() != 0.0 && TeamRideMapController.currentPosition?.longitude() != 0.0) {
        TurfMeasurement.distance(point, TeamRideMapController.currentPosition!!, UNIT_METERS)
    } else {
        0.0
    }
}

/** Property form of getAppDistanceUnit() for callers that read it as a value. */
val appDistanceUnit: String
    @JvmName("appDistanceUnit") get() = getAppDistanceUnit()

fun getAppDistanceUnit(): String {
    // Reads the unit from SPUtil under CacheKey.APP_UNIT, passing "mile" as the default, and casts
    // the result to String.
    return SPUtil.get(App.INSTANCE, CacheKey.APP_UNIT, "mile") as String
}
