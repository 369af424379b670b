// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; works out the following camera (on the location, heading up) and the
// overview camera (the rest of the route and the location in view) from the route, progress and location.
package com.mapbox.navigation.ui.maps.camera.data

import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMisc
import java.util.concurrent.CopyOnWriteArraySet

/**
 * In this stub, evaluate() builds the following camera at a fixed zoom of 16.5 with no pitch, then
 * tells observers. The SDK works out the zoom and pitch from the route ahead.
 */
class ViewportData(val cameraForFollowing: CameraOptions, val cameraForOverview: CameraOptions)

fun interface ViewportDataSourceUpdateObserver {
    fun viewportDataSourceUpdated(viewportData: ViewportData)
}

class MapboxNavigationViewportDataSource(private val mapboxMap: MapboxMap) {
    var overviewPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    var followingPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    private var route: NavigationRoute? = null
    private var traveled = 0.0
    private var location: Location? = null
    private var viewportData = ViewportData(CameraOptions.Builder().build(), CameraOptions.Builder().build())
    private val observers = CopyOnWriteArraySet<ViewportDataSourceUpdateObserver>()

    fun onRouteChanged(route: NavigationRoute) { this.route = route; traveled = 0.0 }
    fun onRouteProgressChanged(routeProgress: RouteProgress) {
        route = routeProgress.navigationRoute
        traveled = routeProgress.distanceTraveled.toDouble()
    }
    fun onLocationChanged(location: Location) { this.location = location }
    fun clearRouteData() { route = null; traveled = 0.0 }

    fun getViewportData() = viewportData

    fun registerUpdateObserver(observer: ViewportDataSourceUpdateObserver) { observers.add(observer) }

    fun evaluate() {
        val here = location?.let { Point.fromLngLat(it.longitude, it.latitude) }
        val following = CameraOptions.Builder()
            .center(here ?: mapboxMap.cameraState.center)
            .zoom(16.5)
            .bearing(location?.takeIf { it.hasBearing() }?.bearing?.toDouble() ?: mapboxMap.cameraState.bearing)
            .padding(followingPadding)
            .build()
        val points = ArrayList<Point>()
        route?.let { r ->
            points.addAll(if (traveled > 0 && traveled < r.distance && r.geometry.size > 1) {
                TurfMisc.lineSliceAlong(r.lineString(), traveled, r.distance, TurfConstants.UNIT_METERS).coordinates()
            } else r.geometry)
        }
        here?.let { points.add(it) }
        val overview = if (points.isEmpty()) following else mapboxMap.cameraForCoordinates(points, overviewPadding, 0.0, 0.0)
        viewportData = ViewportData(following, overview)
        observers.forEach { it.viewportDataSourceUpdated(viewportData) }
    }
}
