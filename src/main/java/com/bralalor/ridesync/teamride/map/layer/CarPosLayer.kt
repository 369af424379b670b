/*
 * Draws the user's own vehicle positions on a Mapbox map as icon markers, in two groups: entries
 * with typeOfVehicle 1 and all others. showOrUpdateCarsLocation sorts the list into point lists
 * and hands each non-empty one to showVehicleInMap with that group's icon name and its layer and
 * source IDs from SourceAndLayer. showVehicleInMap registers the icons, creates or refreshes a
 * GeoJSON source, and adds a symbol layer once. Nothing happens while getStyle() returns null.
 */
package com.bralalor.ridesync.teamride.map.layer

import android.graphics.BitmapFactory
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.bean.MyVehicleLocation
import com.bralalor.ridesync.teamride.map.Utils
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.getSourceAs

object CarPosLayer {
    fun showOrUpdateCarsLocation(mapView: MapView, apiData: List<MyVehicleLocation>?) {
        val vehiclePoints :ArrayList<Point> = arrayListOf()
        val mMotorcyclePoints :ArrayList<Point> = arrayListOf()
        // A null list acts like an empty one, so both sources get cleared below. An entry is
        // dropped if either coordinate is exactly 0.0; for example, lng 116.4 with lat 0.0 is
        // skipped.
        apiData?.forEach {
            if (it.longitude != 0.0 && it.latitude != 0.0) {
                // Type 1 goes to the two-wheel group; every other value, unknown ones included,
                // falls into the general group.
                when(it.typeOfVehicle) {
                    1 -> {
                        mMotorcyclePoints.add(Point.fromLngLat(it.longitude, it.latitude))
                    }
                    else -> {
                        vehiclePoints.add(Point.fromLngLat(it.longitude, it.latitude))
                    }
                }
            }
        }

        // An empty group is not passed on; its existing source, if any, is emptied instead.
        if(mMotorcyclePoints.isNotEmpty()) {
            showVehicleInMap(mapView, mMotorcyclePoints, "vehicle_2wheel", SourceAndLayer.myVehicleLocationLayerId2, SourceAndLayer.myVehicleLocationSourceId2)
        } else {
            // Only the source data is emptied and the layer stays, so the group shows again as
            // soon as points arrive.
            mapView.mapboxMap.getStyle()?.getSourceAs<GeoJsonSource>(SourceAndLayer.myVehicleLocationSourceId2)?.featureCollection(FeatureCollection.fromFeatures(emptyList<Feature>()))
        }
        if(vehiclePoints.isNotEmpty()) {
            showVehicleInMap(mapView, vehiclePoints, "vehicle", SourceAndLayer.myVehicleLocationLayerId, SourceAndLayer.myVehicleLocationSourceId)
        } else {
            mapView.mapboxMap.getStyle()?.getSourceAs<GeoJsonSource>(SourceAndLayer.myVehicleLocationSourceId)?.featureCollection(FeatureCollection.fromFeatures(emptyList<Feature>()))
        }

    }

    /**
     * The vehicle argument becomes the layer's icon image, so it must equal one of the two image
     * names registered below.
     */
    private fun showVehicleInMap(
        mapView: MapView,
        vehiclePoints: ArrayList<Point>,
        vehicle: String,
        myVehicleLocationLayerId: String,
        myVehicleLocationSourceId: String
    ) {
        if(vehiclePoints.size > 0) {
            mapView.mapboxMap.getStyle()?.let { style ->
                val drawable = BitmapFactory.decodeResource(mapView.resources, R.drawable.ic_team_ride_my_vehicle_location)
                // Both icons are registered on every call, whichever group is drawn, so either
                // layer finds its image by name.
                style.addImage("vehicle", drawable)
                val drawable2 = BitmapFactory.decodeResource(mapView.resources, R.drawable.ic_team_ride_my_vehicle_location_2wheel)
                style.addImage("vehicle_2wheel", drawable2)
                val points = Utils.toPointsFeatureCollection(vehiclePoints)

                val pointsList = vehiclePoints.map {
                    Feature.fromGeometry(it)
                }
                val pointsListFeature = FeatureCollection.fromFeatures(pointsList)

                val sourceId = myVehicleLocationSourceId
                val sources = style.getSource(sourceId) as? GeoJsonSource
                // A new source is filled from the features built above; an existing one is
                // refreshed from Utils.toPointsFeatureCollection instead and keeps its old data
                // when that result is null.
                if (sources == null) {
                    val source2 = geoJsonSource(sourceId) {
                        featureCollection(pointsListFeature)
                    }
                     style.addSource(source2)
                }else {
                    if (points != null) {
                        style.getSourceAs<GeoJsonSource>(sourceId)?.featureCollection(points)
                    }
                }
                val layerId = myVehicleLocationLayerId
                // The layer is created only on the first call for this ID; later calls change only
                // the source, which the layer follows by ID, and the overlap settings keep every
                // marker shown when icons collide.
                if(style.getLayer(layerId) == null) {
                    val newLayer = symbolLayer(layerId, sourceId) {
                        iconImage(vehicle)
                        iconSize(1.0)
                        iconIgnorePlacement(true)
                        iconAllowOverlap(true)
                    }
                    SourceAndLayer.addLayerPriority(style, layerId, newLayer)
                }
            }
        }
    }
}
