// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; turns routes into line data: the first is the primary route, the others
// alternatives.
package com.mapbox.navigation.ui.maps.route.line.api

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineOptions
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineClearValue
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineError
import com.mapbox.navigation.ui.maps.route.line.model.RouteSetValue

/**
 * Unlike the SDK, the line data here carries no traffic congestion and ignores the vanishing and
 * soft gradient options. cancel does nothing.
 */
class MapboxRouteLineApi(val options: MapboxRouteLineOptions) {
    var routes: List<NavigationRoute> = emptyList()
        private set

    fun setNavigationRoutes(
        newRoutes: List<NavigationRoute>,
        consumer: MapboxNavigationConsumer<Expected<RouteLineError, RouteSetValue>>,
    ) {
        routes = newRoutes
        val features = newRoutes.map { Feature.fromGeometry(it.lineString()).apply { addStringProperty("routeId", it.id) } }
        consumer.accept(Expected.ofValue(RouteSetValue(
            FeatureCollection.fromFeatures(features.take(1)),
            FeatureCollection.fromFeatures(features.drop(1))
        )))
    }

    fun clearRouteLine(consumer: MapboxNavigationConsumer<Expected<RouteLineError, RouteLineClearValue>>) {
        routes = emptyList()
        val empty = FeatureCollection.fromFeatures(emptyList<Feature>())
        consumer.accept(Expected.ofValue(RouteLineClearValue(empty, empty)))
    }

    fun cancel() {}
}
