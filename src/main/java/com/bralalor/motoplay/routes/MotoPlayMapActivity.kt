/*
 * Runs a map and navigation screen on the navigation SDK's view: the rider picks a destination
 * from a search result, a POI tap or a long press, previews a route, starts turn-by-turn guidance
 * and sees the projection-connection state. Screen layouts are lambdas kept on a stack. show()
 * pushes a state or reruns it, while pop() and the back key restore the previous one. Quitting
 * guidance either clears the stack back to the empty state or pops one entry. The Navigator
 * arrives asynchronously, and checkIfGoogleTermsAccepted holds route and guidance actions until
 * the terms are accepted and a navigator exists. Trip figures come from route-changed callbacks
 * and from a LiveData fed by a navigation-updates service; lastKnownLocation lives in the
 * companion and is saved to and restored from the instance state.
 */
package com.bralalor.motoplay.routes

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.bralalor.motoplay.R
import com.bralalor.motoplay.bean.NameAndAddress
import com.bralalor.motoplay.databinding.ActivityMapBinding
import com.bralalor.motoplay.dialog.SingleButtonDialog
import com.bralalor.motoplay.dialog.TipsDialog
import com.bralalor.motoplay.layer.LandscapeLayer
import com.bralalor.motoplay.layer.setZoomLevelWhenNotNavigating
import com.bralalor.motoplay.listener.MirrorConnectStatusListener
import com.bralalor.motoplay.mirror.ProjectionStatus
import com.bralalor.motoplay.service.NavInfoReceivingService
import com.bralalor.motoplay.utils.LoggerUtil
import com.bralalor.motoplay.utils.ScreenCaseConfig
import com.bralalor.motoplay.utils.ScreenCastManager
import com.bralalor.motoplay.utils.ScreenCastManager.GOOGLE_MAP_KEY
import com.bralalor.motoplay.utils.ScreenCastManager.configUpdateListeners
import com.bralalor.motoplay.utils.ScreenCastManager.connectCurrentDevice
import com.bralalor.motoplay.utils.ScreenCastManager.projectionStatus
import com.bralalor.motoplay.utils.ScreenCastManager.registerMirrorConnectStatusListener
import com.bralalor.motoplay.utils.ScreenCastManager.showSimulated
import com.bralalor.motoplay.utils.ScreenCastManager.startP2PBackgroundScan
import com.bralalor.motoplay.utils.ScreenCastManager.trackEventListener
import com.bralalor.motoplay.utils.ScreenCastManager.unregisterMirrorConnectStatusListener
import com.bralalor.motoplay.utils.ext.formatForPhone
import com.bralalor.motoplay.utils.ext.formatMileage
import com.bralalor.motoplay.utils.ext.gone
import com.bralalor.motoplay.utils.ext.invisible
import com.bralalor.motoplay.utils.ext.setClick
import com.bralalor.motoplay.utils.ext.time
import com.bralalor.motoplay.utils.ext.visibleIf
import com.bralalor.motoplay.utils.permission.isLocationPermissionGranted
import com.bralalor.motoplay.widget.toastFailure
import com.bralalor.motoplay.widget.toastSuccess
import com.bralalor.motoplay.widget.loading.CustomSloganDialog
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.navigation.CustomControlPosition
import com.google.android.libraries.navigation.ListenableResultFuture
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.NavigationUpdatesOptions
import com.google.android.libraries.navigation.Navigator
import com.google.android.libraries.navigation.SimulationOptions
import com.google.android.libraries.navigation.Waypoint
import com.google.android.libraries.places.api.Places
import java.text.SimpleDateFormat
import java.util.Stack
import net.fennora.carman.ActivityStackManager
import unnamed.GeocodeService

class MotoPlayMapActivity : AppCompatActivity(), MirrorConnectStatusListener {
    companion object {
        /**
         * Values for mType that decide how a Waypoint is built: WAY_POINT_LAT_LNG builds it from
         * coordinates, WAY_POINT_ID from autocompletePredictionId as a place ID string.
         */
        const val WAY_POINT_LAT_LNG = "way_point_lat_lng" // 经纬度导航
        const val WAY_POINT_ID = "way_point_id" // placeId规划路线
        /**
         * Request code for the search screen opened from llRidesHeader; onActivityResult does not
         * compare it and reacts to any RESULT_OK.
         */
        const val SEARCH_REQ_CODE = 100
        /**
         * Bundle key under which onSaveInstanceState stores lastKnownLocation and onCreate reads
         * it back.
         */
        const val KEY_LAST_KNOWN_LOCATION = "lastKnownLocation"

        /**
         * Kept in the companion, so it is shared by every instance and outlives a single activity.
         * It stays null until the fused client returns a fix or a saved state restores one, and
         * while it is null the search and locate buttons refuse to act.
         */
        var lastKnownLocation: Location? = null

        /**
         * Invoked in insertion order at the end of quitNav, after guidance has stopped and the
         * layout has changed; this class adds and removes no entries itself.
         */
        val onQuitNavigatorListeners = ArrayList<() -> Unit>()
        /**
         * Invoked inside onNavigatorReady after mNavigatorInitialized is set but before mNavigator
         * is assigned, so a callback here still sees a null mNavigator on this activity.
         */
        val onNavigatorInitialized = ArrayList<() -> Unit>()
    }

    /**
     * Five-second countdown with one-second ticks, started when the camera settles away from the
     * rider during guidance; the ticks do nothing and onFinish snaps the camera back to following
     * the rider.
     */
    private inner class CameraIdleCountDownTimer : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            // Following needs a navigator, so before onNavigatorReady the timer runs out without
            // moving the camera.
            if (!mNavigatorInitialized) return

            binding.mapNav.getMapAsync { googleMap ->
                googleMap.followMyLocation(2)
            }
        }

    }

    /**
     * Recenter button handler. It returns true only when location permission is missing, after
     * showing a toast, and returns false otherwise; the map work runs asynchronously after the
     * return, so false does not mean the camera has moved yet.
     */
    internal fun backToFollowMyLocation(): Boolean {
        if (!isLocationPermissionGranted(this)) {
            toastFailure(R.string.please_enable_the_location_permission)
            return true
        }
        binding.mapNav.getMapAsync { googleMap ->
            if (mNavigator?.isGuidanceRunning != true) {
                // With no guidance running there is nothing to recenter on, so the recenter panel
                // is hidden instead.
                if (binding.slRecenter.visibility == View.VISIBLE)
                    binding.slRecenter.gone()
                return@getMapAsync
            }
            if (!mNavigatorInitialized) return@getMapAsync

            googleMap.followMyLocation(2)
        }
        return false
    }

    /**
     * Formats the arrival clock time with 24-hour hours and minutes; for example, at 14:05 with
     * 1800 s to go, the text reads "14:35" followed by the arrived string.
     */
    @SuppressLint("SimpleDateFormat")
    private val arriveTimeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")
    /**
     * Ends guidance: stops it, pauses any simulation and unregisters the nav-update service, so
     * the LiveData stops receiving trip data. With backToEmpty true, which the arrival listener
     * uses, the stack is wiped and the empty layout is shown; with false, which the Quit button
     * uses, one state is popped to return to what preceded guidance.
     */
    private fun quitNav(backToEmpty: Boolean) {
        if (!isLocationPermissionGranted(this)) {
            toastFailure(R.string.please_enable_the_location_permission)
            return
        }
        trackEventListener?.invoke("GoogleExitNavi", null)
        mNavigator?.stopGuidance()
        mNavigator?.simulator?.pause()
        mNavigator?.unregisterServiceForNavUpdates()
        if (backToEmpty) {
            backStack.clear()
            show(viewStateEmpty)
            // Posted on the map view's queue with a 100 ms delay, so it runs after the visibility
            // changes that viewStateEmpty has just made.
            binding.mapNav.postDelayed(
                { setZoomLevelWhenNotNavigating(binding.mapNav) },
                100
            )
        } else {
            pop()
        }
        // Runs after the layout has switched, so listeners see the screen already out of guidance.
        onQuitNavigatorListeners.forEach { it.invoke() }
    }

    /**
     * Assigned near the end of onCreate after the permission early-return, so it stays
     * uninitialised when permission was missing at creation.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    val TAG = "MotoPlayMapActivity"
    /**
     * Null until NavigationApi delivers a navigator. Uses in this class are null-safe, so route,
     * guidance and clear calls made before readiness do nothing.
     */
    internal var mNavigator: Navigator? = null
    /**
     * Set true in onNavigatorReady and not reset in this class; it gates the followMyLocation
     * calls.
     */
    internal var mNavigatorInitialized = false
    /**
     * Created in initGeoServiceClient only when GOOGLE_MAP_KEY is non-null; fetchAddress checks
     * isInitialized before using it.
     */
    private lateinit var geocodeService: GeocodeService
    /**
     * Destination pin. It is removed and replaced on each new focus point or successful route, and
     * removed when guidance starts or the empty state is shown.
     */
    private var markerOfSelectedDestination: Marker? = null
    /**
     * Place rendered by viewStatePOIDetail; it is set by fetchAddress, onActivityResult and
     * showAddressInfoPanel before the state is shown.
     */
    private var mNameAndAddress: NameAndAddress? = null
    /**
     * Waypoint mode for the route and navigate buttons. In this class it is assigned only
     * WAY_POINT_LAT_LNG (by fetchAddress), and route falls back to WAY_POINT_LAT_LNG while it is
     * null.
     */
    private var mType: String? = null
    /**
     * Coordinate that viewStatePOIDetail pins and animates to.
     */
    private var mFocusPoint: LatLng? = null
    /**
     * Built on the first call to showLoading or dismissLoading, so dismissLoading in onDestroy
     * creates it if it was never used.
     */
    private val loadingDialog: CustomSloganDialog by lazy {
        CustomSloganDialog(this)
    }
    /**
     * Currently running camera-idle timer; it is replaced on each camera idle during guidance and
     * cancelled in onDestroy.
     */
    var mCountDownTimer: CountDownTimer? = null
    /**
     * Kept in step by FollowMyLocationCallback; while true, the camera-idle listener does not
     * start the recenter timer.
     */
    internal var isCameraFollowing = true // 首次尝试启动时，应该是true
    /**
     * Assigned in onCreate before the permission early-return, so the lifecycle forwards to
     * binding.mapNav work even when onCreate stopped early.
     */
    internal lateinit var binding: ActivityMapBinding

    /**
     * The binding, the map view's onCreate and the root stack entry are set up before the
     * permission check, because onStart, onResume and the other lifecycle callbacks use them
     * regardless. Without permission, creation stops after a toast and a call to
     * ActivityStackManager's onDestroy, skipping the map style, the navigator, the listeners and
     * the location fetch; onResume then finishes the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1.获取上次定位
        lastKnownLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getParcelable(KEY_LAST_KNOWN_LOCATION, Location::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState?.getParcelable(KEY_LAST_KNOWN_LOCATION)
        }
        // 2.初始化
        connFailedDialog = SingleButtonDialog(this)
        // The empty state is the root entry, pushed without being run, so the first layout comes
        // from the XML defaults; with only this entry left, back leaves the activity.
        backStack.push(viewStateEmpty)
        binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The navigation view needs each activity lifecycle event; this call and the forwards in
        // onStart through onDestroy keep it in step.
        binding.mapNav.onCreate(savedInstanceState)
        // showSimulated decides whether the simulation toggle button is offered at all.
        binding.simulated.visibleIf(showSimulated)
        // 3.定位权限是否开启
        if (!isLocationPermissionGranted(this)) {
            toastFailure(R.string.please_enable_the_location_permission)
            ActivityStackManager.getInstance().onDestroy()
            return
        }
        // 4.初始化google地图
        setStatusBarStyle()
        setMapStyle()
        initGeoServiceClient()
        // 5.注册投屏监听
        configUpdateListeners.add(configUpdateListener)
        startP2PBackgroundScan()
        // 6.初始化导航服务
        if (!NavigationApi.areTermsAccepted(this.application)) {
            NavigationApi.showTermsAndConditionsDialog(this, "ExampleMotors") {
                initNavigator()
            }
        } else {
            initNavigator()
        }
        // 7.初始化连接状态
        showMirrorState(projectionStatus)
        registerMirrorConnectStatusListener(this)
        // 8.初始化点击事件
        initView()
        // 9.导航行程状态
        NavInfoReceivingService.navInfoLiveData.observe(this) { navInfo ->
            if (navInfo == null) {
                return@observe
            }
            navInfo.currentStep ?: return@observe
            val timeToDestinationSeconds = navInfo.timeToNextDestinationSeconds
            val leftTimeTxt = time(timeToDestinationSeconds.toInt())
            binding.tvLeftTime.text = formatForPhone(leftTimeTxt)
            binding.tvLeftDistance.text = formatMileage(navInfo.distanceToNextDestinationMeters.toDouble()).toString()
            // Arrival instant is now plus the remaining seconds in milliseconds; for example, 1500
            // s remaining adds 1,500,000 ms.
            val arrivedTime = System.currentTimeMillis() + (navInfo.timeToNextDestinationSeconds * 1000).toInt()
            binding.tvArriveTime.text =
                "${arriveTimeFormat.format(arrivedTime)} ${getString(R.string.arrived)}"

        }
        // 10.获取定位
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // Started last; the result arrives later on the main thread and only updates
        // lastKnownLocation.
        getDeviceLocation()
    }

    /**
     * On a projection config change, rewrites the trip and remaining distance texts from the
     * navigator's current meters, both to the same value; nothing changes until a route has
     * produced meters.
     */
    private val configUpdateListener: (ScreenCaseConfig) -> Unit = {
        if (mNavigator?.currentTimeAndDistance?.meters != null) {
            binding.tvTripDistance.text =
                formatMileage(mNavigator?.currentTimeAndDistance?.meters?.toDouble()).toString()
            binding.tvLeftDistance.text =
                formatMileage(mNavigator?.currentTimeAndDistance?.meters?.toDouble()).toString()
        }
    }

    /**
     * Several handlers repeat the terms, permission and location checks, so each button fails with
     * a toast instead of calling into a missing navigator.
     */
    private fun initView() {
        binding.apply {
            llRidesHeader.setClick {
                // Without accepted terms, the dialog is shown with an empty callback, so the tap
                // is consumed and the user has to tap again after accepting.
                if (!NavigationApi.areTermsAccepted(this@MotoPlayMapActivity.application)) {
                    NavigationApi.showTermsAndConditionsDialog(this@MotoPlayMapActivity, "ExampleMotors") { }
                    return@setClick
                }
                if (lastKnownLocation == null) {
                    toastFailure(R.string.google_unable_route)
                    return@setClick
                }
                trackEventListener?.invoke("MPGoogleMapSearch", null)
                with(this@MotoPlayMapActivity) {
                    if (lastKnownLocation == null) {
                        if (!isLocationPermissionGranted(this)) {
                            toastFailure(R.string.please_enable_the_location_permission)
                        }
                        return@with
                    }
                    // The picked place comes back through onActivityResult.
                    startActivityForResult(
                        Intent(this, MotoPlaySearchActivity::class.java),
                        SEARCH_REQ_CODE
                    )
                }
            }
            // Closes the panel by popping one state, which reruns the state underneath.
            ivClose.setClick { pop() }
            // Quit during guidance pops to the state that preceded guidance rather than resetting
            // to the empty screen.
            tvQuit.setClick { quitNav(false) }
            // 定位按钮
            ivLocation.setClick {
                if (!NavigationApi.areTermsAccepted(this@MotoPlayMapActivity.application)) {
                    NavigationApi.showTermsAndConditionsDialog(this@MotoPlayMapActivity, "ExampleMotors") { }
                    return@setClick
                }
                if (!isLocationPermissionGranted(this@MotoPlayMapActivity)) {
                    toastFailure(R.string.please_enable_the_location_permission)
                    return@setClick
                }
                if (lastKnownLocation == null) {
                    toastFailure(R.string.google_unable_route)
                    return@setClick
                }
                // Through checkIfGoogleTermsAccepted, the follow action runs once a navigator
                // exists, creating one first when needed.
                checkIfGoogleTermsAccepted(InitViewTermsAction(this@MotoPlayMapActivity))
            }
            slRecenter.setClick { backToFollowMyLocation() }
            ivBack.setClick { onBackPressed() }
            ivSearchBack.setClick { onBackPressed() }
            // 展示路线
            ivShowRoute.setClick {
                if (!isLocationPermissionGranted(this@MotoPlayMapActivity)) {
                    toastFailure(R.string.please_enable_the_location_permission)
                    return@setClick
                }
                binding.mapNav.showRouteOverview()
                trackEventListener?.invoke("GoogleShowRoute", null)
            }
            // Acts on the shared projectionStatus: not connected starts a connection, connected
            // asks for confirmation before disconnecting, and other statuses such as connecting
            // ignore the tap.
            ivConnectionStatus.setClick {
                when (projectionStatus) {
                    ProjectionStatus.NOT_CONNECTED.value -> {
                        trackEventListener?.invoke("MPGoogleMapConnect", null)
                        connectCurrentDevice()
                    }
                    ProjectionStatus.CONNECTED.value -> {
                        trackEventListener?.invoke("MPGoogleMapDisconnect", null)
                        TipsDialog(this@MotoPlayMapActivity).apply {
                            setNegativeText(getString(R.string.no))
                            setPositiveText(getString(R.string.yes))
                            setPositiveBtnListener(DisconnectConfirmAction)
                        }.show()
                    }
                    else -> {
                    }
                }
            }
            // Flips the flag that nav() reads when guidance starts, so it affects the next start
            // and not a run already in progress.
            simulated.setClick {
                monidaohangVAl = !monidaohangVAl
                if (monidaohangVAl) {
                    toastSuccess("模拟导航开")
                } else {
                    toastSuccess("模拟导航关")
                }
            }
        }
    }

    /**
     * When true, nav() drives guidance with the simulator along the route at five times speed.
     */
    private var monidaohangVAl = false

    /**
     * With no key the geocoder stays uninitialised, which turns POI taps and long presses into
     * no-ops.
     */
    private fun initGeoServiceClient() {
        GOOGLE_MAP_KEY ?: return
        geocodeService = GeocodeService(GOOGLE_MAP_KEY!!)
    }

    /**
     * Stays null if the marker bitmap failed to load, in which case no destination pins are drawn.
     */
    private var markerDescriptor: BitmapDescriptor? = null

    /**
     * Sets up the navigation view's chrome (header on, ETA card and built-in recenter button off),
     * then, once the map is ready, applies the raw style, the location dot and the tap,
     * long-press, follow and camera-idle listeners.
     */
    private fun setMapStyle() {
        try {
            markerDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_motoplay_marker)
        } catch (e: Exception) {
            e.printStackTrace()
            LoggerUtil.error("BitmapDescriptorFactory 初始化失败")
        }
        binding.mapNav.apply {
            setHeaderEnabled(true)
            setEtaCardEnabled(false)
            setRecenterButtonEnabled(false)
            setNavigationUiEnabled(true)
            getMapAsync { googleMap ->
                googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        this@MotoPlayMapActivity,
                        R.raw.style_json
                    )
                )
                // Needs location permission, which onCreate has checked before calling this.
                googleMap.isMyLocationEnabled = true
                googleMap.uiSettings.isCompassEnabled = false
                googleMap.uiSettings.isMyLocationButtonEnabled = false

                // 记录相机是否在跟随我的位置
                googleMap.setOnFollowMyLocationCallback(FollowMyLocationCallback(this@MotoPlayMapActivity))
                // 1.查找
                googleMap.setOnPoiClickListener { poi ->
                    if (mNavigator?.isGuidanceRunning != true && viewStateRoute != backStack.peek()) {
                        fetchAddress(poi.name, poi.latLng.latitude, poi.latLng.longitude)
                    }
                }
                // 2.圈点
                googleMap.setOnMapLongClickListener { latLng ->
                    if (mNavigator?.isGuidanceRunning != true && viewStateRoute != backStack.peek()) {
                        fetchAddress(null, latLng.latitude, latLng.longitude)
                    }
                }
                // 3.收缩地图
                googleMap.setOnCameraIdleListener {
                    // The timer is armed only while guiding with the camera panned off the rider.
                    // Any earlier timer is cancelled, so the five seconds count from the latest
                    // idle; for example, panning again at second three restarts the count.
                    if (isCameraFollowing || mNavigator?.isGuidanceRunning != true) {
                        return@setOnCameraIdleListener
                    }
                    mCountDownTimer?.let {
                        it.cancel()
                        mCountDownTimer = null
                    }
                    mCountDownTimer = CameraIdleCountDownTimer()
                    mCountDownTimer?.start()
                }
            }
        }
    }

    /**
     * Reverse-geocodes a coordinate, then sets mNameAndAddress, mFocusPoint and mType to the
     * lat/lng mode and shows the POI detail state. A POI tap supplies its own name; a long press
     * takes the short_name of the first result's first component typed "route", else its first
     * typed "political", else its first component.
     */
    private fun fetchAddress(name: String?, latitude: Double, longitude: Double) {
        if (!::geocodeService.isInitialized) return
        showLoading()
        // The geocoder callback hides the loading dialog directly and posts the UI work through
        // runOnUiThread.
        geocodeService.getFormattedAddress(latitude, longitude) {
            dismissLoading()
            runOnUiThread {
                // A null response means the request failed; the user gets a network toast and no
                // state changes.
                if (it == null) {
                    toastFailure(R.string.load_fail_check_net)
                    return@runOnUiThread
                }
                // The marker panel is made visible before the results are checked.
                binding.run {
                    slBottom.visible()
                    slInNavigation.gone()
                    clMarkerInfo.visible()
                    clRoute.gone()
                }
                val addressFromLatLng = NameAndAddress(
                    null, null, null, null, LatLng(latitude, longitude)
                )
                val results = it.results
                if (results.isNullOrEmpty()) {
                    return@runOnUiThread
                }
                // Only the first result's formatted_address is used as the address.
                addressFromLatLng.address = results[0].formatted_address
                // 1.查找处理
                if (name != null) {
                    addressFromLatLng.name = name
                    mNameAndAddress = addressFromLatLng
                    mFocusPoint = addressFromLatLng.latLng
                    mType = WAY_POINT_LAT_LNG
                    show(viewStatePOIDetail)
                    return@runOnUiThread
                }
                // 2.圈点处理
                results.forEachIndexed { index, result ->
                    if (index != 0) {
                        return@forEachIndexed
                    }
                    Log.e("MapDebug", "format address = ${result.formatted_address}")
                    val routeAddressComponents = result.address_components?.firstOrNull { address ->
                        address.types?.any { type -> type == "route" } == true
                    }
                    if (routeAddressComponents != null) {
                        addressFromLatLng.name = routeAddressComponents.short_name
                        mNameAndAddress = addressFromLatLng
                        mFocusPoint = addressFromLatLng.latLng
                        mType = WAY_POINT_LAT_LNG
                        show(viewStatePOIDetail)
                        return@runOnUiThread
                    }

                    val politicalAddressComponents = result.address_components?.firstOrNull { address ->
                        address.types?.any { type -> type == "political" } == true
                    }
                    if (politicalAddressComponents != null) {
                        addressFromLatLng.name = politicalAddressComponents.short_name
                        mNameAndAddress = addressFromLatLng
                        mFocusPoint = addressFromLatLng.latLng
                        mType = WAY_POINT_LAT_LNG
                        show(viewStatePOIDetail)
                        return@runOnUiThread
                    }

                    // With a null component list the name becomes null, and the panel still opens
                    // with the address.
                    val firstAddressComponents = result.address_components?.get(0)
                    addressFromLatLng.name = firstAddressComponents?.short_name
                    mNameAndAddress = addressFromLatLng
                    mFocusPoint = addressFromLatLng.latLng
                    mType = WAY_POINT_LAT_LNG
                    show(viewStatePOIDetail)
                    return@runOnUiThread
                }
            }
        }
    }

    /**
     * Stores the point, replaces the pin (skipped when the marker bitmap is missing) and animates
     * to navigatingZoomLevel. A null point returns at once and leaves the old pin and focus as
     * they were.
     */
    private fun focusAndShowMarker(latLng: LatLng?) {
        if (latLng == null) return
        mFocusPoint = latLng

        binding.mapNav.getMapAsync { googleMap ->
            markerOfSelectedDestination?.remove()
            markerDescriptor?.let {
                markerOfSelectedDestination = googleMap.addMarker(
                    MarkerOptions().position(latLng).icon(markerDescriptor)
                )
            }
            // A failing camera animation is caught and logged, so the new pin still stays on the
            // map.
            try {
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        LandscapeLayer.navigatingZoomLevel
                    )
                )

            } catch (e: Exception) {
                LoggerUtil.error("鸿蒙手机不兼容问题")
            }
        }
    }

    /**
     * Reads the fused client's cached last location. A successful task may still carry null when
     * no fix is cached, and that null is stored. The listener is tied to this activity, so it is
     * dropped if the activity stops first.
     */
    private fun getDeviceLocation() {
        try {
            if (!isLocationPermissionGranted(this)) return

            fusedLocationProviderClient.lastLocation.addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    lastKnownLocation = task.result
                    LoggerUtil.info(
                        TAG,
                        "获取最后一次位置 lastKnownLocation = $lastKnownLocation"
                    )
                } else {
                    LoggerUtil.info(
                        TAG,
                        "获取最后一次位置 task isSuccessful? ${task.isSuccessful}"
                    )
                }
            }
        } catch (e: SecurityException) {
            Log.e(TAG, e.message, e)
        }
    }


    /**
     * Transparent status bar with dark icons; systemUiVisibility is replaced as a whole, not
     * combined with earlier flags.
     */
    private fun setStatusBarStyle() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onStart() {
        super.onStart()
        Log.e("MapDebug", "onStart")
        binding.mapNav.onStart()
    }

    /**
     * Finishing on missing permission covers both a revocation while in the background and an
     * onCreate that returned early. Places is initialised once per process with the map key, and
     * only when a key exists.
     */
    override fun onResume() {
        super.onResume()
        binding.mapNav.onResume()
        Log.e("MapDebug", "onResume")
        if (!isLocationPermissionGranted(this)) {
            toastFailure(R.string.please_enable_the_location_permission)
            finish()
            return
        }

        // 检查谷歌地图key是否存在
        if (GOOGLE_MAP_KEY.isNullOrBlank()) {
            LoggerUtil.error(TAG, "谷歌地图key为null!")
        } else {
            // 检查地点服务是否已初始化
            if (!Places.isInitialized()) {
                Places.initializeWithNewPlacesApiEnabled(applicationContext, GOOGLE_MAP_KEY!!)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e("MapDebug", "onPause")
        binding.mapNav.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.mapNav.onStop()
    }

    /**
     * Cancels the camera timer, stops guidance if it is running, clears destinations and removes
     * both listeners. connectionRunnable!! is evaluated only when a handler exists, and CONNECTING
     * creates the two together.
     */
    override fun onDestroy() {
        super.onDestroy()

        dismissLoading()
        binding.mapNav.onDestroy()
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        mNavigator?.takeIf { it.isGuidanceRunning }?.stopGuidance()
        mNavigator?.clearDestinations()

        configUpdateListeners.remove(configUpdateListener)
        unregisterMirrorConnectStatusListener(this)
        connectionTimer?.removeCallbacks(connectionRunnable!!)
        connectionTimer = null
    }

    /**
     * Saves the map view's state and the shared location that onCreate restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapNav.onSaveInstanceState(outState)
        outState.putParcelable(KEY_LAST_KNOWN_LOCATION, lastKnownLocation)

    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        binding.mapNav.onTrimMemory(level)
        Log.e("MapDebug", "onTrimMemory :" + level)
    }

    /**
     * Persistable variant, called by the platform only for activities with a persistable mode; it
     * forwards the map state but does not store the location.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        binding.mapNav.onSaveInstanceState(outState)
        Log.e("MapDebug", "onSaveInstanceState")
    }

    /**
     * Handles any RESULT_OK, whatever the request code. Running guidance is stopped and the POI
     * detail state is shown for the returned place; mType is left unchanged, so routing uses its
     * last value. Missing extras give null, which leaves the focus point null and clears the
     * panel's place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val result = data?.getParcelableExtra<NameAndAddress>("data")
        if (mNavigator?.isGuidanceRunning == true) {
            mNavigator?.stopGuidance()
        }
        mFocusPoint = result?.latLng
        mNameAndAddress = result
        show(viewStatePOIDetail)
    }

    /**
     * After making the view visible, the placeholder is rebuilt 100 ms later, but only for the two
     * bottom panels, so their measuredHeight reflects the new layout before addViewStub reads it.
     */
    internal fun View.visible() {
        visibility = View.VISIBLE
        if (this != binding.slBottom && this != binding.slInNavigation) {
            return
        }
        binding.slBottom.postDelayed({ addViewStub() }, 100)
    }

    /**
     * Action for the locate button: starts following the rider once the navigator is ready.
     */
    private inner class InitViewTermsAction(private val mapActivity: MotoPlayMapActivity) : () -> Unit {
        override fun invoke() {
            with(mapActivity) {
                // 跟随我的位置
                binding.mapNav.getMapAsync { googleMap ->
                    if (!mNavigatorInitialized) return@getMapAsync
                    googleMap.followMyLocation(2)
                }
            }
        }
    }

    /**
     * Confirmation action of the disconnect dialog.
     */
    private object DisconnectConfirmAction : () -> Unit {
        override fun invoke() {
            ScreenCastManager.releaseMotoPlayConnection()
        }
    }

    /**
     * Sets the waypoint as destination and starts guidance through nav() when routing returns OK;
     * other statuses get their toasts from DestinationResultListener.
     */
    private inner class NavigateWaypointAction(
        private val mapActivity: MotoPlayMapActivity,
        private val waypoint: Waypoint
    ) :
        () -> Unit {
        override fun invoke() {
            with(mapActivity) {
                mNavigator?.run {
                    setDestination(waypoint)?.setOnResultListener(object :
                        DestinationResultListener() {
                        override fun onSuccess() {
                            nav()
                        }

                    })
                }
            }
        }
    }

    /**
     * Shared handling of a setDestination result: re-enables the route button, hides the loading
     * dialog, then calls onSuccess on OK or shows a toast, with a log for some failures, on known
     * failures; statuses not listed do nothing.
     */
    abstract inner class DestinationResultListener :
        ListenableResultFuture.OnResultListener<Navigator.RouteStatus> {
        @SuppressLint("StringFormatInvalid")
        override fun onResult(code: Navigator.RouteStatus?) {
            binding.rlRoute.isEnabled = true
            dismissLoading()
            when (code) {
                Navigator.RouteStatus.OK -> {
                    onSuccess()
                }
                Navigator.RouteStatus.ROUTE_CANCELED -> {
                    toastFailure(R.string.unable_to_plan_the_route)
                    LoggerUtil.error(
                        TAG,
                        "路线规划失败,检查是否距离过远(或者短时间内多次规划路线)"
                    )
                }
                Navigator.RouteStatus.NO_ROUTE_FOUND -> {
                    toastFailure(R.string.unable_to_plan_the_route)
                }
                Navigator.RouteStatus.NETWORK_ERROR -> {
                    toastFailure(R.string.load_fail_check_net)
                }
                Navigator.RouteStatus.LOCATION_DISABLED -> {
                    toastFailure(R.string.please_enable_gps)
                }
                Navigator.RouteStatus.LOCATION_UNKNOWN -> {
                    toastFailure(R.string.route_planning_failed)
                    LoggerUtil.error(TAG, "无法获取用户位置信息")
                }
                Navigator.RouteStatus.QUOTA_CHECK_FAILED -> {
                    toastFailure(R.string.load_fail_check_net)
                    LoggerUtil.error(TAG, "配额检查失败(可能是网络问题)")
                }
                Navigator.RouteStatus.WAYPOINT_ERROR -> {
                    toastFailure(R.string.route_planning_failed)
                    LoggerUtil.error(TAG, "目的地有误")
                }
                null -> {
                    toastFailure(R.string.route_planning_failed)
                    LoggerUtil.error(TAG, "未知错误")
                }
                else -> {
                }
            }
        }

        abstract fun onSuccess()
    }

    /**
     * Fills the place panel and binds the route and navigate buttons to this place. When the place
     * has no distance and a location is known, it stores the straight-line metres truncated to an
     * integer string; for example, 1234.7 m becomes "1234".
     */
    private fun showAddressInfoPanel(nameAndAddress: NameAndAddress?) {
        mNameAndAddress = nameAndAddress
        binding.apply {
            tvSearch.text = nameAndAddress?.name
        }
        nameAndAddress?.apply {
            if (nameAndAddress.distance == null) {
                val location = lastKnownLocation
                if (location != null) {
                    val proximity = FloatArray(2)
                    // distanceBetween writes metres to proximity[0]; a two-element array also
                    // receives the initial bearing.
                    Location.distanceBetween(
                        location.latitude, location.longitude,
                        this.latLng!!.latitude, this.latLng!!.longitude, proximity
                    )
                    this.distance = proximity[0].toInt().toString()
                }
            }

            binding.tvName.text = nameAndAddress.name
            binding.tvAddress.text = nameAndAddress.address
            // A distance of exactly zero hides the distance row; a null distance (no known
            // location) keeps it visible and passes null to formatMileage.
            if ((this.distance != null && this.distance?.toInt() == 0)) {
                binding.ivDistance.gone()
                binding.tvDistance.gone()
            } else {
                binding.ivDistance.visible()
                binding.tvDistance.visible()
                binding.tvDistance.text = formatMileage(this.distance?.toInt()?.toDouble()).toString()
            }
            binding.rlRoute.setClick {
                // 1.权限检查
                if (!isLocationPermissionGranted(this@MotoPlayMapActivity)) {
                    toastFailure(R.string.please_enable_the_location_permission)
                    return@setClick
                }
                // 2.规划路线
                route(nameAndAddress, nameAndAddress.autocompletePredictionId, mType ?: WAY_POINT_LAT_LNG)
            }
            binding.rlNav.setClick {
                // 1.权限检查
                if (!isLocationPermissionGranted(this@MotoPlayMapActivity)) {
                    toastFailure(R.string.please_enable_the_location_permission)
                    return@setClick
                }
                // 2.导航
                val waypoint = if (mType == WAY_POINT_ID) {
                    Waypoint.builder().setPlaceIdString(nameAndAddress.autocompletePredictionId)
                        .build()
                } else {
                    Waypoint.builder()
                        .setLatLng(nameAndAddress.latLng!!.latitude, nameAndAddress.latLng!!.longitude)
                        .build()
                }
                trackEventListener?.invoke("GoogleMapNavi", null)
                checkIfGoogleTermsAccepted(NavigateWaypointAction(this@MotoPlayMapActivity, waypoint))
            }
        }
    }
    /**
     * Like DestinationResultListener, but every failure also returns the screen to the empty
     * state, and success shows the route (through RouteSuccessListener: start button and
     * destination name) with a destination marker.
     */
    private inner class RouteResultListener(
        private val mapActivity: MotoPlayMapActivity,
        private val address: NameAndAddress
    ) :
        ListenableResultFuture.OnResultListener<Navigator.RouteStatus> {
        /**
         * On OK the pin is redrawn at the destination's coordinates; each failure resets the
         * screen to the empty state before its toast.
         */
        @SuppressLint("StringFormatInvalid")
        override fun onResult(code: Navigator.RouteStatus?) {

            mapActivity.run {
                dismissLoading()
                binding.rlRoute.isEnabled = true
                when (code) {
                    Navigator.RouteStatus.OK -> {
                        RouteSuccessListener(mapActivity, address).onSuccess()
                        binding.mapNav.getMapAsync { googleMap ->
                            markerOfSelectedDestination?.remove()
                            markerOfSelectedDestination = markerDescriptor?.let {
                                googleMap.addMarker(
                                    MarkerOptions().position(LatLng(address.latLng!!.latitude, address.latLng!!.longitude))
                                        .icon(markerDescriptor)
                                )
                            }
                        }
                    }
                    Navigator.RouteStatus.ROUTE_CANCELED -> {
                        show(viewStateEmpty)
                        toastFailure(R.string.unable_to_plan_the_route)
                        LoggerUtil.error(
                            TAG,
                            "路线规划失败,检查是否距离过远(或者短时间内多次规划路线)"
                        )
                    }
                    Navigator.RouteStatus.NO_ROUTE_FOUND -> {
                        show(viewStateEmpty)
                        toastFailure(R.string.unable_to_plan_the_route)
                    }
                    Navigator.RouteStatus.NETWORK_ERROR -> {
                        show(viewStateEmpty)
                        toastFailure(R.string.load_fail_check_net)
                    }
                    Navigator.RouteStatus.LOCATION_DISABLED -> {
                        show(viewStateEmpty)
                        toastFailure(R.string.please_enable_gps)
                    }
                    Navigator.RouteStatus.LOCATION_UNKNOWN -> {
                        show(viewStateEmpty)
                        toastFailure(R.string.route_planning_failed)
                        LoggerUtil.error(TAG, "无法获取用户位置信息")
                    }
                    Navigator.RouteStatus.QUOTA_CHECK_FAILED -> {
                        show(viewStateEmpty)
                        toastFailure(R.string.load_fail_check_net)
                        LoggerUtil.error(TAG, "配额检查失败(可能是网络问题)")
                    }
                    Navigator.RouteStatus.WAYPOINT_ERROR -> {
                        show(viewStateEmpty)
                        toastFailure(R.string.route_planning_failed)
                        LoggerUtil.error(TAG, "目的地有误")
                    }
                    null -> {
                        show(viewStateEmpty)
                        toastFailure(R.string.route_planning_failed)
                        LoggerUtil.error(TAG, "未知错误")
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Starts guidance once terms and navigator are ready. In order: follow the rider, remove the
     * pin, start guidance, optionally simulate along the route at five times speed, hide the
     * locate button, register the service with a one-step preview and bitmap step images, then
     * push the guidance state.
     */
    internal fun nav() {
        checkIfGoogleTermsAccepted {
            binding.mapNav.getMapAsync { googleMap ->
                if (!mNavigatorInitialized) return@getMapAsync
                googleMap.followMyLocation(2) // 跟车
            }
            markerOfSelectedDestination?.remove()
            mNavigator?.startGuidance()
            if (monidaohangVAl) {
                mNavigator?.simulator?.simulateLocationsAlongExistingRoute(
                    SimulationOptions().speedMultiplier(5f)
                )
            }
            binding.ivLocation.gone()
            mNavigator?.registerServiceForNavUpdates(
                packageName,
                NavInfoReceivingService::class.java.name,
                NavigationUpdatesOptions.builder()
                    .setNumNextStepsToPreview(1)
                    .setGeneratedStepImagesType(NavigationUpdatesOptions.GeneratedStepImagesType.BITMAP)
                    .setDisplayMetrics(resources.displayMetrics)
                    .build()
            )
            show(viewStateGuidanceRunning)
        }
    }
    /**
     * Mirrors the SDK's follow state into isCameraFollowing, which the camera-idle listener reads.
     */
    private inner class FollowMyLocationCallback(private val mapActivity: MotoPlayMapActivity) :
        GoogleMap.OnCameraFollowLocationCallback {
        override fun onCameraStartedFollowingLocation() {
            mapActivity.isCameraFollowing = true
        }

        override fun onCameraStoppedFollowingLocation() {
            mapActivity.isCameraFollowing = false
        }
    }

    /**
     * Runs function once the terms are accepted and a navigator exists. When the navigator is
     * still missing it is requested, and function runs inside onNavigatorReady; when terms are
     * pending, this happens after the user accepts them in the dialog.
     */
    private fun checkIfGoogleTermsAccepted(function: () -> Unit) {
        if (NavigationApi.areTermsAccepted(this.application)) {
            if (mNavigator == null) {
                initNavigator(function)
            } else {
                function()
            }
        } else {
            NavigationApi.showTermsAndConditionsDialog(this, "ExampleMotors") {
                if (mNavigator == null) {
                    initNavigator(function)
                } else {
                    function()
                }
            }
        }
    }

    /**
     * A null place returns before anything is tracked or shown. The route button stays disabled
     * and the loading dialog stays up until RouteResultListener reports a status.
     */
    private fun route(place: NameAndAddress?, id: String?, type: String) {
        place ?: return
        trackEventListener?.invoke("GoogleMapRoute", null)
        checkIfGoogleTermsAccepted {
            showLoading()
            val waypoint = if (type == WAY_POINT_ID) {
                Waypoint.builder().setPlaceIdString(id).build()
            } else {
                Waypoint.builder()
                    .setLatLng(place.latLng!!.latitude, place.latLng!!.longitude)
                    .build()
            }

            // Disabled to block repeated taps while a route is computed; both result listeners
            // re-enable it.
            binding.rlRoute.isEnabled = false
            mNavigator?.let {
                it.setDestination(waypoint)?.setOnResultListener(
                    RouteResultListener(
                        this@MotoPlayMapActivity,
                        place
                    )
                )
            }
        }

    }

    /**
     * Both helpers check isShowing, so repeated calls are harmless.
     */
    internal fun showLoading() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    private fun dismissLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Requests a navigator; onReady, when given, runs after mNavigator is assigned and before the
     * arrival and route-changed listeners are added.
     */
    private fun initNavigator(onReady: (() -> Unit)? = null) {
        NavigationApi.getNavigator(this, object : NavigationApi.NavigatorListener {
            override fun onNavigatorReady(navigator: Navigator) {
                mNavigatorInitialized = true
                onNavigatorInitialized.forEach { it() }
                mNavigator = navigator
                LoggerUtil.info(TAG, "onNavigatorReady")
                // Resets the zoom one second after the navigator is ready.
                binding.mapNav.postDelayed({ setZoomLevelWhenNotNavigating(binding.mapNav) }, 1000)
                // When a caller passes onReady, it runs first, followed by the arrival and
                // route-changed listener setup below.
                if (onReady != null) {
                    onReady()
                }
                mNavigator?.run {
                    // Arrival ends guidance and resets the whole stack to the empty state.
                    addArrivalListener { quitNav(true) }
                    addRouteChangedListener {
                        LoggerUtil.info(TAG, "routeChanged")
                        // Skipped when the route has no time-and-distance entries; otherwise it
                        // writes the trip distance and duration from the current leg.
                        if (timeAndDistanceList.isEmpty()) return@addRouteChangedListener
                        binding.tvTripDistance.text =
                            formatMileage(currentTimeAndDistance.meters.toDouble()).toString()
                        LoggerUtil.error("MapDebug", "规划秒数" + currentTimeAndDistance.seconds)

                        binding.tvTripTime.text =
                            formatForPhone(time(currentTimeAndDistance.seconds))
                    }
                }
            }

            @SuppressLint("StringFormatInvalid")
            override fun onError(@NavigationApi.ErrorCode errorCode: Int) {
                when (errorCode) {
                    NavigationApi.ErrorCode.NOT_AUTHORIZED -> {
                        LoggerUtil.error(TAG, "key无效")
                        toastFailure(R.string.navigation_failed)
                    }
                    NavigationApi.ErrorCode.TERMS_NOT_ACCEPTED -> {
                        LoggerUtil.error(TAG, "谷歌导航的条款未同意")
                        NavigationApi.showTermsAndConditionsDialog(
                            this@MotoPlayMapActivity,
                            "ExampleMotors"
                        ) {}
                    }
                    else -> {
                        LoggerUtil.error(TAG, "Error loading Navigation API: $errorCode")
                        toastFailure(R.string.navigation_failed)
                    }
                }
            }
        })
    }

    override fun onConnectStart() {
        LoggerUtil.info(TAG, "连接开始")
    }

    override fun onFindDevice(deviceAddress: String) {
        LoggerUtil.info(TAG, "发现设备 $deviceAddress")
    }

    override fun onConnectSuccess() {
        LoggerUtil.info(TAG, "连接成功")
        trackEventListener?.invoke("ConnectSuccess", null)
    }

    override fun onDisconnect() {
        trackEventListener?.invoke("DisConnected", null)
    }

    /**
     * Main-looper handler and its reconnect runnable, created together in CONNECTING and cleared
     * by the other statuses and onDestroy.
     */
    private var connectionTimer: Handler? = null
    private var connectionRunnable: Runnable? = null
    override fun onProjectionConnectStatusChange(status: Int) {
        LoggerUtil.info(TAG, "投屏状态改变:$status (0 未投屏, 1 投屏请求中 2 投屏成功)")
        showMirrorState(status)
    }

    /**
     * Start time in ms of the current connecting period, or -1 when none is being timed.
     */
    private var startTimeInConnecting = -1L
    /**
     * Maps the projection status to the connection icon and animation and runs a reconnect timer.
     * Example: CONNECTING at t=0 schedules connectCurrentDevice for t=20000; CONNECTED at t=8000
     * removes it and logs 8000. Repeated CONNECTING events do not reschedule while a start time is
     * set, including after the retry has fired.
     */
    @SuppressLint("SetTextI18n")

    private fun showMirrorState(projectionConnectStatus: Int) {
        when (projectionConnectStatus) {
            ProjectionStatus.NOT_CONNECTED.value -> {
                connectionTimer?.removeCallbacks(connectionRunnable!!)
                connectionTimer = null
                binding.ivConnectionStatus.setImageResource(R.drawable.ic_motoplay_unconnect)
                binding.ivConnectionStatus.visible()
                binding.lottieConn.gone()
                binding.lottieConn.pauseAnimation()

                startTimeInConnecting = -1L
                Log.e(TAG, "当前状态:未连接")
            }
            ProjectionStatus.CONNECTING.value -> {
                binding.ivConnectionStatus.setImageResource(R.drawable.ic_motoplay_unconnect)
                binding.ivConnectionStatus.invisible()
                binding.lottieConn.visible()
                binding.lottieConn.playAnimation()
                Log.e(TAG, "当前状态:连接中")

                // 连接中超过20秒则重新发起连接
                if (startTimeInConnecting == -1L) {
                    startTimeInConnecting = System.currentTimeMillis()
                    connectionTimer = Handler(Looper.getMainLooper())
                    connectionRunnable = Runnable {
                        connectCurrentDevice()
                    }
                    connectionTimer?.postDelayed(connectionRunnable!!, 20000L)
                    Log.e(TAG, "发起倒计时20秒")
                }
            }
            ProjectionStatus.CONNECTED.value -> {
                // connFailedDialog is created at the top of onCreate, so it exists by the time any
                // status arrives.
                connFailedDialog.dismiss()
                connectionTimer?.removeCallbacks(connectionRunnable!!)
                connectionTimer = null
                binding.ivConnectionStatus.setImageResource(R.drawable.ic_motoplay_connected)
                binding.ivConnectionStatus.visible()
                binding.lottieConn.gone()

                Log.e(TAG, "当前状态:连接成功!时间(${System.currentTimeMillis() - startTimeInConnecting})")
                startTimeInConnecting = -1L
            }
            else -> {
                connectionTimer?.removeCallbacks(connectionRunnable!!)
                connectionTimer = null
                startTimeInConnecting = -1L
            }
        }
    }

    /**
     * A state already on the stack is rerun without pushing, so the stack is unchanged and back
     * goes to whatever is on top. Otherwise the state is pushed and run. Matching relies on the
     * lambdas being stored in vals, so the same instance is compared; for example, [empty, POI]
     * plus show(route) gives [empty, POI, route].
     */
    internal fun show(
        action: () -> Unit
    ) {
        when (backStack.contains(action)) {
            true -> action()
            false -> backStack.push(action)()
        }
    }

    /**
     * Drops the top entry and reruns the new top to restore its layout; popping [empty] leaves an
     * empty stack and runs nothing.
     */
    private fun pop() {
        if (!backStack.isEmpty()) {
            backStack.pop()
        }
        if (backStack.isNotEmpty()) {
            backStack.peek().invoke()
        }
    }

    /**
     * With one entry or none, the activity handles back itself; otherwise one state is popped.
     */
    override fun onBackPressed() {
        if (backStack.size == 1) {
            super.onBackPressed()
        } else {
            when (backStack.empty()) {
                true -> super.onBackPressed()
                false -> pop()
            }
        }
    }

    /**
     * Clears the pin, the route and the search text, shows the search bar and locate button and
     * hides the panels; since both bottom panels are gone, addViewStub shrinks the placeholder to
     * 1 px.
     */
    private val viewStateEmpty: () -> Unit = {
        markerOfSelectedDestination?.remove() // 关注的地图上的点
        mNavigator?.clearDestinations() // 控件上的导航路线

        binding.tvSearch.text = null
        binding.slRoute.gone()
        binding.ivLocation.visible()
        binding.slInNavigation.gone()
        binding.slRecenter.gone()
        binding.slRideSearch.visible()
        binding.slBottom.gone()
        addViewStub()
    }

    // 在导航控件底部占位，高度跟随当前可见的底部面板
    private fun addViewStub() {
        // The height follows the visible bottom panel, 50 px shorter. Example: slInNavigation
        // visible at 300 gives 250; it hidden with slBottom visible at 400 gives 350; both hidden
        // gives 1. Values come from the last layout pass.
        val customLayout = binding.slInNavigation
        var height = customLayout.measuredHeight - 50
        val bottomHeight = binding.slBottom.measuredHeight - 50
        if (customLayout.visibility != View.VISIBLE) {
            height = if (binding.slBottom.visibility == View.VISIBLE) bottomHeight else 1
        }
        val dummyControl = View(this)
        dummyControl.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height,
        )
        // A fresh View is built on every call and handed to the navigation view at
        // BOTTOM_START_BELOW.
        binding.mapNav.setCustomControl(dummyControl, CustomControlPosition.BOTTOM_START_BELOW)
    }

    // 当前的主状态
    private val backStack = Stack<() -> Unit>()

    // 当前的附属状态
    private val viewStateGuidanceRunning: () -> Unit = {
        binding.slRoute.gone()
        binding.slInNavigation.visible()
        binding.slRideSearch.gone()
        binding.slBottom.gone()
    }

    /**
     * Route preview: shows the route panel and the overview camera, and stops guidance if it is
     * running. The POI and long-press guards compare the stack top against this instance.
     */
    internal val viewStateRoute: () -> Unit = {
        binding.slRoute.gone()
        binding.slInNavigation.gone()
        binding.slRecenter.gone()
        binding.slRideSearch.visible()
        binding.slBottom.visible()
        binding.clMarkerInfo.gone()
        binding.clRoute.visible()

        binding.mapNav.showRouteOverview()

        if (mNavigator?.isGuidanceRunning == true) {
            mNavigator?.stopGuidance()
        }
    }

    /**
     * Clears any previous route, pins mFocusPoint and fills the panel from mNameAndAddress, so
     * both fields must be set before this state is shown.
     */
    private val viewStatePOIDetail: () -> Unit = {
        mNavigator?.clearDestinations() // 控件上的导航路线
        focusAndShowMarker(mFocusPoint) // 关注的地图上的点
        showAddressInfoPanel(mNameAndAddress)
        binding.slRoute.gone()
        binding.slInNavigation.gone()
        binding.slRecenter.gone()
        binding.slRideSearch.visible()
        binding.slBottom.visible()
        binding.clMarkerInfo.visible()
        binding.clRoute.gone()
    }

    /**
     * Created at the start of onCreate, before any status or error callback can use it.
     */
    lateinit var connFailedDialog: SingleButtonDialog

    /**
     * Two known error codes get their own messages and other codes a generic one. The same dialog
     * instance is reused with its text replaced, and a later CONNECTED status dismisses it.
     */
    override fun onConnectError(errorCode: Int, errorMsg: String) {
        LoggerUtil.error(TAG, "$errorCode $errorMsg")
        val failInfo = when (errorCode) {
            100007 -> {
                getString(R.string.motoplay_conn_fail_5)
            }
            100013 -> {
                getString(R.string.motoplay_conn_fail_7)
            }
            else -> {
                getString(R.string.motoplay_conn_fail_1)
            }
        }
        trackEventListener?.invoke("ConnectFailed", errorMsg)
        connFailedDialog.setInfo(failInfo)
        connFailedDialog.show()
    }
}
