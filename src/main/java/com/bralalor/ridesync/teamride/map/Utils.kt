/*
 * Helpers for a Mapbox map: point annotations with per-icon click callbacks, camera easing,
 * screen-center lookup and building GeoJSON collections from point lists. A single-icon add
 * registers its own listener on the shared annotation manager and keeps it in a weak map keyed by
 * the annotation. removeIconFromMap uses that map to unregister the listener. Multi-icon adds
 * register one listener that is not stored. points2LineFeatureCollection output can feed
 * moveCamera, which centers on the vertex average of the first LineString.
 */
package com.bralalor.ridesync.teamride.map

import android.graphics.Bitmap
import com.calnevio.lib.util.ScreenUtil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions

object Utils {
    /**
     * Keys are weak, so an annotation dropped without removeIconFromMap is not kept alive by this
     * map. Each listener captures only the id, not the annotation, so a value never holds its own
     * key.
     */
    private val clickListeners = java.util.WeakHashMap<PointAnnotation, OnPointAnnotationClickListener>()

    /**
     * The manager calls every registered listener on each click, so each listener filters on its
     * own annotation id. Returning false leaves the click unconsumed for the other listeners. If
     * icons A and B are both added here, clicking B runs both listeners, and only B's callback
     * fires.
     */
    fun addIcon2Map(annotationManager: PointAnnotationManager, point: Point, iconBitmap: Bitmap, listener: OnClickListener?): PointAnnotation {
        val create = annotationManager.create(PointAnnotationOptions().withPoint(point).withIconImage(iconBitmap))
        val createId = create.id
        val clickListener = OnPointAnnotationClickListener {
            if (it.id == createId) {
                listener?.onClick(it)
            }
            false
        }
        annotationManager.addClickListener(clickListener)
        clickListeners[create] = clickListener
        return create
    }

    /**
     * A call that leaves out offset resolves to the overload above, since Kotlin prefers the
     * candidate that needs no default arguments. A non-null offset is passed to withIconOffset
     * unchanged.
     */
    fun addIcon2Map(annotationManager: PointAnnotationManager, point: Point, iconBitmap: Bitmap, offset: List<Double>? = null, listener: OnClickListener?): PointAnnotation {
        val create = annotationManager.create(
            offset?.let { PointAnnotationOptions().withPoint(point).withIconOffset(it).withIconImage(iconBitmap) }
            ?: PointAnnotationOptions().withPoint(point).withIconImage(iconBitmap)
        )
        val createId = create.id
        val clickListener = OnPointAnnotationClickListener {
            if (it.id == createId) {
                listener?.onClick(it)
            }
            false
        }
        annotationManager.addClickListener(clickListener)
        clickListeners[create] = clickListener
        return create
    }

    fun addMultiIcons2Map(annotationManager: PointAnnotationManager, mapView: MapView?, points: List<Point>, iconBitmap: Bitmap, listener: OnClickListener?): List<PointAnnotation> {

        val pointAnnotationOptionsList = mutableListOf<PointAnnotationOptions>()

        for (index in points.indices) {
            val pointAnnotationOptions = PointAnnotationOptions().withPoint(points[index]).withIconImage(iconBitmap)
            pointAnnotationOptionsList.add(pointAnnotationOptions)
        }

        // This listener has no id filter. It fires for every annotation on this manager, including
        // ones added by addIcon2Map. It is not stored, so no helper here removes it.
        annotationManager.addClickListener(OnPointAnnotationClickListener {
            listener?.onClick(it)
            false
        })

        // The batch create returns the new annotations in the same order as points.
        return annotationManager.create(pointAnnotationOptionsList)
    }

    fun removeIconFromMap(annotationManager: PointAnnotationManager?, pointAnnotation: PointAnnotation?) {
        if (pointAnnotation != null) {
            annotationManager?.delete(pointAnnotation)
            // The stored listener is unregistered along with the icon. If annotationManager is
            // null, the map entry is still removed.
            clickListeners.remove(pointAnnotation)?.let { annotationManager?.removeClickListener(it) }
        }
    }

    fun removeMultiIconFromMap(annotationManager: PointAnnotationManager?, pointAnnotation: List<PointAnnotation>?) {
        if (pointAnnotation != null) {
            annotationManager?.delete(pointAnnotation)
        }
    }

    fun updateIcon(annotationManager: PointAnnotationManager?, pointAnnotation: PointAnnotation?) {
        if (pointAnnotation != null) {
            // Callers change the annotation's properties first; update then pushes them to the
            // manager.
            annotationManager?.update(pointAnnotation)
        }
    }

    fun moveCameraTo(mapView: MapView, point: Point) {
        // Easing takes 200 ms. The single-point call moveCameraTo(mapView, point) resolves to this
        // overload.
        val animationOptions = MapAnimationOptions.Builder().duration(200L).build()
        val options = CameraOptions.Builder().center(point).build()
        mapView.mapboxMap.easeTo(options, animationOptions)
    }

    fun moveCameraTo(mapView: MapView, point: Point, zoomLevel: Double? = null) {
        val animationOptions = MapAnimationOptions.Builder().duration(200L).build()
        // A null zoom leaves the camera's zoom unchanged and moves only the center.
        val options = CameraOptions.Builder().center(point).zoom(zoomLevel).build()
        mapView.mapboxMap.easeTo(options, animationOptions)
    }

    fun getScreenCenterCoordinate(mapView: MapView): Point {
        val screenWidth = ScreenUtil.getScreenWidth(mapView.context)
        val screenHeight = ScreenUtil.getScreenHeight(mapView.context)
        // Uses the full screen size, not the MapView size, so the result is the map center only if
        // the view fills the screen from the origin. A 1080x2400 screen queries pixel (540, 1200).
        return mapView.mapboxMap.coordinateForPixel(com.mapbox.maps.ScreenCoordinate(screenWidth / 2.0, screenHeight / 2.0))
    }

    fun getFragmentScreenCenterCoordinate(mapView: MapView, navBarHeight: Float): Point {
        val screenWidth = ScreenUtil.getScreenWidth(mapView.context)
        // The bar height is removed before halving: 2400 - 120 = 2280 gives a y of 1140.
        val screenHeight = ScreenUtil.getScreenHeight(mapView.context) - navBarHeight
        return mapView.mapboxMap.coordinateForPixel(com.mapbox.maps.ScreenCoordinate(screenWidth / 2.0, screenHeight / 2.0))
    }

    fun points2LineFeatureCollection(points: List<Point>): FeatureCollection? {
        // A GeoJSON LineString needs at least two positions. Zero or one point, or any failure
        // while building or parsing, returns null.
        if (points.size > 1) {
            try {
                val source = JsonObject()
                source.addProperty("type", "FeatureCollection")
                val featuresArray = JsonArray()
                source.add("features", featuresArray)

                val feature = JsonObject()
                featuresArray.add(feature)
                feature.addProperty("type", "Feature")
                feature.add("properties", JsonObject())
                val geometry = JsonObject()
                feature.add("geometry", geometry)
                geometry.addProperty("type", "LineString")
                val coordinates = JsonArray()
                geometry.add("coordinates", coordinates)

                for (point in points) {
                    val pointArray = JsonArray()
                    // GeoJSON positions are ordered longitude first, then latitude.
                    pointArray.add(point.longitude())
                    pointArray.add(point.latitude())
                    coordinates.add(pointArray)
                }

                return FeatureCollection.fromJson(source.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * All points go into one MultiPoint feature, not one feature per point. An empty list returns
     * null.
     */
    fun toPointsFeatureCollection(points: List<Point>): FeatureCollection? {
        if (points.isNotEmpty()) {
            try {
                val source = JsonObject()
                source.addProperty("type", "FeatureCollection")
                val featuresArray = JsonArray()
                source.add("features", featuresArray)

                val feature = JsonObject()
                featuresArray.add(feature)
                feature.addProperty("type", "Feature")
                feature.add("properties", JsonObject())
                val geometry = JsonObject()
                feature.add("geometry", geometry)
                geometry.addProperty("type", "MultiPoint")
                val coordinates = JsonArray()
                geometry.add("coordinates", coordinates)

                for (point in points) {
                    val pointArray = JsonArray()
                    pointArray.add(point.longitude())
                    pointArray.add(point.latitude())
                    coordinates.add(pointArray)
                }

                return FeatureCollection.fromJson(source.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun moveCamera(mapView: MapView, featureCollection: FeatureCollection) {
        val point = getCenterOfLine(featureCollection)
        point?.let {
            val animationOptions = MapAnimationOptions.Builder().duration(200L).build()
            // The zoom is fixed at 13. Nothing happens when getCenterOfLine returns null.
            val options = CameraOptions.Builder().center(it).zoom(13.0).build()
            mapView.mapboxMap.easeTo(options, animationOptions)
        }
    }

    /**
     * Only LineString geometries contribute, and their coordinates are joined in feature order. A
     * MultiPoint from toPointsFeatureCollection adds nothing.
     */
    fun getFeatureCollectionPoints(featureCollection: FeatureCollection): List<Point> {
        val points = mutableListOf<Point>()
        featureCollection.features()?.let { features ->
            features.forEach { feature ->
                (feature.geometry() as? LineString)?.coordinates()?.let { coordinates ->
                    points.addAll(coordinates)
                }
            }
        }
        return points
    }

    /**
     * Returns the plain mean of the first LineString's vertices, not a length-weighted midpoint,
     * so dense vertices pull it their way. Vertices (0,0), (2,0) and (4,4) as lng,lat give
     * longitude 2 and latitude 4/3.
     */
    fun getCenterOfLine(featureCollection: FeatureCollection): Point? {
        val features = featureCollection.features() ?: return null
        val lineStringFeature = features.firstOrNull { it.geometry() is LineString } ?: return null
        val lineString = lineStringFeature.geometry() as? LineString ?: return null
        val coordinates = lineString.coordinates()
        val pointCount = coordinates.size

        if (pointCount < 2) return null

        var totalLatitude = 0.0
        var totalLongitude = 0.0

        for (point in coordinates) {
            totalLatitude += point.latitude()
            totalLongitude += point.longitude()
        }

        val centerLatitude = totalLatitude / pointCount
        val centerLongitude = totalLongitude / pointCount

        return Point.fromLngLat(centerLongitude, centerLatitude)
    }

    /**
     * Receives the clicked annotation from the add helpers above.
     */
    interface OnClickListener {
        fun onClick(annotation: PointAnnotation)
    }
}
