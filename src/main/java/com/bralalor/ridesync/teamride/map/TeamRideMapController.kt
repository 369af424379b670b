/*
 * Drives a Mapbox map for a group ride, keeping one controller instance that getInstance creates
 * and release or resetControlInstance drops. After init, GPS fixes and location-puck callbacks
 * write the rider's position and heading into companion state, move the camera according to
 * locationModel and pass a throttled update to onLocationUpdate, which appends to the recorded
 * track and caches it in MMKV. A self-reposting runnable publishes the position over MQTT every
 * three seconds while shareMyLocation is true. Teammates are kept in the shared
 * teammatesInfoLiveData map, and teammates that are off screen get a rotated arrow pinned to the
 * screen edge.
 */
package com.bralalor.ridesync.teamride.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calnevio.lib.util.GlideUtils
import com.calnevio.lib.util.GsonUtils
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.ScreenUtil
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.bean.LineRecord
import com.bralalor.ridesync.teamride.bean.PointInMap
import com.bralalor.ridesync.teamride.bean.TeammateInfo
import com.bralalor.ridesync.teamride.bean.TeammatePosition
import com.bralalor.ridesync.teamride.bean.UserDeviceInfoRev
import com.bralalor.ridesync.teamride.listener.TeamRideLocationListener
import com.bralalor.ridesync.teamride.manager.TeamRideMQTTMgr
import com.bralalor.ridesync.teamride.map.layer.DrawingTrackLayer
import com.bralalor.ridesync.teamride.map.layer.TeammateLocationLayer
import com.bralalor.ridesync.teamride.view.TrackRecorderPanel
import com.bralalor.ridesync.teamride.view.createAvatarDrawableAsync
import com.bralalor.ridesync.utils.saveAsJsonStrToMMKV
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.turf.TurfConstants.UNIT_METERS
import com.mapbox.turf.TurfMeasurement
import com.tencent.mmkv.MMKV
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/**
 * Description   :地图相关的操作接口
 */
class TeamRideMapController private constructor(
    var mapView: MapView?,
    private var directionIconContainer: FrameLayout?
) {

    /**
     * Created on the first permission request that is not already granted, then reused by both
     * checkLocationPermission overloads.
     */
    var permissions: PermissionUtils? = null
    /**
     * Map height in pixels for placing the edge arrows; 0 means the screen height is used.
     */
    var realMapHeight = 0F

    private var onIndicatorPositionChangedListener: OnIndicatorPositionChangedListener? =
        null
    private var onIndicatorBearingChangedListener: OnIndicatorBearingChangedListener? =
        null
    /**
     * The recorded track. init refills it from the MMKV cache, and onLocationUpdate appends to it
     * while isRecording is true.
     */
    val points = arrayListOf<Point>()
    /**
     * Sum of the lengths of the segments between consecutive points added by onLocationUpdate;
     * points restored from the cache add nothing to it.
     */
    var distance = 0.0 //米

    var isFollowUserPosition = true //是否跟随用户位置移动

    private val bearingChangedListeners = ArrayList<((Double) -> Unit)>() //地图上用户方向改变


    //队友远程定位信息
    val teammatePositions = HashMap<String, TeammatePosition>()

    //队友信息
    val teammateRemoteInfo = HashMap<String, UserDeviceInfoRev>()

    /**
     * Time in milliseconds of the last update that passed the throttle in onLocationUpdate.
     * Starting at 0 lets the first update through.
     */
    private var lastTimePositionUpdate = 0L

    /**
     * Compared with the model_ constants on every position and bearing callback to decide whether
     * the camera is moved.
     */
    var locationModel = 0 //当前的跟随模式：0 位置跟随 1 位置和方向跟随 2 不跟随

    //跟随车队的方向变化监听
    var followingUserDirectionChangedListener: ((Array<Double>) -> Unit)? = null

    /**
     * The first run is posted through the map view's handler. Each run then reposts itself on
     * handler 3000 ms later, so the loop keeps going even while sharing is off and stops only when
     * release clears handler.
     */
    val reportPointRunnable = object : Runnable {
        override fun run() {
            if (shareMyLocation.value == true) {
                Log.i("TeamRideMQTTMgr", "轮询信息位置上报:${currentPosition?.longitude()} ${currentPosition?.latitude()}")
                currentPosition?.let {
                    TeamRideMQTTMgr.publishLocationInfo(angel, it)
                }
            }
            handler.postDelayed(this, 3000)
        }
    }

    //是否轮询上报位置信息中
    private var reportLooperRunning = false

    // The GPS listener registered in init and its manager; release() removes the listener.
    private var locationManager: LocationManager? = null
    private var gpsListener: LocationListener? = null
    /**
     * Main-looper handler that carries the report loop; release removes everything queued on it.
     */
    var handler = Handler(Looper.getMainLooper())

    /**
     * init suspends until the avatar drawable is loaded, restores the cached track, and wires up
     * location only after permission is granted. The context must be a FragmentActivity because of
     * the cast below. The bearing listener is registered before the mapView check, so it is kept
     * even when init returns early.
     */
    @SuppressLint("MissingPermission")
    suspend fun init(
        context: Context,
        userAvatarUrl: String?,
        bearingChangedListener: ((Double) -> Unit)? = null,
        onLocation: (String, Point) -> Unit
    ) {
        bearingChangedListener?.apply {
            bearingChangedListeners.add(this)
        }
        val map = mapView ?: return
        val mapboxMap = map.getMapboxMap()
        // The avatar becomes the bearing image of the location puck, so it has to be ready before
        // the puck is built.
        val avatarDrawable = createAvatarDrawableAsync(context, userAvatarUrl).await()
        loadPointFromCache()
        //跟随用户的位置移动
        isFollowUserPosition = true
        checkLocationPermission(context as FragmentActivity) {
            //初始化地图，获取定位的控制器
            map.location.apply {
                locationPuck = LocationPuck2D(
                    bearingImage = avatarDrawable
                )
                val locationManager = context
                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager
                this@TeamRideMapController.locationManager = locationManager
                // GPS updates arrive at most every 3000 ms and only after at least 3 m of
                // movement. The listener is also stored in gpsListener so that release can
                // unregister it.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    3000,
                    3f,
                    object : TeamRideLocationListener() {
                        override fun onLocationChanged(location: Location) {
                            val point = Point.fromLngLat(location.longitude, location.latitude)
                            currentPosition = point
                            // Whichever source sees a position first, GPS or the puck, starts the
                            // report loop. The flag stops a second source from starting it again.
                            if (!reportLooperRunning) {
                                reportLooperRunning = true
                                map.handler?.post(reportPointRunnable)
                            }
                            onLocationUpdate(point, onLocation)
                        }

                    }.also { gpsListener = it }
                )
                enabled = true

                //监听位置变化，改变地图摄像机的跟随
                onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener {

                    // The puck position also overwrites currentPosition, so it and the GPS
                    // listener both feed the same shared value.
                    currentPosition = it
                    val cameraOptions = CameraOptions.Builder().center(it).zoom(ZOOM_LEVEL_FOLLOW_USER)
                            .build()
                    // In position-follow mode the camera jumps to every new puck position without
                    // animation.
                    if (locationModel == model_follow_user_position) {
                        mapboxMap.setCamera(cameraOptions)
                    }

                    if (!reportLooperRunning) {
                        reportLooperRunning = true
                        map.handler?.post(reportPointRunnable)
                    }
                    onLocationUpdate(it, onLocation)
                }

                // The bearing listener is created and registered only once. The position listener
                // is replaced and added again on each init call.
                if (onIndicatorBearingChangedListener == null) {
                    onIndicatorBearingChangedListener = OnIndicatorBearingChangedListener {
                        // angel holds the latest heading. The MQTT report and the
                        // orientation-follow camera both read it.
                        angel = it
                        //跟随方向移动的
                        if (locationModel == model_follow_user_phone_orientation) {
                            val cameraOptions =
                                CameraOptions.Builder().zoom(ZOOM_LEVEL_FOLLOW_PHONE).bearing(it)
                                    .center(currentPosition).build()
                            mapboxMap.setCamera(cameraOptions)
                        }
                        //更新地图其他图标方向
                        bearingChangedListeners.forEach { listener ->
                            listener.invoke(it)
                        }
                    }
                    addOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener!!)
                }
                // The puck's position listener is added on each init call.
                addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener!!)
            }
        }
    }

    /**
     * Both the GPS listener and the puck listener call this method, so it is throttled to one
     * processed update per MIN_CAMERA_UPDATE_TIME.
     */
    private fun onLocationUpdate(point: Point, onLocation: (String, Point) -> Unit) {
        // The elapsed time must be strictly greater than 3000 ms. With a handled update at t,
        // updates at t+1000 and t+3000 are skipped and the one at t+3500 is processed.
        if (MIN_CAMERA_UPDATE_TIME < System.currentTimeMillis() - lastTimePositionUpdate) {
            //更新跟随车辆的方向
            followingUserDirectionChangedListener?.invoke(getFollowingDirectionAndDistance())
            lastTimePositionUpdate = System.currentTimeMillis()

            onLocation("", point)
            //当前是否位于录制赛道中，记录用户最新位置
            if (isRecording) {
                // The first point of a recording is kept as the start point, and later points do
                // not replace it.
                if (TrackRecorderPanel.startPoint == null) {
                    TrackRecorderPanel.startPoint = point
                }
                //位置变化后，重新计算当前的路线
                points.add(point)
                if (points.size > 1) {
                    // Only the newest segment is added. For example, points 25 m and then 40 m
                    // apart bring distance to 65.
                    distance += TurfMeasurement.distance(
                        points[points.size - 1],
                        points[points.size - 2],
                        UNIT_METERS
                    )
                    //绘制已经走过路线的轨迹
                    mapView?.run {
                        DrawingTrackLayer.drawNowTrack(points, this)
                    }
                }
                // The whole track is written again on every processed update while recording, so a
                // restart can go on from the last point.
                savePointsToCache()
            }
        }

    }

    /**
     * Returns the bearing relative to the screen in degrees and the distance in whole meters, with
     * the fraction dropped by toLong. Without a followed teammate or a point for them it returns
     * [0.0, 0.0]. Otherwise currentPosition must be set.
     */
    fun getFollowingDirectionAndDistance(): Array<Double> {
        return if (teammateIFollowing == null || teammateIFollowing!!.location == null || teammateIFollowing!!.location!!.point() == null) {
            arrayOf(0.0, 0.0)
        } else {
            //实时计算队友跟随的人的方向和距离
            val point = teammateIFollowing!!.location!!.point()!!
            val meters =
                TurfMeasurement.distance(point, currentPosition!!, UNIT_METERS).toLong()
            arrayOf(calculateBearing(currentPosition!!, point), meters.toDouble())
        }
    }

    //清除赛道
    fun clearTrack() {
        // Removes from the current style every layer and source id listed in the companion lists.
        // The lists themselves are not cleared.
        mapView?.run {
            getMapboxMap().getStyle()?.run {
                layers.forEach {
                    removeStyleLayer(it)
                }
                sources.forEach {
                    removeStyleSource(it)
                }
            }
        }
    }

    /**
     * If both location permissions are already granted, onGranted runs at once. Otherwise it asks
     * with request code 16 and runs onGranted only when the result is positive. A refusal does
     * nothing.
     */
    private fun checkLocationPermission(
        fragmentActivity: FragmentActivity,
        onGranted: () -> Unit
    ) {
        if (PermissionUtils.checkPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            onGranted()
            return
        }
        Log.e("RIDE_SYNC_MAP", "checkLocationPermission 1")
        // Built only once, so later calls reuse this PermissionUtils even if another call site
        // created it.
        if (permissions == null){
            permissions = PermissionUtils(fragmentActivity)
        }

        Log.e("RIDE_SYNC_MAP", "checkLocationPermission 2")
        permissions?.run {
            ready()
            apply {
                askPermission(
                    16,
                    fragmentActivity.getString(R.string.user_location_permission_explanation)
                ) {
                    if (it) {
                        Log.e("RIDE_SYNC_MAP", "checkLocationPermission 3")
                        onGranted()
                    }
                }
            }
        }
    }

    /**
     * 改变跟踪用户的方式，可以跟踪用户的位置，也可以在跟踪用户位置的时候跟随角度
     * @param model 0 跟随位置 1 跟随位置和角度 2 不跟随
     */
    fun changeLocationModel(model: Int) {
        // locationModel is stored for any value, but only the three constants change the follow
        // flags or the camera.
        locationModel = model
        when (model) {
            model_follow_user_phone_orientation -> {
                isMapOrientationFollowPhone = true
                isFollowUserPosition = true
                val animationOptions = MapAnimationOptions.Builder().duration(200L).build()
                // Eases over 200 ms to the phone heading at the follow zoom. currentPosition may
                // still be null here, and then no center is set.
                val cameraOptions = CameraOptions.Builder().center(currentPosition)
                    .zoom(ZOOM_LEVEL_FOLLOW_PHONE).bearing(angel).build()
                mapView?.getMapboxMap()?.apply {
                    easeTo(cameraOptions, animationOptions)
                }
            }

            model_follow_user_position -> {
                isFollowUserPosition = true
                isMapOrientationFollowPhone = false
                // The camera moves only when a position is known, and the bearing is reset to 0 so
                // that north points up.
                currentPosition?.let { curPoint ->
                    val animationOptions = MapAnimationOptions.Builder().duration(200L).build()
                    val cameraOptions = CameraOptions.Builder().center(curPoint)
                        .zoom(ZOOM_LEVEL_FOLLOW_USER).bearing(0.0).build()
                    mapView?.getMapboxMap()?.apply {
                        easeTo(cameraOptions, animationOptions)
                    }
                }
            }

            // Only the flags change here. The camera stays where it is, and the puck listeners
            // stop moving it because locationModel is 2.
            model_not_follow -> {
                isFollowUserPosition = false
                isMapOrientationFollowPhone = false
            }
        }
    }

    /**
     * Set by loadPointFromCache when cached points exist. When true, onLocationUpdate records
     * points.
     */
    var isRecording: Boolean = false

    /**
     * Kept in step with locationModel by changeLocationModel.
     */
    var isMapOrientationFollowPhone = false

    /**
     * Unlike the activity overload, this always shows the permission request, even if permission
     * is already granted.
     */
    fun checkLocationPermission(fragment: Fragment, onGranted: () -> Unit) {
        if (permissions == null){
            permissions = PermissionUtils(fragment)
        }
        permissions?.run {
            ready()
            apply {
                askPermission(
                    16,
                    fragment.getString(R.string.user_location_permission_explanation)
                ) {
                    if (it) {
                        onGranted()
                    }
                }
            }
        }
    }


    /**
     * Off-screen teammates reported by the layer get an edge arrow, and on-screen ones have their
     * arrow removed.
     */
    fun showOrUpdateTeammateIcons() {
        mapView?.run {
            TeammateLocationLayer.showOrUpdateTeammateIcon(this) { isOutOfScreen, teamInfo ->
                mapView?.run {
                    addOrUpdateDirectionIconInScreen(this, isOutOfScreen, teamInfo)
                }
            }
        }
    }

    /**
     * The map entry stays. Only its view annotation, layout and avatar are cleared, so the next
     * getTeammateMapInfo call loads the avatar again. The map must not be null.
     */
    fun removeTeammateIcon(iotId: String) {
        mapView?.run {
            val teammatesInfo = teammatesInfoLiveData.value!!
            teammatesInfo[iotId]?.apply {
                layout?.run {
                    viewAnnotationManager.removeViewAnnotation(this)
                }
                avatarDrawable = null
                layout = null
                // The map is changed in place, so setting the same map on the LiveData again is
                // what tells observers about the change.
                teammatesInfo[iotId] = this
                teammatesInfoLiveData.value = teammatesInfo
            }
        }
    }

    /**
     * Removes every view annotation on the map, including any that were not added for teammates.
     */
    fun clearTeammateIcons() {
        mapView?.run {
            viewAnnotationManager.removeAllViewAnnotations()
        }
    }

    /**
     * Returns the great-circle bearing from point1 to point2 in degrees clockwise from the top of
     * the screen, in the range [0, 360). mapView must be set, because the camera bearing is
     * unwrapped with !!.
     */
    fun calculateBearing(point1: Point, point2: Point): Double {
        val rotation = mapView?.getMapboxMap()?.cameraState?.bearing
        Log.e("RIDE_SYNC_MAP", "mapView?.rotation = $rotation")

        val lon1 = point1.longitude()
        val lat1 = point1.latitude()

        val lon2 = point2.longitude()
        val lat2 = point2.latitude()

        // This is the initial-bearing formula on a sphere. atan2(y, x) gives radians in (−π, π],
        // with 0 pointing north.
        val dLon = toRadians(lon2 - lon1)
        val y = sin(dLon) * cos(toRadians(lat2))
        val x = cos(toRadians(lat1)) * sin(toRadians(lat2)) - sin(toRadians(lat1)) * cos(
            toRadians(lat2)
        ) * cos(dLon)

        var bearing = Math.atan2(y, x)// 返回方位角（弧度）

        bearing = (bearing + 2 * PI) % (2 * PI) // 归一化到 [0, 2π)
        bearing = bearing * 180 / PI // 转换为角度

        //map 的方向与手机的方向和初始角度有一个差值，需要增加改变
        val angles = rotation!!
        // For a camera bearing r in [0, 360), abs(r − 360) is 360 − r, so the result is the
        // bearing minus r. For example, a target due east (90) with the map rotated 30 gives (90 +
        // 330) % 360 = 60.
        return (bearing + kotlin.math.abs(angles - 360)) % 360
    }

    // 计算并更新队友方向图标
    private fun addOrUpdateDirectionIconInScreen(
        mapView: MapView,
        isOutOfScreen: Boolean,
        teammateInfo: TeammateInfo
    ) {
        // A teammate who is back on screen loses its arrow and gets no new one.
        if (!isOutOfScreen) {
            teammateInfo.iotId?.run {
                removeTeammateDirectionIcon(this)
            }
            return
        }

        val iotId = teammateInfo.iotId
        val location = teammateInfo.location
        if (iotId == null || location == null || location.point() == null) {
            return
        }
        // Removing the old arrow first keeps one arrow per iotId in the container.
        removeTeammateDirectionIcon(iotId)

        val width = ScreenUtil.getScreenWidth(mapView.context)
        //地图高度，未设置时使用屏幕高度
        var height = realMapHeight
        if (realMapHeight == 0F) height =
            ScreenUtil.getScreenHeight(mapView.context).toFloat()
        // Bearings are measured from the map coordinate under the screen center, not from the
        // rider's own position.
        val mapCenterPixel =
            mapView.getMapboxMap().coordinateForPixel(ScreenCoordinate(width / 2.0, height / 2.0))
        //队友位置
        val teammatePoint = location.point()!!
        val angle = calculateBearing(mapCenterPixel, teammatePoint)
        val angleInRadians = Math.toRadians(angle)

        // 方向图标显示在屏幕边缘
        val directionView = LayoutInflater.from(mapView.context)
            .inflate(R.layout.layout_map_user_position, null, false) as ImageView
        // The teammate being followed gets the blue arrow.
        if (teammateIFollowing?.iotId == iotId) {
            directionView.setImageResource(R.drawable.ic_team_ride_direction_blue)
        } else {
            directionView.setImageResource(R.drawable.ic_team_ride_direction)
        }
        // 100x100 px. The -100 offsets on the right and bottom edges depend on this size.
        directionView.layoutParams = FrameLayout.LayoutParams(100, 100)
        var directionIconX = 0.0f
        var directionIconY = 0.0f
        // The angle is clockwise from the top of the screen. Each quarter is split at the angle to
        // the corner, atan(w/h). With w=1080 and h=2000 the corner is about 28.4°. At 20° the
        // arrow goes on the top edge at x = 1000·tan20° + 540 ≈ 904. At 30° it goes on the right
        // edge at x = 980 and y = 1000 − 540/tan30° ≈ 65.
        if (angle >= 0.0 && angle < 90.0) {
            // 正上方
            if (angleInRadians <= atan((width / 2 / (height / 2)).toDouble()).toFloat()) {
                directionIconX = (height / 2 * tan(angleInRadians) + width / 2).toFloat()
                directionIconY = 0f
            } else {//右侧
                directionIconX = width.toFloat() - 100
                directionIconY =
                    height / 2 - (width / 2 / tan(angleInRadians)).toFloat()
            }
        } else if (angle >= 90.0 && angle < 180.0) {
            // 右侧
            if (angleInRadians < PI - atan((width / 2 / (height / 2)).toDouble()).toFloat()) {
                // Right edge below the center: y grows as the angle gets closer to 180°.
                directionIconX = width.toFloat() - 100
                directionIconY =
                    (width / 2 / tan(PI - angleInRadians)).toFloat() + height / 2
            } else {//正下方
                directionIconX = (height / 2 * tan(PI - angleInRadians) + width / 2).toFloat()
                directionIconY = height - 100
            }
        } else if (angle >= 180.0 && angle < 270.0) {
            // 正下方
            if (angleInRadians < 3 * PI / 2 - atan((height / 2 / (width / 2)).toDouble()).toFloat()) {
                // Bottom edge to the left of the center, measured from π.
                directionIconX =
                    width / 2 - (height / 2 * tan(angleInRadians - PI)).toFloat()
                directionIconY = height - 100
            } else {//左侧
                directionIconX = 0f
                directionIconY =
                    width / 2 * tan(3 * PI / 2 - angleInRadians).toFloat() + height / 2
            }
        } else if (angle >= 270.0 && angle < 360.0) {
            // 左侧
            if (angleInRadians < 2 * PI - atan((width / 2 / (height / 2)).toDouble()).toFloat()) {
                // Left edge above the center. The y offset is measured from 3π/2.
                directionIconX = 0f
                directionIconY =
                    (height / 2 - width / 2 * tan(angleInRadians - 3 * PI / 2)).toFloat()
            } else {//正上方
                directionIconX =
                    (width / 2 - height / 2 * tan(2 * PI - angleInRadians)).toFloat()
                directionIconY = 0f
            }
        }
        directionView.x = directionIconX
        directionView.y = directionIconY
        // The arrow is rotated by the same angle, so it points from the center towards the
        // teammate.
        directionView.rotation = angle.toFloat()
        // The iotId tag is how removeTeammateDirectionIcon finds this view later.
        directionView.setTag(iotId)
        directionIconContainer?.addView(directionView)
    }

    /**
     * Converts degrees to radians, the same as Math.toRadians. For example, 180 gives π.
     */
    fun toRadians(degrees: Double): Double {
        return (degrees * PI) / 180
    }

    //队友位置点 移除
    fun removeTeammateDirectionIcon(iotId: String) {
        // Looks up the arrow by its iotId tag. If no view has that tag, null is passed to
        // removeView.
        directionIconContainer?.removeView(directionIconContainer?.findViewWithTag<ImageView>(iotId))
    }

    fun release() {
        // The GPS listener, view references, the instance and pending posts are dropped. Companion
        // state such as currentPosition and teammatesInfoLiveData survives.
        gpsListener?.let { locationManager?.removeUpdates(it) }
        mapView = null
        directionIconContainer = null
        instance = null
        handler.removeCallbacksAndMessages(null)
        followingUserDirectionChangedListener = null
    }

    /**
     * Clears all teammate state, both local maps and the shared LiveData map, then removes the
     * edge arrows and all view annotations.
     */
    fun quitTeam() {
        teammatePositions.clear()
        teammateRemoteInfo.clear()
        teammatesInfoLiveData.value!!.run {
            clear()
            teammatesInfoLiveData.value = this
        }
        directionIconContainer?.removeAllViews()
        clearTeammateIcons()
    }

    /**
     * 缓存离线的点
     */
    fun savePointsToCache() {
        // An empty track is not written, so a cached track that already exists stays as it is.
        if (points.isEmpty()) return
        LineRecord(points).apply {
            saveAsJsonStrToMMKV(TrackRecorderPanel.keyCachePoints)
        }
    }

    /**
     * 从缓存中读取离线的点
     */
    fun loadPointFromCache() {
        // If no track is cached, nothing is loaded and isRecording stays unchanged.
        val cacheJsonStr =
            (MMKV.defaultMMKV().decodeString(TrackRecorderPanel.keyCachePoints) ?: return)
        val lineRecord = GsonUtils.fromJson(cacheJsonStr, LineRecord::class.java)
        lineRecord?.points?.apply {
            // Cached points are appended to whatever the list already holds.
            points.addAll(this)
        }
        // Any restored point turns recording back on, so a recording that was interrupted goes on
        // after init.
        if (points.isNotEmpty()) {
            isRecording = true
        }
    }

    /**
     * 获取用户信息,尽可能的从缓存中获取
     */
    fun getTeammateMapInfo(
        context: Context,
        teammateInfo: TeammateInfo,
        scope: (TeammateInfo) -> Unit
    ) {
        // Counts as a cache hit only if an entry exists and still has its avatar drawable.
        // Otherwise the avatar is loaded again and the passed object replaces the entry.
        val cacheTeammateMapInfo = teammatesInfoLiveData.value?.get(teammateInfo.iotId)
        if ((teammatesInfoLiveData.value!![teammateInfo.iotId] != null && cacheTeammateMapInfo?.avatarDrawable != null)) {
            scope(cacheTeammateMapInfo!!)
        } else {
            GlideUtils.loadDrawable(
                context,
                teammateInfo.avatar,
                object : GlideUtils.OnLoadDrawableListener {
                    // The loaded drawable is stored on the passed teammateInfo, which replaces any
                    // earlier entry for that iotId. iotId must not be null.
                    override fun onSuccess(resource: Drawable?) {
                        teammatesInfoLiveData.value!!.run {
                            teammateInfo.apply {
                                avatarDrawable = resource
                                nickname = teammateInfo.nickname
                            }
                            this[teammateInfo.iotId!!] = teammateInfo
                            teammatesInfoLiveData.value = this
                        }
                        scope(teammateInfo)
                    }

                    // If the load fails, the default recorder avatar is used, so scope always gets
                    // a non-null drawable unless getDrawable returns null.
                    override fun onFailure() {
                        teammatesInfoLiveData.value!!.run {
                            teammateInfo.apply {
                                avatarDrawable = ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_team_ride_recorder_avatar
                                )
                                nickname = teammateInfo.nickname
                            }
                            this[teammateInfo.iotId!!] = teammateInfo
                            teammatesInfoLiveData.value = this
                        }
                        scope(teammateInfo)
                    }
                })
        }
    }

    /**
     * The state in here is process-wide and outlives release, so a new controller starts with the
     * last position, heading and teammate map.
     */
    companion object {
        const val ZOOM_LEVEL_FOLLOW_PHONE = 15.0
        const val ZOOM_LEVEL_FOLLOW_USER = 15.0
        const val MIN_CAMERA_UPDATE_TIME = 3000L //位置更新处理的最短间隔
        const val model_follow_user_phone_orientation = 1
        const val model_follow_user_position = 0
        const val model_not_follow = 2

        //当前被车队关注的id
        var followingId: String = ""

        var allPoiPointAnnotations: List<PointAnnotation>? = null

        //当前关注的队友
        val teammateIFollowing: TeammateInfo?
            get() = teammatesInfoLiveData.value!![followingId]

        //取消其他车的关注
        var cancelFollow: UnPeekLiveData<Boolean> = UnPeekLiveData()

        //是否关注其他车
        var followUser: UnPeekLiveData<Boolean> = UnPeekLiveData()

        //用户名是否显示在地图上
        val showUserName: UnPeekLiveData<Boolean> = UnPeekLiveData(true)

        //是否向外部分享我的位置
        val shareMyLocation: UnPeekLiveData<Boolean> = UnPeekLiveData(true)

        //地图拖动后位置
        var pointInMap: PointInMap? = null

        //地图样式
        var mapStyle: String =
            MMKV.defaultMMKV().decodeString("map_style_key", "mapbox://styles/mapbox/outdoors-v11")
                ?: "mapbox://styles/mapbox/outdoors-v11"

        //记录的赛道是否显示
        var recordTrackShow: UnPeekLiveData<Boolean> = UnPeekLiveData(false)

        //实时的赛道是否显示
        var ridingTrackShow: UnPeekLiveData<Boolean> = UnPeekLiveData(false)

        //兴趣点是否显示
        var poiShow: UnPeekLiveData<Boolean> = UnPeekLiveData(false)

        //车主车辆位置是否显示
        var carPositionShow: UnPeekLiveData<Boolean> = UnPeekLiveData(false)

        //用户当前的位置
        var currentPosition: Point? = null

        //用户当前的方向
        var angel: Double = 0.0

        //赛道layer
        val sources = arrayListOf<String>()
        /**
         * clearTrack removes the ids in sources and layers from the style but leaves both lists as
         * they are.
         */
        val layers = arrayListOf<String>()


        /**
         * Teammates by iotId. Code here changes the map in place and sets it on the LiveData again
         * to notify observers, and it reads the value with !! because it starts as an empty map.
         */
        val teammatesInfoLiveData: UnPeekLiveData<HashMap<String, TeammateInfo>> =
            UnPeekLiveData(hashMapOf())//iotId为key

        private var instance: TeamRideMapController? = null

        /**
         * Double-checked creation. After the first call the arguments are ignored until release or
         * resetControlInstance clears the instance.
         */
        fun getInstance(mapView: MapView, directionIconContainer: FrameLayout): TeamRideMapController {
            if (instance == null) {
                synchronized(TeamRideMapController::class.java) {
                    if (instance == null) {
                        instance = TeamRideMapController(mapView, directionIconContainer)
                    }
                }
            }
            return instance!!
        }

        /**
         * Drops the reference only. Unlike release, it leaves listeners, views and queued posts in
         * place.
         */
        fun resetControlInstance() {
            instance = null
        }
    }
}
