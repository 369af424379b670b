package com.bralalor.map_module

import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bralalor.map_module.bean.DistanceTimeBean
import com.bralalor.map_module.bean.RoutePointInfo
import com.bralalor.map_module.interfaces.GetLocationNameInterdace
import com.bralalor.map_module.interfaces.PathStateInterface
import com.bralalor.map_module.interfaces.RoutePlanningInterface
import com.bralalor.map_module.utils.MapBoxUtils
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.models.Bearing
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.base.extensions.applyDefaultNavigationOptions
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.MapboxNavigationProvider
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineOptions
import java.util.Locale

/**
 * Route planning map: shows the start and end held in MapBoxUtils, plans up to three routes
 * between them and lets one be chosen before navigation starts. The chosen route is kept in
 * MapBoxUtils.navigationRoute for NavigationActivity.
 */
class MapboxRouterView : BaseLayView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var mapView: MapView
    private lateinit var app: Application
    private lateinit var accessToken: String
    private var locale: Locale = Locale.getDefault()
    private var unit = "km"
    private var myLocationLabel = ""
    private var startIcon = 0
    private var endIcon = 0
    private var routeLineApi: MapboxRouteLineApi? = null
    private var routeLineView: MapboxRouteLineView? = null
    private var pointAnnotationManager: PointAnnotationManager? = null

    /** The routes of the last plan, in the order the router gave them; null when there is none. */
    var mRoutes: MutableList<NavigationRoute>? = null
        private set
    private var clearLocation = true
    private var routePlanningInterface: RoutePlanningInterface? = null
    private var getLocationNameInterdace: GetLocationNameInterdace? = null
    private var pathStateInterface: PathStateInterface? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_mapbox, this)
        mapView = view.findViewById(R.id.mapViewss)
    }

    /**
     * Without a start location the user's own position becomes the start, under myLocationLabel,
     * as soon as the map knows it. unit is "mile" for imperial voice units.
     */
    fun initView(
        startIcon: Int,
        endIcon: Int,
        app: Application,
        accessToken: String,
        myLocationLabel: String,
        locale: Locale,
        unit: String
    ) {
        this.startIcon = startIcon
        this.endIcon = endIcon
        this.app = app
        this.accessToken = accessToken
        this.myLocationLabel = myLocationLabel
        this.locale = locale
        this.unit = unit
        val routeLineOptions = MapboxRouteLineOptions.Builder(context)
            .withRouteLineBelowLayerId("road-label")
            .build()
        routeLineApi = MapboxRouteLineApi(routeLineOptions)
        routeLineView = MapboxRouteLineView(routeLineOptions)
        MapBoxUtils.config(mapView, locale, loadStyle = {
            showPoints()
            drawRoutes()
        }) {}
        mapView.location.apply {
            addOnIndicatorPositionChangedListener(positionListener)
            enabled = true
        }
    }

    private val positionListener = OnIndicatorPositionChangedListener { point ->
        MapBoxUtils.personLocation.longitude = point.longitude()
        MapBoxUtils.personLocation.latitude = point.latitude()
        if (MapBoxUtils.starLocation == null && ::app.isInitialized) {
            MapBoxUtils.starLocation = pointLocation("SEARCH_START", myLocationLabel, point.longitude(), point.latitude())
            matchInfo()
            resetRouter()
        }
    }

    fun addRoutePlanningInterface(routePlanningInterface: RoutePlanningInterface) {
        this.routePlanningInterface = routePlanningInterface
    }

    fun addGetLocationNameInterdace(getLocationNameInterdace: GetLocationNameInterdace) {
        this.getLocationNameInterdace = getLocationNameInterdace
    }

    fun addPathStateInterface(pathStateInterface: PathStateInterface) {
        this.pathStateInterface = pathStateInterface
    }

    /** Reports the names of the set points and shows their markers. */
    fun matchInfo() {
        MapBoxUtils.starLocation?.let { getLocationNameInterdace?.getStartName(pointInfo(it)?.name) }
        MapBoxUtils.endLocation?.let { getLocationNameInterdace?.getEndName(pointInfo(it)?.name) }
        showPoints()
    }

    /**
     * Plans routes (with alternatives) from the start to the end. planningState gets 0 with
     * the routes, 1 when planning fails, 2 when the start or the end is missing.
     */
    fun resetRouter() {
        val start = MapBoxUtils.starLocation
        val end = MapBoxUtils.endLocation
        if (start == null || end == null) {
            pathStateInterface?.planningState(2)
            return
        }
        val routeOptions = RouteOptions.builder()
            .coordinatesList(listOf(Point.fromLngLat(start.longitude, start.latitude), Point.fromLngLat(end.longitude, end.latitude)))
            .applyDefaultNavigationOptions()
            .profile(DirectionsCriteria.PROFILE_DRIVING)
            .alternatives(true)
            .voiceInstructions(true)
            .voiceUnits(if (unit == "mile") DirectionsCriteria.IMPERIAL else DirectionsCriteria.METRIC)
            .bearingsList(listOf(if (start.hasBearing()) Bearing.builder().angle(start.bearing.toDouble()).degrees(45.0).build() else null, null))
            .bannerInstructions(true)
            .language(locale.language)
            .build()
        getMapboxNavigation().requestRoutes(routeOptions, object : NavigationRouterCallback {
            override fun onRoutesReady(routes: List<NavigationRoute>, routerOrigin: RouterOrigin) {
                mRoutes = routes.toMutableList()
                MapBoxUtils.navigationRoute = routes.first()
                drawRoutes()
                routePlanningInterface?.getRoutes(routes.map { DistanceTimeBean(it.distance, it.duration, it.routeIndex) }.toMutableList())
                pathStateInterface?.planningState(0)
                MapBoxUtils.updateCamera(mapView, routes.flatMap { it.geometry }.toMutableList<Point?>(), -0.5)
            }

            override fun onFailure(reasons: List<RouterFailure>, routeOptions: RouteOptions) {
                mRoutes = null
                MapBoxUtils.navigationRoute = null
                drawRoutes()
                pathStateInterface?.planningState(1)
            }

            override fun onCanceled(routeOptions: RouteOptions, routerOrigin: RouterOrigin) {
            }
        })
    }

    /** Makes the route at index the one to navigate; returns its routeIndex. */
    fun changeRoutesInfo(index: Int): Int {
        val route = mRoutes?.getOrNull(index) ?: return -1
        MapBoxUtils.navigationRoute = route
        drawRoutes()
        return route.routeIndex
    }

    /** No route is planned: the route lines go and the camera shows both points. */
    fun setNavigationAllRoutes() {
        mRoutes = null
        MapBoxUtils.navigationRoute = null
        drawRoutes()
        showPoints()
        val points = listOfNotNull(MapBoxUtils.starLocation, MapBoxUtils.endLocation)
            .map { Point.fromLngLat(it.longitude, it.latitude) }
        MapBoxUtils.updateCamera(mapView, points.toMutableList<Point?>(), -0.5)
    }

    fun updateCamera(longitude: Double, latitude: Double, zoom: Double) {
        MapBoxUtils.updateCamera(mapView, longitude, latitude, zoom)
    }

    /** false keeps the points and route when the screen closes, for the navigation screen. */
    fun setClearLocation(clearLocation: Boolean) {
        this.clearLocation = clearLocation
    }

    fun getMapboxNavigation(): MapboxNavigation =
        if (MapboxNavigationProvider.isCreated()) {
            MapboxNavigationProvider.retrieve()
        } else {
            MapboxNavigationProvider.create(
                NavigationOptions.Builder(app)
                    .accessToken(accessToken)
                    .locationEngine(LocationEngineProvider.getBestLocationEngine(app))
                    .build()
            )
        }

    /** Forgets the points and the route unless setClearLocation(false) was called. */
    fun clear() {
        mapView.location.removeOnIndicatorPositionChangedListener(positionListener)
        routeLineApi?.cancel()
        routeLineView?.cancel()
        if (clearLocation) {
            MapBoxUtils.starLocation = null
            MapBoxUtils.endLocation = null
            MapBoxUtils.navigationRoute = null
        }
    }

    /** Draws the chosen route over the other routes. */
    private fun drawRoutes() {
        val routes = mRoutes.orEmpty()
        val chosen = MapBoxUtils.navigationRoute?.takeIf { it in routes }
        val ordered = listOfNotNull(chosen) + routes.filter { it != chosen }
        mapView.getMapboxMap().getStyle()?.let { style ->
            if (ordered.isEmpty()) {
                routeLineApi?.clearRouteLine { routeLineView?.renderClearRouteLineValue(style, it) }
            } else {
                routeLineApi?.setNavigationRoutes(ordered) { routeLineView?.renderRouteDrawData(style, it) }
            }
        }
    }

    private fun showPoints() {
        val manager = pointAnnotationManager ?: mapView.annotations.createPointAnnotationManager().also { pointAnnotationManager = it }
        manager.deleteAll()
        MapBoxUtils.starLocation?.let { addMarker(manager, it, startIcon) }
        MapBoxUtils.endLocation?.let { addMarker(manager, it, endIcon) }
    }

    private fun addMarker(manager: PointAnnotationManager, location: Location, icon: Int) {
        val bitmap = (if (icon != 0) ContextCompat.getDrawable(context, icon) else null)?.toBitmap() ?: return
        manager.create(PointAnnotationOptions().withPoint(Point.fromLngLat(location.longitude, location.latitude)).withIconImage(bitmap))
    }

    private fun pointInfo(location: Location): RoutePointInfo? =
        location.extras?.getParcelable(MapBoxUtils.POINT_INFO) as RoutePointInfo?

    private fun pointLocation(provider: String, name: String, longitude: Double, latitude: Double) =
        Location(provider).apply {
            this.longitude = longitude
            this.latitude = latitude
            extras = Bundle().apply {
                putParcelable(MapBoxUtils.POINT_INFO, RoutePointInfo().also {
                    it.name = name
                    it.longitude = longitude
                    it.latitude = latitude
                })
            }
        }

    override fun onStart() {
        mapView.onStart()
    }

    override fun onStop() {
        mapView.onStop()
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    override fun onDestroy() {
        mapView.onDestroy()
    }
}
