/*
 * Holds the app's shared Mapbox setup in one singleton: map view styling and label localization,
 * camera moves, density-scaled paddings, trip start and end locations, and the navigation
 * instance. A caller first passes a MapView to config, whose style callback localizes labels and
 * then runs the caller's own style hook. Camera moves come in two forms. One eases directly to a
 * centre and zoom. The other reduces a list of points to a bounding box, takes its midpoint, picks
 * a zoom from the box's diagonal length through getZoom, and hands both to the first form. The
 * navigation instance is created on first access and retrieved after that.
 */
package com.bralalor.ridesync

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location

import androidx.appcompat.content.res.AppCompatResources

import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.Utils
import com.bralalor.map_module.utils.MapBoxUtils
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.MapboxNavigationProvider
import com.mapbox.navigation.ui.maps.location.NavigationLocationProvider

object MapBoxConfig {
    val MAP_ADDRESS = "ap-southeast-1"
    var styleUrl = "mapbox://styles/mapbox/light-v10"
    val navigationLocationProvider = NavigationLocationProvider()
    // Shared with MapBoxUtils, where route planning and navigation read them.
    var starLocation: Location? by MapBoxUtils::starLocation
    var endLocation: Location? by MapBoxUtils::endLocation
    /**
     * A plain fun named setStarLocation would clash on the JVM with the setter generated for the
     * starLocation property, so JvmName renames it; Kotlin callers still write setStarLocation,
     * while Java callers see writeStarLocation.
     */
    @JvmName("writeStarLocation") fun setStarLocation(location: Location?) { starLocation = location }
    /**
     * Renamed for the same JVM signature clash as writeStarLocation.
     */
    @JvmName("writeEndLocation") fun setEndLocation(location: Location?) { endLocation = location }
    var navigationRoute: NavigationRoute? = null

    /**
     * Screen density from system resources, used to turn the dp values below into pixels; lazy, so
     * it is read once, on first use of a padding.
     */
    private val pixelDensity by lazy { Resources.getSystem().displayMetrics.density }

    /**
     * Values follow EdgeInsets order top, left, bottom, right; at density 2.0 this gives 280, 80,
     * 240, 80 px.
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
     * Landscape variants leave a wide 380 dp left margin and smaller top and bottom margins.
     */
    val landscapeOverviewPadding: EdgeInsets by lazy {
        EdgeInsets(
            30.0 * pixelDensity,
            380.0 * pixelDensity,
            110.0 * pixelDensity,
            20.0 * pixelDensity
        )
    }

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

    var personLocation: Location? = null

    ///地图点类型key
    const val SEARCH_START = "SEARCH_START"
    const val SEARCH_END = "SEARCH_END"
    const val POINT_INFO = "point_info"

    /**
     * Fetched anew on each read, but read only when the navigation instance is first created.
     */
    private val locationEngine: LocationEngine
        get() = LocationEngineProvider.getBestLocationEngine(Utils.getApp())

    /**
     * Each read checks the provider. The first read builds MapboxNavigation with the access token
     * from string resources and the best location engine. Later reads return that same instance,
     * so these options take effect only at first creation.
     */
    val mapboxNavigation: MapboxNavigation
        get() = if (MapboxNavigationProvider.isCreated()) {
            MapboxNavigationProvider.retrieve()
        } else MapboxNavigationProvider.create(
            NavigationOptions.Builder(Utils.getApp())
                .accessToken(Utils.getApp().getString(R.string.mapbox_access_token))
                .locationEngine(locationEngine)
                .build()
        )

    fun bitmapFromDrawableRes(resourceId: Int) =
        convertDrawableToBitmap(
            AppCompatResources.getDrawable(Utils.getApp(), resourceId)
        )

    /**
     * Returns null for a missing drawable or one without constant state. A BitmapDrawable hands
     * back the bitmap it already holds. Any other drawable is drawn at its intrinsic size onto a
     * new ARGB_8888 bitmap.
     */
    private fun convertDrawableToBitmap(sourceDrawable: Drawable?): Bitmap? {
        if (sourceDrawable == null) {
            return null
        }
        return if (sourceDrawable is BitmapDrawable) {
            sourceDrawable.bitmap
        } else {
            val constantState = sourceDrawable.constantState ?: return null
            // mutate on a fresh drawable keeps the setBounds below from changing other drawables
            // loaded from the same resource.
            val drawable = constantState.newDrawable().mutate()
            val bitmap: Bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
    }

    /**
     * Hides logo, attribution, compass and scale bar, then loads styleUrl asynchronously; the
     * lambda runs once the style has loaded.
     */
    fun config(mapView: MapView, styleConfig: (Style) -> Unit = {}) {
        mapView.apply {
            logo.enabled = false
            attribution.enabled = false
            compass.enabled = false
            scalebar.enabled = false
            getMapboxMap().loadStyleUri(styleUrl) {
                //获取当前系统语言
                LanguageUtils.getCurrentAppLocale()?.let { locale ->
                    it.localizeLabels(locale)
                }

                // Runs after localization, so the caller's hook sees labels already in the app
                // locale; with no app locale, labels stay as the style defines them.
                styleConfig(it)
            }
        }
    }


    /**
     * Eases the camera over 200 ms to the given centre. It does nothing for a null map view or a
     * missing camera plugin, and a null lon or lat falls back to 0.0.
     */
    fun updateCamera(
        mapView: MapView?,
        lon: Double?,
        lat: Double?,
        zoom: Double? = 13.5
    ) {
        val animationOptions = MapAnimationOptions.Builder().duration(200).build()
        mapView?.let {
            it.camera?.let { camera ->
                CameraOptions.Builder()
                    .center(
                        Point.fromLngLat(
                            lon ?: 0.0,
                            lat ?: 0.0
                        )
                    )
                    .zoom(zoom)
                    .padding(EdgeInsets(50.0, 25.0, 50.0, 25.0))
                    .build().also { options ->
                        camera.easeTo(options, animationOptions)
                    }
            }

        }
    }

    /**
     * Fits the camera to a route. Lists with fewer than two points are ignored, and any exception
     * is printed and swallowed. office is added to the computed zoom, so a negative value zooms
     * out for extra margin.
     */
    fun updateCamera(
        mapView: MapView,
        routeCoordinateList: List<Point>? = null,
        office: Double = 0.0
    ) {
        try {
            if ((routeCoordinateList == null) || routeCoordinateList.isEmpty() || (routeCoordinateList.size < 2)) {
                return
            }
            var maxLong = 0.0
            var minLong = 0.0
            var maxLat = 0.0
            var minLat = 0.0

            // Seeding min and max from the first point rather than from 0.0 keeps a route far from
            // the origin from being stretched to include 0,0.
            val first = routeCoordinateList.first()
            maxLong = first?.longitude() ?: 0.0
            minLong = first?.longitude() ?: 0.0
            maxLat = first?.latitude() ?: 0.0
            minLat = first?.latitude() ?: 0.0
            routeCoordinateList.forEach { point ->

                val longitude = point?.longitude() ?: 0.0
                val latitude = point?.latitude() ?: 0.0

                if (longitude > maxLong) {
                    maxLong = longitude
                }
                if (longitude < minLong) {
                    minLong = longitude
                }
                if (latitude > maxLat) {
                    maxLat = latitude
                }
                if (latitude < minLat) {
                    minLat = latitude
                }
            }

            // Calculate the bounds of the coordinates
            val coordinateBounds = CoordinateBounds(
                Point.fromLngLat(minLong, minLat),
                Point.fromLngLat(maxLong, maxLat),
                true
            )

            // Calculate the center point of the coordinates
            val centerLat = coordinateBounds.southwest.latitude() +
                    (coordinateBounds.northeast.latitude() - coordinateBounds.southwest.latitude()) * 0.5
            // Midpoint of the box: for points (10, 20) and (12, 24) as lon, lat, the centre is lon
            // 11, lat 22.
            val centerLon = coordinateBounds.southwest.longitude() +
                    (coordinateBounds.northeast.longitude() - coordinateBounds.southwest.longitude()) * 0.5

            // Calculate the appropriate zoom level based on the coordinate bounds
            var zoom = getZoom(
                maxLong, minLong,
                maxLat, minLat,
            ) + office

            updateCamera(
                mapView = mapView,
                lon = centerLon,
                lat = centerLat,
                zoom = zoom,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Picks a zoom from the box diagonal. The distance in metres from the northeast to the
     * southwest corner is checked against ZOOM_LIST in ascending order, and the first entry
     * strictly greater gives 18 minus its index. For 3000 m, the first larger entry is 5000 at
     * index 6, giving 12. Exactly 1000 m moves on to 2000 at index 5, giving 13. A zero-length box
     * gives 18.
     */
    fun getZoom(
        maxLng: Double, minLng: Double,
        maxLat: Double, minLat: Double,
    ): Double {
        val ZOOM_LIST = listOf(
            50, 100, 200,
            500, 1000, 2000,
            5000, 10000, 20000,
            25000, 50000, 100000,
            200000, 500000, 1000000,
            2000000
        )
        val point1: Point? = Point.fromLngLat(maxLng, maxLat)
        val point2: Point? = Point.fromLngLat(minLng, minLat)
        try {
            //计算两点之间的距离
            val distance = FloatArray(3)
            Location.distanceBetween(
                point1?.latitude() ?: 0.0,
                point1?.longitude() ?: 0.0,
                point2?.latitude() ?: 0.0,
                point2?.longitude() ?: 0.0,
                distance
            )
            //distance[0]为两点之间的距离（米）

            ZOOM_LIST.forEachIndexed { index, maxDistance ->
                //这里根据distance 与设置好的ZOOM_LIST的距离做比较。以确定当前zoom值。距离越远，zoom越小。
                if (maxDistance - distance[0] > 0) {

                    val zoom = 18 - index.toDouble()
                    if (zoom <= 0) {
                        return 0.0
                    }
                    return zoom
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the distance is 2,000,000 m or more, or when distanceBetween throws.
        return 2.0

    }


}
