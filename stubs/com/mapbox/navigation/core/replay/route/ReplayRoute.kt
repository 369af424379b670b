// Stand-in for the Mapbox Navigation SDK v2 route replay: not the real library. Turns locations and routes into
// replay events; the progress observer feeds a new route's line to the replayer, one event a second at route speed.
package com.mapbox.navigation.core.replay.route

import android.location.Location
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.replay.MapboxReplayer
import com.mapbox.navigation.core.replay.ReplayEventBase
import com.mapbox.navigation.core.replay.ReplayEventLocation
import com.mapbox.navigation.core.replay.ReplayEventUpdateLocation
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement

class ReplayRouteMapper {
    companion object {
        @JvmStatic
        fun mapToUpdateLocation(eventTimestamp: Double, location: Location): ReplayEventBase =
            ReplayEventUpdateLocation(eventTimestamp, ReplayEventLocation(
                location.longitude, location.latitude, location.provider,
                if (location.hasBearing()) location.bearing.toDouble() else null,
                if (location.hasSpeed()) location.speed.toDouble() else null))

        /** One event per second of travel along the route line. */
        @JvmStatic
        fun mapRoute(route: NavigationRoute, startTimestamp: Double): List<ReplayEventBase> {
            val speed = if (route.duration > 0) route.distance / route.duration else 13.9
            val events = ArrayList<ReplayEventBase>()
            var traveled = 0.0
            var t = startTimestamp
            while (traveled <= route.distance) {
                val p = TurfMeasurement.along(route.geometry, traveled, TurfConstants.UNIT_METERS)
                events.add(ReplayEventUpdateLocation(t, ReplayEventLocation(p.longitude(), p.latitude(), "ReplayRoute", null, speed)))
                traveled += speed
                t += 1.0
            }
            return events
        }
    }
}

class ReplayProgressObserver(private val mapboxReplayer: MapboxReplayer) : RouteProgressObserver {
    private var currentRouteId: String? = null

    override fun onRouteProgressChanged(routeProgress: RouteProgress) {
        val route = routeProgress.navigationRoute
        if (route.id == currentRouteId) return
        currentRouteId = route.id
        mapboxReplayer.clearEvents()
        mapboxReplayer.pushEvents(ReplayRouteMapper.mapRoute(route, 0.0))
    }
}
