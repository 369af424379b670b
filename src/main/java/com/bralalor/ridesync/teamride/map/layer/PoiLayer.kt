/*
 * Shows points of interest from a PointInMap's GeoJSON as icon markers, or hides them.
 * addOrUpdatePoiLayer chooses between hiding, creating and updating by whether input and features
 * exist and whether the POI layer is already in the style. The layer is never removed, only
 * switched between hidden and visible, so a later call with data can show it again.
 */
package com.bralalor.ridesync.teamride.map.layer

import android.graphics.BitmapFactory
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.bean.PointInMap
import com.bralalor.ridesync.utils.toJsonString
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs

object PoiLayer {
    fun addOrUpdatePoiLayer(mapView: MapView, pointInMap: PointInMap?) {
        val style = mapView.mapboxMap.getStyle() ?: return
        val layById = style.getLayer(SourceAndLayer.poiLayerId)
        if (pointInMap == null) {
            layById?.visibility(Visibility.NONE)
            return
        }
        val geojson = pointInMap.geojson
        val features = geojson?.features
        // With features empty and no layer yet, this check and the next both pass, so an empty
        // source and layer get created.
        if (features.isNullOrEmpty() && layById != null) {
            layById.visibility(Visibility.NONE)
            return
        }
        if (geojson?.features == null) {
            return
        }

        // The bean is serialized to JSON and parsed back so Mapbox receives its own
        // FeatureCollection type.
        val fromJson = FeatureCollection.fromJson(toJsonString(geojson))
        if (layById == null) {
            // 新建
            if (style.getStyleImage("poi") == null) {
                val decodeResource =
                    BitmapFactory.decodeResource(mapView.resources, R.drawable.ic_team_ride_poi)
                style.addImage("poi", decodeResource)
            }
            if (!style.styleSourceExists(SourceAndLayer.poiSourceId)) {
                val source2 = geoJsonSource(SourceAndLayer.poiSourceId) {
                    featureCollection(fromJson)
                }
                style.addSource(source2)
            }
            val layer = SymbolLayer(SourceAndLayer.poiLayerId, SourceAndLayer.poiSourceId)
            layer.iconImage("poi")
            layer.iconAllowOverlap(true)
            SourceAndLayer.addLayerPriority(style, SourceAndLayer.poiLayerId, layer)
        } else {
            // 更新
            style.getSourceAs<GeoJsonSource>(SourceAndLayer.poiSourceId)
                ?.featureCollection(fromJson)
            // Visibility is reset because an earlier call with null or empty data may have hidden
            // the layer.
            layById.visibility(Visibility.VISIBLE)
        }
    }
}
