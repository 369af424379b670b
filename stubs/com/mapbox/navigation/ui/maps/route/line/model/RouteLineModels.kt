// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; route line options and the values passed from the route line API to its view.
package com.mapbox.navigation.ui.maps.route.line.model

import android.content.Context
import com.mapbox.geojson.FeatureCollection

class MapboxRouteLineOptions private constructor(
    val routeLineBelowLayerId: String?,
    val vanishingRouteLineEnabled: Boolean,
    val displaySoftGradientForTraffic: Boolean,
) {
    class Builder(private val context: Context) {
        private var belowLayerId: String? = null
        private var vanishing = false
        private var softGradient = false

        fun withRouteLineBelowLayerId(layerId: String) = apply { belowLayerId = layerId }
        fun withVanishingRouteLineEnabled(enabled: Boolean) = apply { vanishing = enabled }
        fun displaySoftGradientForTraffic(enabled: Boolean) = apply { softGradient = enabled }
        fun build() = MapboxRouteLineOptions(belowLayerId, vanishing, softGradient)
    }
}

class RouteLineError(val errorMessage: String, val throwable: Throwable? = null)

class RouteSetValue(val primaryRouteSource: FeatureCollection, val alternativeRouteSource: FeatureCollection)

class RouteLineClearValue(val primaryRouteSource: FeatureCollection, val alternativeRouteSource: FeatureCollection)
