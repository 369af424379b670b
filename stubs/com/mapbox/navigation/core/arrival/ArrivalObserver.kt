// Stand-in for the Mapbox Navigation SDK v2 (com.mapbox.navigation.core): not the real library; told when the trip reaches a waypoint or the destination.
package com.mapbox.navigation.core.arrival

import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress

interface ArrivalObserver {
    fun onWaypointArrival(routeProgress: RouteProgress)
    fun onNextRouteLegStart(routeLegProgress: RouteLegProgress)
    fun onFinalDestinationArrival(routeProgress: RouteProgress)
}
