// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; maneuver arrows (this stand-in draws none, so clearing removes any
// arrow source data left in the style).
package com.mapbox.navigation.ui.maps.route.arrow.api

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.navigation.ui.maps.route.arrow.model.ClearArrowsValue
import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions

class MapboxRouteArrowApi {
    fun clearArrows(): ClearArrowsValue = ClearArrowsValue()
}

class MapboxRouteArrowView(val options: RouteArrowOptions) {
    fun render(style: Style, clearArrowsValue: ClearArrowsValue) {
        style.getSourceAs<GeoJsonSource>(ARROW_SOURCE)?.featureCollection(FeatureCollection.fromFeatures(emptyList<Feature>()))
    }

    companion object {
        const val ARROW_SOURCE = "mapbox-navigation-arrow-shaft-source"
    }
}
