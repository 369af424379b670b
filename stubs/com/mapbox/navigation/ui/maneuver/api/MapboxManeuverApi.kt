// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; the maneuver API (no shield downloads in this stand-in).
package com.mapbox.navigation.ui.maneuver.api

import com.mapbox.navigation.core.formatter.MapboxDistanceFormatter
import com.mapbox.navigation.ui.maneuver.model.Maneuver
import com.mapbox.navigation.ui.maneuver.model.RoadShield
import com.mapbox.navigation.ui.maneuver.model.RoadShieldError

fun interface RoadShieldCallback {
    fun onRoadShields(maneuvers: List<Maneuver>, shields: Map<String, RoadShield?>, errors: Map<String, RoadShieldError>)
}

class MapboxManeuverApi(val formatter: MapboxDistanceFormatter) {
    private var cancelled = false

    fun cancel() { cancelled = true }
}
