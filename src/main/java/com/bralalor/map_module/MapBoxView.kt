/*
 * Wraps a Mapbox MapView in a custom view that loads the map style, draws vehicle markers and a
 * route line with start and end icons, and forwards the host's lifecycle calls to the map. Callers
 * pass results back through three optional callbacks: tapped markers, the fence panel (map centre
 * plus a radius derived from the zoom), and live device coordinates. The location indicator's
 * position listener writes the shared MapBoxUtils.personLocation, which later camera and marker
 * methods read. Style images must be registered, through doNotOperateMap or addVehicleImage,
 * before markers that name them are created. Route drawing adds its sources first, then the line
 * and symbol layers, then moves the camera.
 */
package com.bralalor.map_module

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bralalor.map_module.bean.FencePanelBean
import com.bralalor.map_module.interfaces.FencePanelInterface
import com.bralalor.map_module.interfaces.MapMakerInterface
import com.bralalor.map_module.interfaces.RealTimeLatLngInterface
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.map_module.utils.saveOne
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.expressions.dsl.generated.string
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import java.util.Locale

/**
 * Inflating the layout and creating the first annotation manager in init ensures the lateinit
 * fields are set before any public method can run.
 */
class MapBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseLayView(context, attrs, defStyleAttr) {

    /**
     * Only this class may assign the MapView; callers can read it but cannot replace it.
     */
    lateinit var mapView: MapView
        private set
    var fencePanelInterface: FencePanelInterface? = null
    var mapMakerInterface: MapMakerInterface? = null
    var realTimeLatLngInterface: RealTimeLatLngInterface? = null
    /**
     * The plugin comes from mapView.annotations and backs the annotation managers used for vehicle
     * markers.
     */
    private lateinit var annotationApi: AnnotationPlugin
    /**
     * selectIcon replaces this manager, so addVehicleMaker always adds to whichever manager was
     * assigned last.
     */
    private lateinit var pointAnnotationManager: PointAnnotationManager
    /**
     * The dot source and the line source are looked up by these ids, so each layer must name the
     * same id as its source.
     */
    private val DOT_SOURCE_ID = "dot-source-id"
    private val LINE_SOURCE_ID = "line-source-id"
    /**
     * Set by setIcon from the route's LineString; initSources reads its first and last point.
     */
    private var routeCoordinateList: List<Point>? = null
    private val startIcon = "start"
    private val endIcon = "end"
    private val IMG_MOTO = "moto"
    private val IMG_MOTO2 = "moto2"
    /**
     * These defaults match the zoom limits that matchRadius treats as special;
     * boundaryQualification overwrites both.
     */
    private var mMaxZoom = 13.5
    private var mMinZoom = 9.0
    /**
     * The idle listener is kept so getCenter and onDestroy can unregister it.
     */
    private var cameraIdleListener: OnMapIdleListener? = null

    init {
        init(context)
    }
    private fun init( context: Context) {
        // The layout must contain a MapView with the id mapViewss, or findViewById returns nothing
        // and later calls fail.
        LayoutInflater.from(context).inflate(R.layout.view_mapbox, this)
        mapView = findViewById(R.id.mapViewss)
        annotationApi = mapView.annotations
        pointAnnotationManager = annotationApi.createPointAnnotationManager()
    }
    fun initRatioScale(zoom: Double = 14.0) {
        // The camera is set at once and does not wait for the style to load.
        mapView.getMapboxMap().setCamera(CameraOptions.Builder().zoom(zoom).build())

    }

    val mapboxView: MapboxMap
        get() = mapView.getMapboxMap()

    /**
     * Turns off the scale bar, logo and attribution, loads the light style, and registers the two
     * vehicle images under IMG_MOTO and IMG_MOTO2.
     */
    fun doNotOperateMap(
        locale: Locale?,
        resources: Resources,
        motoDrawable: Int,
        fourWheelDrawable: Int,
        loadedState: (Boolean) -> Unit = {},
        ) {
        mapView.scalebar.enabled = false
        mapView.logo.enabled = false
        mapView.attribution.enabled = false
        // The lambda runs only after the style finishes loading; labels are localized only when a
        // locale is given.
        mapView.getMapboxMap().loadStyleUri("mapbox://styles/mapbox/light-v10") {state ->
            locale?.let { state.localizeLabels(locale) }
            // loadedState is reported before the vehicle images are added, so markers created
            // straight from this callback still run on the same call and find the images once it
            // returns.
            loadedState(true)
            // With deceleration off, the map stops as soon as the finger lifts instead of gliding.
            mapView.gestures.apply {
                pinchToZoomDecelerationEnabled = false
                rotateDecelerationEnabled = false
                scrollDecelerationEnabled = false
            }
            state.addImage(IMG_MOTO, BitmapFactory.decodeResource(resources, motoDrawable))
            state.addImage(IMG_MOTO2, BitmapFactory.decodeResource(resources, fourWheelDrawable))
        }
    }

    // 在指定经纬度显示车辆图标 type: true摩托车模式，false 四轮车模式
    fun selectIcon(longitude: Double, latitude: Double, type: Boolean) {
        // A new manager is created on every call and replaces the field (the previous one is
        // removed), so later addVehicleMaker markers go into this newest manager.
        val annotationApi = mapView.annotations
        // The old manager is removed first so its marker disappears, leaving a single vehicle icon
        // on the map.
        annotationApi.removeAnnotationManager(this.pointAnnotationManager)
        val pointAnnotationManager = annotationApi.createPointAnnotationManager()
        val pointAnnotationOptions = PointAnnotationOptions()
            .withPoint(Point.fromLngLat(longitude, latitude))
            .withIconImage(if(type) IMG_MOTO else IMG_MOTO2)
        pointAnnotationManager.create(pointAnnotationOptions)
        this.pointAnnotationManager = pointAnnotationManager
    }

    fun initMap(
        locale: Locale?,
        zoom: Double = 14.0,
        loadedState: (Boolean) -> Unit = {},
        ) {
        // MapBoxUtils.config reports the load result through the callback; the zoom below is
        // applied at once and does not wait for it.
        MapBoxUtils.config(mapView, locale) { loadedState(it) }
        mapView.getMapboxMap().setCamera(CameraOptions.Builder().zoom(zoom).build())
    }

    // 注册地图标志
    fun registrationLocation() {
        // isLocatedAt answers asynchronously, so checkedMaker(0) fires later and only when the tap
        // hit the location puck.
        mapView.gestures.addOnMapClickListener { point ->
            mapView.location.isLocatedAt(point) {
                if (it) {
                    mapMakerInterface?.checkedMaker(0)
                }
            }
            // Returning false leaves the click unconsumed, so other map click listeners still
            // receive it.
            false
        }
        // The location component starts before the move listener is added, so the first drag can
        // remove the position listener.
        initLocationComponent()
        setupGesturesListener()
    }

    //moveCamera
    fun easeTo(longitude: Double?,latitude: Double?, scalingRatio: Double?) {
        // Null arguments fall back to (0.0, 0.0) and zoom 13.5; the move takes 200 ms.
        val animationOptions = MapAnimationOptions.Builder().duration(200L).build()
        val cameraOptions = CameraOptions.Builder()
            .center(
                Point.fromLngLat(longitude ?: 0.0,latitude ?: 0.0))
            .zoom(scalingRatio ?: 13.5)
            .build()
        mapView.getMapboxMap().easeTo(cameraOptions, animationOptions)
    }

    //获取Map地图地中心位置
    fun getCenter() {
        // Each call replaces the previously registered idle listener, so the panel callback fires
        // once on every idle.
        cameraIdleListener?.let { mapView.getMapboxMap().removeOnMapIdleListener(it) }
        // The zoom is read only when the map goes idle, so the radius reflects where the camera
        // ended up.
        val cameraChangedCallback = OnMapIdleListener {
            mapView.getMapboxMap().cameraState.let { cameraState ->
                matchRadius(cameraState.center)
            }
        }
        cameraIdleListener = cameraChangedCallback
        mapView.getMapboxMap().addOnMapIdleListener(cameraChangedCallback)
    }

    //根据地图等级 切换不同的影响围度
    private fun matchRadius(mapCenter: Point) {
        // Meters stays 0 when no zoom band matches, which happens below 9.0 or at and above
        // mMaxZoom.
        var meters = 0.0
        var radiusKm = ""
        mapCenter.let { point ->
            try {
                val zoom = mapView.getMapboxMap().cameraState.zoom
                when {
                    // Each band multiplies its own factor by the zoom's distance from 14. For
                    // example, zoom 10.2 gives 1600 * 3.8 = 6080 meters, which becomes 6.08 km
                    // before saveOne formats it.
                    9.0 <= zoom && zoom < 9.5 -> meters = 2000 * (14.0 - zoom)
                    9.5 <= zoom && zoom < 10.0 -> meters = 1850 * (14.0 - zoom)
                    10.0 <= zoom && zoom < 10.5 -> meters = 1600 * (14.0 - zoom)
                    10.5 <= zoom && zoom < 11.0 -> meters = 1400 * (14.0 - zoom)
                    11.0 <= zoom && zoom < 12.0 -> meters = 1250 * (14.0 - zoom)
                    12.0 <= zoom && zoom < mMaxZoom -> meters = 1000 * (14.0 - zoom)
                }
                radiusKm = when {
                    // An exact zoom limit overrides the bands. At mMaxZoom 13.5 no band applies,
                    // so "0.5" is used; at mMinZoom 9.0 the computed 10000 m is replaced by "10".
                    zoom == mMaxZoom -> "0.5"
                    zoom == mMinZoom -> "10"
                    else -> (meters / 1000).saveOne()
                }
                // The panel receives the centre, the radius string and the raw zoom.
                fencePanelInterface?.getFencePanel(FencePanelBean(point.longitude(), point.latitude(), radiusKm,zoom))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //绘制上车点
    fun initDrawingOfSite(bitmapDrawable: Bitmap) {
        // A new manager is made on each call, separate from pointAnnotationManager, so
        // selectIcon's removal does not touch this icon.
        val annotationManager: PointAnnotationManager? =
            mapView.annotations?.createPointAnnotationManager(mapView)
        PointAnnotationOptions()
            .withPoint(
                Point.fromLngLat(
                    MapBoxUtils.personLocation.longitude,
                    MapBoxUtils.personLocation.latitude
                )
            )
            .withIconImage(bitmapDrawable).apply {
                annotationManager?.create(this)
            }
        // The location puck is turned off after the bitmap is placed, so only the drawn icon marks
        // the spot.
        mapView.location.enabled = false
    }

    fun setIcon(
        startBitmap: Bitmap,
        endBitmap: Bitmap,
        locale: Locale?,
        featureCollection: FeatureCollection?,
        loadedState: (Boolean) -> Unit = {}
    ) {
        // Returns without loading anything when the collection is null or empty, or its first
        // feature has no geometry.
        val lineString = (featureCollection?.features()?.firstOrNull()?.geometry() as LineString?)
            ?: return
        routeCoordinateList = lineString.coordinates()
        // Inside loadStyle, sources are added before the layers that reference them, and images
        // are added before the symbol layer that names them.
        MapBoxUtils.config(
            mapView = mapView,
            locale,
            loadStyle = {
                // 添加点和连线的数据
                initSources(it, featureCollection)
                // 初始化线路
                initDotLinePath(it)
                // 初始化起点和终点图标
                initSymbolLayer(it, startBitmap, endBitmap)
                //初始化地图摄像头
                switchCamera(routeCoordinateList)
            }
        ) { loadedState(it) }
    }

    //切换地图摄像头
    fun switchCamera(routeCoordinateList: List<Point>?, office: Double = 0.0) {
        // The offset is passed to MapBoxUtils.updateCamera along with the route points.
        MapBoxUtils.updateCamera(mapView,routeCoordinateList, office)
    }

    private fun initSources(style: Style, featureCollection: FeatureCollection?) {
        // 起点和终点
        routeCoordinateList?.let { pointList ->
            val startPoint = pointList[0]
            // The start feature is the route's first coordinate and the end feature its last; a
            // one-point route puts both on the same spot.
            val startFeature = Feature.fromGeometry(Point.fromLngLat(startPoint.longitude(), startPoint.latitude()))
            // The symbol layer reads the "image" property to choose the start or end bitmap for
            // each point.
            startFeature.addStringProperty("image", startIcon)
            val endPoint = pointList[pointList.size - 1]
            val endFeature = Feature.fromGeometry(Point.fromLngLat(endPoint.longitude(), endPoint.latitude()))
            endFeature.addStringProperty("image", endIcon)
            val geometries = mutableListOf<Feature>().apply {
                add(startFeature)
                add(endFeature)
            }
            // Kept in a field so the animator listener can later move this source's geometry.
            dotGeoJsonSource = geoJsonSource(DOT_SOURCE_ID) {
                featureCollection(FeatureCollection.fromFeatures(geometries))
            }
            dotGeoJsonSource?.also { style.addSource(it) }
        }

        // 行驶线路
        style.addSource(geoJsonSource(LINE_SOURCE_ID){
            featureCollection?.let {
                featureCollection(it)
            }
        })
    }

    private fun initDotLinePath(loadedMapStyle: Style?) {
        loadedMapStyle?.apply{
            // Draws the route as a 4 px line in a fixed blue over the line source.
            addLayer(lineLayer("line-layer-id",LINE_SOURCE_ID) {
                lineColor(Color.parseColor("#2281FF"))
                lineWidth(4.0)
            })
        }
    }

    private fun initSymbolLayer(loadedMapStyle: Style?, startBitmap: Bitmap, endBitmap: Bitmap) {
        loadedMapStyle?.addImage(startIcon, startBitmap)
        loadedMapStyle?.addImage(endIcon, endBitmap)
        loadedMapStyle?.apply{
            // The icon for each feature comes from its "image" property, which is "start" or
            // "end".
            addLayer(symbolLayer("symbol-layer-id", DOT_SOURCE_ID){
                iconImage(string {
                    get {
                        literal("image")
                    }
                })
                iconSize(1.0)
                // Ignoring placement and allowing overlap keeps both icons drawn even when they
                // collide with each other or with labels.
                iconIgnorePlacement(true)
                iconAllowOverlap(true)
            })
        }
    }

    fun addVehicleImage(drawable: Int, locale: Locale?, loadedState: (Boolean) -> Unit = {}) {
        MapBoxUtils.config(
            mapView = mapView,
            locale,
            loadStyle = {
                val bitmap = BitmapFactory.decodeResource(context.resources, drawable)
                it.addImage(IMG_MOTO, bitmap)
            }
        ) { loadedState(it) }
    }

    fun addVehicleMaker(longitude: Double, latitude: Double) {
        val pointAnnotationOptions = PointAnnotationOptions()
            .withPoint(Point.fromLngLat(longitude, latitude))
            .withIconImage(IMG_MOTO)
        pointAnnotationManager.create(pointAnnotationOptions)
        // Returning true consumes the click. checkedMaker(1) fires only for markers whose icon is
        // IMG_MOTO.
        pointAnnotationManager.addClickListener(OnPointAnnotationClickListener {
            if (it.iconImage == IMG_MOTO) {
                mapMakerInterface?.checkedMaker(1)
            }
            true
        })
    }

    fun updateCamera(longitude: Double, latitude: Double, zoom: Double = 14.0) {
        MapBoxUtils.updateCamera(mapView,longitude,latitude,zoom)
    }

    fun switchCameraTwo(longitude: Double, latitude: Double) {
        if (MapBoxUtils.personLocation != null) {
            // The bounds span the last known person location and the target point; the last
            // argument allows bounds that are not wrapped.
            val coordinateBounds = CoordinateBounds(
                Point.fromLngLat(MapBoxUtils.personLocation?.longitude?: 0.0, MapBoxUtils.personLocation?.latitude?: 0.0),
                Point.fromLngLat(longitude, latitude), true
            )
            // The centre is the midpoint of the bounds. For example, a person at (114.0, 22.5) and
            // a target at (114.2, 22.7) give a centre of (114.1, 22.6).
            val centerLatitude = coordinateBounds.southwest.latitude() +
                    (coordinateBounds.northeast.latitude() - coordinateBounds.southwest.latitude()) * 0.5
            val centerLongitude = coordinateBounds.southwest.longitude() +
                    (coordinateBounds.northeast.longitude() - coordinateBounds.southwest.longitude()) * 0.5
            // getZoom receives the larger then smaller longitude, then the larger then smaller
            // latitude, of the two points.
            val iCurLevel = MapBoxUtils.getZoom(
                (MapBoxUtils.personLocation?.longitude?: 0.0).coerceAtLeast(longitude),
                (MapBoxUtils.personLocation?.longitude?: 0.0).coerceAtMost(longitude),
                (MapBoxUtils.personLocation?.latitude?: 0.0).coerceAtLeast(latitude),
                (MapBoxUtils.personLocation?.latitude?: 0.0).coerceAtMost(latitude)
            )
            MapBoxUtils.updateCamera(mapView, centerLongitude, centerLatitude, iCurLevel)
        }
    }

    /**
     * The stored limits also drive matchRadius's band edges and its "0.5"/"10" special cases, so
     * they stay in step with the camera bounds.
     */
    fun boundaryQualification(mMinZoom: Double, mMaxZoom: Double){
        this.mMaxZoom = mMaxZoom
        this.mMinZoom = mMinZoom
        mapView.getMapboxMap()?.setBounds(
            CameraBoundsOptions.Builder()
                .minZoom(mMinZoom)
                .maxZoom(mMaxZoom)
                .build()
        )
    }

    // 1.定位朝向改变时，同步相机朝向
    private val onIndicatorBearingChangedListener = OnIndicatorBearingChangedListener { bearing ->
        mapView.getMapboxMap().setCamera(CameraOptions.Builder().bearing(bearing).build())
    }

    // 2.定位位置改变时，更新手势焦点和当前位置，并回调实时经纬度
    private val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener { point ->
        mapView.gestures.focalPoint = mapView.getMapboxMap().pixelForCoordinate(point)
        // Other methods here read this shared location, such as initDrawingOfSite and
        // switchCameraTwo.
        MapBoxUtils.personLocation.longitude = point.longitude()
        MapBoxUtils.personLocation.latitude = point.latitude()
        realTimeLatLngInterface?.getLatLng(point.longitude(), point.latitude())
    }

    // 3.开始拖动地图时关闭定位跟随
    private val onMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            // The first drag removes the position listener, so personLocation and
            // realTimeLatLngInterface stop updating until registrationLocation runs again.
            onCameraTrackingDismissed()
        }

        // Returning false leaves the move to the default handling, so the map still pans.
        override fun onMove(detector: MoveGestureDetector): Boolean {
            return false
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {}
    }

    // 4.注册地图移动监听
    private fun setupGesturesListener() {
        mapView.gestures.addOnMoveListener(onMoveListener)
    }

    // 5.添加外部的地图移动监听
    fun addMoveListener(listener: OnMoveListener) {
        // External listeners are added beside the internal one, and onCameraTrackingDismissed does
        // not remove them.
        mapView.gestures.addOnMoveListener(listener)
    }

    // 6.初始化设置mapbox开启定位事件
    private fun initLocationComponent() {
        val locationComponentPlugin = mapView.location
        // The listener is attached before the component is enabled, so the first position update
        // is not missed.
        locationComponentPlugin.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        locationComponentPlugin.enabled = true
    }

    // 注册实时经纬度回调
    fun addRealTimeLatLngInterface(realTimeLatLngInterface: RealTimeLatLngInterface) {
        this.realTimeLatLngInterface = realTimeLatLngInterface
    }

    // 7.当关闭定位的时候，取消监听
    internal fun onCameraTrackingDismissed() {
        val locationComponentPlugin = mapView.location
        // Removing a listener that was never added is harmless here, so this may run more than
        // once.
        locationComponentPlugin.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        locationComponentPlugin.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
        mapView.gestures.removeOnMoveListener(onMoveListener) // 删除移动监听
    }

    //8.注册FencePanelInterface
    fun addFencePanelInterface(fencePanelInterface: FencePanelInterface) {
        this.fencePanelInterface = fencePanelInterface
    }

    //9.注册MapMakerInterface
    fun addMapMakerInterface(mapMakerInterface: MapMakerInterface) {
        this.mapMakerInterface = mapMakerInterface
    }

    // Begin 移动小人和小车
    private var dotGeoJsonSource: GeoJsonSource? = null
    /**
     * Interpolates linearly between two points. Fraction 0.5 from (0, 0) to (10, 20) yields (5,
     * 10).
     */
    private var latLngEvaluator: TypeEvaluator<Point> = object : TypeEvaluator<Point> {
        val latLng: Point? = null
        override fun evaluate(fraction: Float, startValue: Point, endValue: Point): Point {
            return Point.fromLngLat(
                startValue.longitude() + (endValue.longitude() - startValue.longitude()) * fraction.toDouble(),
                startValue.latitude() + (endValue.latitude() - startValue.latitude()) * fraction.toDouble(),
            )
        }
    }
    /**
     * A null animated value falls back to (0, 0). Each frame sets the dot source's data to the
     * single interpolated point.
     */
    private val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
        val newPoint: Point? = valueAnimator.animatedValue as Point?
        dotGeoJsonSource?.also {
            it.geometry(Point.fromLngLat(newPoint?.longitude()?:0.0, newPoint?.latitude()?:0.0))
        }
    }

    // Begin Mapbox生命周期
    override fun onStart() {
        // Each lifecycle callback forwards straight to the MapView so the map's rendering follows
        // the host's lifecycle.
        mapView.onStart()
    }
    override fun onStop() {
        mapView.onStop()
    }
    override fun onLowMemory() {
        mapView.onLowMemory()
    }
    override fun onDestroy() {
        // 在activity销毁的时候，记得移除监听事件，否则会出现问题
        mapView.location.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
        mapView.location.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        mapView.gestures.removeOnMoveListener(onMoveListener)
        cameraIdleListener?.let { mapView.getMapboxMap().removeOnMapIdleListener(it) }
        cameraIdleListener = null
        mapView.onDestroy()
    }
    // End Mapbox生命周期
}
