/*
 * Holds shared map state and helpers for a Mapbox MapView: route and location holders,
 * density-scaled padding presets, map setup, camera moves, route-string parsing and
 * point-annotation icons. The route-fitting updateCamera finds the bounding box of a point list
 * and picks a zoom with getZoom from the box's diagonal distance. It then hands the box centre and
 * zoom to the coordinate updateCamera, which eases the camera. The icon helpers create an
 * annotation manager on each call and record every created annotation against its manager in
 * iconManagers. removeIconFromMap and updateIcon find the manager again by looking up the
 * annotation, so they only act on annotations recorded there.
 */
package com.bralalor.map_module.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.location.Location
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.ui.maps.location.NavigationLocationProvider
import java.util.ArrayList
import java.util.Locale

object MapBoxUtils {

    // mapbox路线
    var navigationRoute: NavigationRoute? = null
    // 时间跟位置 location提供者
    val navigationLocationProvider = NavigationLocationProvider()
    /**
     * Non-null from the start, so getPersonLocation never returns null; its coordinates stay at
     * Location's defaults until setPersonLocation runs, while starLocation and endLocation stay
     * null until set.
     */
    var personLocation: Location = Location("")
    var starLocation: Location? = null
    var endLocation: Location? = null
    // Java-style accessors, the form several screens call them in.
    @JvmName("readPersonLocation") fun getPersonLocation() = personLocation
    @JvmName("writePersonLocation") fun setPersonLocation(location: Location) { personLocation = location }
    @JvmName("writeStarLocation") fun setStarLocation(location: Location?) { starLocation = location }
    @JvmName("readEndLocation") fun getEndLocation() = endLocation
    @JvmName("writeEndLocation") fun setEndLocation(location: Location?) { endLocation = location }
    @JvmName("readNavigationRoute") fun getNavigationRoute() = navigationRoute
    const val POINT_INFO = "point_info"
    const val SEARCH_START = "SEARCH_START"
    const val SEARCH_END = "SEARCH_END"
    // 图标与创建它的annotation manager对应关系
    private val iconManagers = mutableMapOf<PointAnnotation, PointAnnotationManager>()

    /**
     * Read from the system resources once, on first use of any padding below; each dp figure is
     * multiplied by it, so 40 dp at density 2.75 becomes 110 px.
     */
    private val pixelDensity by lazy { Resources.getSystem().displayMetrics.density }
    /**
     * EdgeInsets arguments run top, left, bottom, right; the portrait presets leave more room at
     * top and bottom than at the sides.
     */
    val overviewPadding: EdgeInsets by lazy {
        EdgeInsets(
            140.0 * pixelDensity,
            40.0 * pixelDensity,
            120.0 * pixelDensity,
            40.0 * pixelDensity
        )
    }
    /**
     * The landscape presets move most of the free room to the left side (380 dp) and keep the top
     * small.
     */
    val landscapeOverviewPadding: EdgeInsets by lazy {
        EdgeInsets(
            30.0 * pixelDensity,
            380.0 * pixelDensity,
            110.0 * pixelDensity,
            20.0 * pixelDensity
        )
    }

    /**
     * Larger top and bottom margins than overviewPadding.
     */
    val followingPadding: EdgeInsets by lazy {
        EdgeInsets(
            180.0 * pixelDensity,
            40.0 * pixelDensity,
            150.0 * pixelDensity,
            40.0 * pixelDensity
        )
    }

    val landscapeFollowingPadding: EdgeInsets by lazy {
        EdgeInsets(
            30.0 * pixelDensity,
            380.0 * pixelDensity,
            110.0 * pixelDensity,
            40.0 * pixelDensity
        )
    }


    /**
     * 配置mapbox
     */
    fun config(
        mapView: MapView,
        locale: Locale? = Locale("zh", "CN"),
        loadStyle: (Style) -> Unit = {},
        initLoadMapStyle: (Boolean) -> Unit
    ) {
        // Hides the logo, attribution, compass and scale bar before the style starts loading.
        mapView.logo.enabled = false
        mapView.attribution.enabled = false
        mapView.compass.enabled = false
        mapView.scalebar.enabled = false
        // The lambda runs only once the style has loaded, so loadStyle is called with a style it
        // can use.
        mapView.getMapboxMap().loadStyleUri(
            "mapbox://styles/mapbox/light-v10"
        ) {
            // initLoadMapStyle fires before label localization and loadStyle run, so its callback
            // sees the style without either applied.
            initLoadMapStyle.invoke(true)
            // A null locale keeps the style's own label language; the default localizes labels to
            // Chinese (China).
            if (locale != null) {
                it.localizeLabels(locale)
            }
            loadStyle.invoke(it)
        }
    }

    /**
     * 移动镜头
     */
    fun updateCamera(
        mapView: MapView?,
        lon: Double?,
        lat: Double?,
        zoom: Double? = 13.5,
        bearing0: Boolean = false
    ) {
        // Both branches animate over 200 ms.
        val mapAnimationOptions = MapAnimationOptions.Builder().duration(200).build()
        // With bearing0 the map also turns back to north-up; otherwise the current bearing is
        // kept.
        if (bearing0) {
            // A null lon or lat falls back to 0.0, and a null mapView makes the call do nothing.
            // This padding is a fixed pixel figure, not multiplied by pixelDensity as the presets
            // are.
            mapView?.camera?.easeTo(
                CameraOptions.Builder().center(Point.fromLngLat(lon ?: 0.0, lat ?: 0.0))
                    .zoom(zoom).bearing(0.0).padding(EdgeInsets(50.0, 25.0, 50.0, 25.0)).build(),
                mapAnimationOptions
            )
        } else {
            mapView?.camera?.easeTo(
                CameraOptions.Builder().center(Point.fromLngLat(lon ?: 0.0, lat ?: 0.0))
                    .zoom(zoom).padding(EdgeInsets(50.0, 25.0, 50.0, 25.0)).build(),
                mapAnimationOptions
            )
        }
    }

    /**
     * 比例尺
     *
     * 移动地图来能够完整显示整条路线
     *
     */
    fun updateCamera(
        mapView: MapView,
        routeCoordinateList: List<Point?>? = null,
        office: Double = 0.0,
        bearing0: Boolean = false
    ) {
        // Any exception while building the bounds or the zoom is printed and leaves the camera
        // where it is.
        try {
            if (routeCoordinateList.isNullOrEmpty()) {
                return
            }
            // A single point gives no box to fit, so the method returns without moving the camera.
            if (routeCoordinateList.size < 2) {
                return
            }
            // maxLng and minLng track the largest and smallest longitude, maxLat and minLat the
            // largest and smallest latitude.
            var maxLng = routeCoordinateList.first()?.longitude() ?: 0.0
            var maxLat = routeCoordinateList.first()?.latitude() ?: 0.0
            var minLng = routeCoordinateList.first()?.longitude() ?: 0.0
            var minLat = routeCoordinateList.first()?.latitude() ?: 0.0
            routeCoordinateList.forEach {
                // A null point counts as (0, 0), which stretches the box out to the equator and
                // the prime meridian.
                val lon = it?.longitude() ?: 0.0
                val lat = it?.latitude() ?: 0.0
                if (lon > maxLng) {
                    maxLng = lon
                }
                if (lon < minLng) {
                    minLng = lon
                }
                if (lat > maxLat) {
                    maxLat = lat
                }
                if (lat < minLat) {
                    minLat = lat
                }
            }
            val coordinateBounds =
                CoordinateBounds(Point.fromLngLat(minLng, minLat), Point.fromLngLat(maxLng, maxLat), true)
            // The centre is the midpoint of the box; for latitudes 30.0 and 31.0 it is 30.5.
            val latitudeAverage =
                coordinateBounds.southwest.latitude() + (coordinateBounds.northeast.latitude() - coordinateBounds.southwest.latitude()) * 0.5
            val longitudeAverage =
                coordinateBounds.southwest.longitude() + (coordinateBounds.northeast.longitude() - coordinateBounds.southwest.longitude()) * 0.5
            // office is added to getZoom's level, so a negative value zooms out for extra margin:
            // level 11 with office -0.5 eases to 10.5.
            val zoom = getZoom(maxLng, minLng, maxLat, minLat)
            updateCamera(
                mapView,
                longitudeAverage,
                latitudeAverage,
                zoom.plus(office),
                bearing0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 字符串转coors
     */
    fun t2MapboxRoute(route: String?): FeatureCollection? {
        // A null route returns null without building anything.
        return if (route == null) {
            null
        } else {
            try {
                // Builds the GeoJSON by hand as one Feature with empty properties and a LineString
                // geometry, then parses the text back into a FeatureCollection.
                val jsonObject = JsonObject()
                jsonObject.addProperty("type", "FeatureCollection")
                val jsonArray = JsonArray()
                jsonObject.add("features", jsonArray)
                val feature = JsonObject()
                jsonArray.add(feature)
                feature.addProperty("type", "Feature")
                feature.add("properties", JsonObject())
                val geometry = JsonObject()
                feature.add("geometry", geometry)
                geometry.addProperty("type", "LineString")
                val coordinates = JsonArray()
                geometry.add("coordinates", coordinates)

                // The input is points joined by '&', each written 'lon,lat';
                // "116.3,39.9&116.4,39.95" gives a LineString of two coordinates. Fields after the
                // second in a pair are ignored, and a pair with no comma throws, which the catch
                // turns into a null result.
                route.split("&").forEach {
                    val coorsp = JsonArray()
                    coordinates.add(coorsp)
                    val coors = it.split(",")
                    coorsp.add(coors[0])
                    coorsp.add(coors[1])
                }
                println(jsonObject.toString())
                return FeatureCollection.fromJson(jsonObject.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * 根据经纬度点的位置，返回一个缩放级别,使得这两个点都包含在mapbox地图视图中
     * @param maxLng
     * @param minLng
     * @param maxLat
     * @param minLat
     * @return zoom level
     */
    fun getZoom(maxLng: Double, minLng: Double, maxLat: Double, minLat: Double): Double {
        // Distance thresholds in metres, in ascending order; the index of the first one longer
        // than the box diagonal sets the zoom level.
        val scales = listOf(
            50,
            100,
            200,
            500,
            1000,
            2000,
            5000,
            10000,
            20000,
            25000,
            50000,
            100000,
            200000,
            500000,
            1000000,
            2000000
        )
        val northEast = Point.fromLngLat(maxLng, maxLat)
        val southWest = Point.fromLngLat(minLng, minLat)
        try {
            val result = FloatArray(3)
            // result[0] receives the distance in metres between the box's north-east and
            // south-west corners.
            Location.distanceBetween(
                northEast?.latitude() ?: 0.0,
                northEast?.longitude() ?: 0.0,
                southWest?.latitude() ?: 0.0,
                southWest?.longitude() ?: 0.0,

                result
            )
            // The level is 18 minus the index of the first threshold above the distance: a 3,000 m
            // diagonal first falls under 5000 at index 6, giving level 12. With 16 thresholds the
            // lowest level reached here is 3.
            scales.forEachIndexed { index, scale ->
                if (scale - result[0] > 0) {
                    return (18 - index).toDouble().takeIf { it > 0 } ?: 0.0
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached when the distance is at least 2,000,000 m or distanceBetween throws, giving a
        // wide view at level 2.
        return 2.0
    }

    /**
     * 添加图标
     */
    fun addIcon2Map(
        mapView: MapView?, point: Point, iconBitmap: Bitmap,
        listener: OnClickListener?
    ): PointAnnotation? {
        // Each call creates a new manager, so every icon added here gets its own manager and click
        // listener; a null mapView makes the method return null.
        val pointAnnotationManager = mapView?.annotations?.createPointAnnotationManager()

        val pointAnnotationOptions: PointAnnotationOptions = PointAnnotationOptions()
            .withPoint(point)
            .withIconImage(iconBitmap)
        val addAnnotation = pointAnnotationManager?.create(pointAnnotationOptions)
        // Recording the manager is what lets removeIconFromMap and updateIcon reach this icon
        // later.
        if (addAnnotation != null && pointAnnotationManager != null) {
            iconManagers[addAnnotation] = pointAnnotationManager
        }
        // Only clicks on this icon reach the listener; returning false leaves the click
        // unconsumed, so other click listeners can handle it too.
        pointAnnotationManager?.addClickListener(OnPointAnnotationClickListener {
            if (it.id == addAnnotation?.id) {
                listener?.onClick(it)
            }
            false
        })
        return addAnnotation
    }

    /**
     * 添加多图标
     */
    fun addMultiIcons2Map(
        mapView: MapView?, points: MutableList<Point>, iconBitmap: Bitmap,
        listener: OnClickListener?
    ): MutableList<PointAnnotation>? {
        // One manager is shared by every icon created in this call.
        val pointAnnotationManager = mapView?.annotations?.createPointAnnotationManager()

        val pointAnnotationOptions = ArrayList<PointAnnotationOptions>()
        points.forEach {
            val option = PointAnnotationOptions()
                .withPoint(it)
                .withIconImage(iconBitmap)
            pointAnnotationOptions.add(option)
        }
        // Unlike addIcon2Map, a click on any icon of this manager reaches the listener, which
        // receives the clicked annotation.
        pointAnnotationManager?.addClickListener(OnPointAnnotationClickListener {
            listener?.onClick(it)
            false
        })
        // Each created annotation is recorded against the shared manager; a null mapView returns
        // null.
        return pointAnnotationManager?.let { manager ->
            manager.create(pointAnnotationOptions).onEach { iconManagers[it] = manager }
        }
    }

    /**
     * mapView is not read; the manager comes from iconManagers instead.
     */
    fun removeIconFromMap(mapView: MapView?, pointAnnotation: PointAnnotation?) {
        if (pointAnnotation == null) {
            return
        }
        // Removing the entry before deleting means a second call with the same annotation finds no
        // manager and does nothing.
        val pointAnnotationManager = iconManagers.remove(pointAnnotation)
        pointAnnotationManager?.delete(pointAnnotation)
    }

    /**
     * Pushes property changes made on the annotation to its manager; annotations not in
     * iconManagers, such as ones already removed, are ignored.
     */
    fun updateIcon(mapView: MapView?, pointAnnotation: PointAnnotation?) {
        if (pointAnnotation == null) {
            return
        }
        val pointAnnotationManager = iconManagers[pointAnnotation]
        pointAnnotationManager?.update(pointAnnotation)
    }

    /**
     * Callback for icon clicks, receiving the clicked annotation.
     */
    interface OnClickListener {
        fun onClick(annotation: PointAnnotation)
    }


}
