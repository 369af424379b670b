// Stand-in for the Mapbox Navigation SDK v2 (com.mapbox.navigation.base): not the real library; a computed route: its line, steps, length and travel time.
package com.mapbox.navigation.base.route

import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point

class NavigationRoute(
    val id: String,
    val routeIndex: Int,
    val routeOptions: RouteOptions,
    val geometry: List<Point>,
    val steps: List<LegStep>,
    /** Metres. */
    val distance: Double,
    /** Seconds. */
    val duration: Double,
) {
    fun lineString(): LineString = LineString.fromLngLats(geometry)
    override fun toString() = "NavigationRoute(id=$id, index=$routeIndex, distance=$distance, duration=$duration)"
}

interface NavigationRouterCallback {
    fun onRoutesReady(routes: List<NavigationRoute>, routerOrigin: RouterOrigin)
    fun onFailure(reasons: List<RouterFailure>, routeOptions: RouteOptions)
    fun onCanceled(routeOptions: RouteOptions, routerOrigin: RouterOrigin)
}

class RouterFailure(val message: String, val throwable: Throwable? = null) {
    override fun toString() = "RouterFailure($message)"
}

sealed class RouterOrigin {
    object Offboard : RouterOrigin()
    object Onboard : RouterOrigin()
}
