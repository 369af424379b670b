// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; draws the route line data into the style as a blue primary line over
// grey alternatives, below the layer named in the options when the style has it.
package com.mapbox.navigation.ui.maps.route.line.api

import android.graphics.Color
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineOptions
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineClearValue
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineError
import com.mapbox.navigation.ui.maps.route.line.model.RouteSetValue

/**
 * Draws each route set as two plain line layers, which are added once and afterwards only given
 * new source data. The SDK builds casing, traffic and other layers, none of which exist here.
 */
class MapboxRouteLineView(val options: MapboxRouteLineOptions) {

    fun renderRouteDrawData(style: Style, routeDrawData: Expected<RouteLineError, RouteSetValue>) {
        routeDrawData.value?.let { draw(style, it.primaryRouteSource, it.alternativeRouteSource) }
    }

    fun renderClearRouteLineValue(style: Style, clearRouteLineValue: Expected<RouteLineError, RouteLineClearValue>) {
        clearRouteLineValue.value?.let { draw(style, it.primaryRouteSource, it.alternativeRouteSource) }
    }

    fun cancel() {}

    private fun draw(style: Style, primary: FeatureCollection, alternatives: FeatureCollection) {
        setData(style, PRIMARY_SOURCE, primary)
        setData(style, ALTERNATIVE_SOURCE, alternatives)
        if (style.getLayer(PRIMARY_LAYER) == null) {
            style.addLayerBelow(line(PRIMARY_LAYER, PRIMARY_SOURCE, Color.rgb(34, 129, 255)), options.routeLineBelowLayerId)
        }
        if (style.getLayer(ALTERNATIVE_LAYER) == null) {
            style.addLayerBelow(line(ALTERNATIVE_LAYER, ALTERNATIVE_SOURCE, Color.rgb(140, 150, 165)), PRIMARY_LAYER)
        }
    }

    private fun setData(style: Style, sourceId: String, data: FeatureCollection) {
        style.getSourceAs<GeoJsonSource>(sourceId)?.featureCollection(data)
            ?: style.addSource(geoJsonSource(sourceId) { featureCollection(data) })
    }

    private fun line(layerId: String, sourceId: String, color: Int) = LineLayer(layerId, sourceId)
        .lineColor(color).lineWidth(6.0).lineCap(LineCap.ROUND).lineJoin(LineJoin.ROUND)

    companion object {
        const val PRIMARY_SOURCE = "mapbox-navigation-route-source"
        const val ALTERNATIVE_SOURCE = "mapbox-navigation-alt-route-source"
        const val PRIMARY_LAYER = "mapbox-navigation-route-layer"
        const val ALTERNATIVE_LAYER = "mapbox-navigation-alt-route-layer"
    }
}
