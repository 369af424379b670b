/*
 * Draws the track being recorded as a purple line, reusing one GeoJSON source and one line layer
 * across calls. Each call converts the points with Utils.points2LineFeatureCollection and pushes
 * the result into the source, while the layer is added once and ordered through
 * SourceAndLayer.addLayerPriority.
 */
package com.bralalor.ridesync.teamride.map.layer

import com.bralalor.ridesync.teamride.map.Utils
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.getSourceAs

object DrawingTrackLayer {
    fun drawNowTrack(points: List<Point>, mapView: MapView) {
        mapView.mapboxMap.getStyle()?.let { style ->
            val lineFeatures = Utils.points2LineFeatureCollection(points)
            val sourceId = SourceAndLayer.drawingTrackLayerSourceId

            val sources = style.getSource(sourceId) as? GeoJsonSource
            // If the conversion gives null on the first call, the source is still added but empty,
            // so the layer exists yet draws nothing; on later calls a null result leaves the
            // previous line in place.
            if (sources == null) {
                val source2 = geoJsonSource(sourceId) {
                    if (lineFeatures != null) {
                        featureCollection(lineFeatures)
                    }
                }
                style.addSource(source2)
            }else {
                if (lineFeatures != null) {
                    style.getSourceAs<GeoJsonSource>(sourceId)?.featureCollection(lineFeatures)
                }
            }

            val sourceLayerId = SourceAndLayer.drawingTrackLayerId
            val layerById = style.getLayer(sourceLayerId)
            // Created only once; after that the layer follows source updates through its source
            // ID.
            if(layerById == null) {
                val newLayer = lineLayer(sourceLayerId, sourceId) {
                    lineCap(LineCap.ROUND)
                    lineJoin(LineJoin.BEVEL)
                    lineWidth(6.0)
                    lineColor("#C56CFF")
                }

                SourceAndLayer.addLayerPriority(style, sourceLayerId, newLayer)
            }
        }
    }
}
