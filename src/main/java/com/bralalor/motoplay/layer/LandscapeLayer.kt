/*
 * Projects the navigation map in landscape and overlays its own turn-by-turn details. onCreate
 * hosts a NavigationView, requests the Navigator asynchronously and registers callbacks in lists
 * reached through MotoPlayMapActivity. Once the Navigator arrives, route changes drive
 * onRouteChanged, which shows or hides the guidance panels and resizes the map. Updates from
 * NavInfoReceivingService.navInfoLiveData fill the turn, distance, remaining-time and arrival
 * views. The layer's lifecycle callbacks are forwarded to the NavigationView, and onDestroy
 * removes every registered listener.
 */
package com.bralalor.motoplay.layer

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralalor.motoplay.R
import com.bralalor.motoplay.databinding.LayerLandscapeViewBinding
import com.bralalor.motoplay.routes.MotoPlayMapActivity
import com.bralalor.motoplay.service.NavInfoReceivingService
import com.bralalor.motoplay.utils.AdaptationScreens
import com.bralalor.motoplay.utils.LoggerUtil
import com.bralalor.motoplay.utils.ext.formatForScreen
import com.bralalor.motoplay.utils.ext.formatMileage
import com.bralalor.motoplay.utils.ext.gone
import com.bralalor.motoplay.utils.ext.time
import com.bralalor.motoplay.utils.ext.visible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.NavigationView
import com.google.android.libraries.navigation.Navigator
import java.text.SimpleDateFormat
import net.fennora.carman.common.base.MainApplication

/**
 *  @描述：横屏投射
 */
class LandscapeLayer : CastBaseLayer(), Navigator.RouteChangedListener {
    private lateinit var binding: LayerLandscapeViewBinding
    private var isCircleScreen: Boolean = false
    private var navigationView: NavigationView? = null
    /**
     * Last lifecycle phase forwarded to navigationView. Each forwarding call passes this value,
     * the phase being left, and then overwrites it, so after onPause the next onResume receives
     * "onPause".
     */
    private var lastLifeCycle: String = "onCreate"
    /**
     * Null until NavigationApi delivers a Navigator; every use goes through ?., so callbacks that
     * arrive earlier treat guidance as not running.
     */
    private var navigator: Navigator? = null
    companion object {
        val TAG:String = "LandscapeLayer"
        /**
         * Zoom applied once the map is ready in onCreate.
         */
        val navigatingZoomLevel: Float = 16f
    }
    override fun TAG(): String {
        return "GoogleMapLayer"
    }

    override fun getLayoutId(): Int {
        return R.layout.layer_landscape_view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        LoggerUtil.info(TAG, "onCreateView")
        // binding is lateinit and set only here, so onCreateView must run before onCreate and
        // before every callback that touches binding.
        binding = LayerLandscapeViewBinding.inflate(inflater)
        AdaptationScreens.forLandscape(binding)
        return binding.root
    }

    override fun onCreate(root: View) {
        super.onCreate(root)
        navigationView = root.findViewById(R.id.map_nav)
        LoggerUtil.info(TAG, "onCreate")
        LoggerUtil.info(TAG, "getLayoutId,onCreate isScreenCircle=${isCircleScreen}")
        // These lists are reached through the MotoPlayMapActivity class rather than this instance,
        // so the lambdas stay registered after this layer ends unless onDestroy removes them.
        MotoPlayMapActivity.onQuitNavigatorListeners.add(quitNavBlock)
        MotoPlayMapActivity.onNavigatorInitialized.add(onNavigatorInitialized)
        // The Navigator arrives asynchronously, and navigator stays null until onNavigatorReady
        // runs. onNavigatorInitialized repeats this request only while it is still null.
        NavigationApi.getNavigator(
            MainApplication.getInstance(),
            object : NavigationApi.NavigatorListener {
                override fun onNavigatorReady(nav: Navigator?) {
                    LoggerUtil.error(TAG, "getNavigator success")
                    navigator = nav
                    // Waits 1000 ms before applying the idle zoom to mapNav.
                    binding.mapNav.postDelayed({ setZoomLevelWhenNotNavigating(binding.mapNav) }, 1000)
                    LoggerUtil.error(TAG, "addRouteChangedListener")
                    navigator?.addRouteChangedListener(this@LandscapeLayer)
                    // Covers a layer created while guidance is already active: no route change may
                    // follow, so the map is widened here.
                    if (navigator?.isGuidanceRunning == true) {
                        LoggerUtil.info(TAG, "调节地图位置")
                        adjustScreenCastPosition()
                    }
                }
                override fun onError(errorCode: Int) {
                    LoggerUtil.error(TAG, "getNavigator onError $errorCode")
                }
            }
        )
        navigationView?.apply {
            // No saved state is restored.
            onCreate(null)
            lastLifeCycle = "onCreate"
            onStart("onCreate")
            lastLifeCycle = "onStart"
            // Hides the SDK's header, ETA card and recenter button but keeps the navigation UI,
            // since this layer fills its own guidance views.
            setHeaderEnabled(false)
            setEtaCardEnabled(false)
            setRecenterButtonEnabled(false)
            setNavigationUiEnabled(true)
            // When the map is ready, hides the compass and animates to navigatingZoomLevel (16)
            // over 200 ms. The callback ignores finish and cancel, and any exception from the
            // animation is only logged.
            getMapAsync { googleMap ->
                googleMap.uiSettings.isCompassEnabled = false
                //鸿蒙手机不兼容问题
                try {
                    // zoomTo sets the zoom to the given level, regardless of the current
                    // zoom.
                    googleMap.animateCamera(
                        CameraUpdateFactory.zoomTo(navigatingZoomLevel),
                        200,
                        object : GoogleMap.CancelableCallback {
                            override fun onFinish() {
                            }

                            override fun onCancel() {
                            }
                        })
                } catch (e: Exception) {
                    LoggerUtil.error("鸿蒙手机不兼容问题")
                }
            }
        }
        // Observed with this layer as lifecycle owner, so updates follow its lifecycle. Visibility
        // of binding.sl and binding.slBottom tracks navigator.isGuidanceRunning on every update,
        // even when navInfo or its current step is null.
        NavInfoReceivingService.navInfoLiveData.observe(this@LandscapeLayer) { navInfo ->
            if (navigator?.isGuidanceRunning == true) {
                visible(binding.sl)
                visible(binding.slBottom)
            } else {
                gone(binding.sl)
                gone(binding.slBottom)
            }

            navInfo?.let {
                it.currentStep?.let { step ->
                    binding.tvNextStepRouteName.text = step.fullRoadName
                    // A distance to the current step of zero or less shows "--" instead of a
                    // formatted value.
                    if (it.distanceToCurrentStepMeters.toInt() <= 0) {
                        binding.tvSegmentDistance.text = "--"
                    } else {
                        visible(binding.tvSegmentDistance)
                        binding.tvSegmentDistance.text = formatMileage(it.distanceToCurrentStepMeters.toDouble()).toString()
                    }

                    binding.ivTurnImage.setImageBitmap(step.maneuverBitmap)
                    // SRC_IN tints the maneuver bitmap white while keeping its alpha shape.
                    binding.ivTurnImage.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                    binding.ivTurnImage.imageTintList
                    binding.tvLeftTime.text = formatForScreen(it.timeToNextDestinationSeconds.time()).time
                    binding.tvLeftTimeUnit.text = formatForScreen(it.timeToNextDestinationSeconds.time()).unit
                    // Example: 1800 seconds left adds 1,800,000 ms, so an update at 14:10 shows
                    // 14:40 through arriveTimeFormat.
                    val afterTime = System.currentTimeMillis() + it.timeToNextDestinationSeconds * 1000
                    binding.tvArriveTime.text = arriveTimeFormat.format(afterTime)
                    binding.tvLeftDistance.text = formatMileage(it.distanceToNextDestinationMeters.toDouble()).mileage
                    binding.tvLeftDistanceUnit.text = formatMileage(it.distanceToNextDestinationMeters.toDouble()).unit
                }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // navigationView is asserted non-null, so onCreate must have found R.id.map_nav before the
        // layer resumes.
        navigationView!!.onResume(lastLifeCycle)
        lastLifeCycle = "onResume"
    }
    override fun onPause() {
        super.onPause()
        navigationView!!.onPause(lastLifeCycle)
        lastLifeCycle = "onPause"
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stop is forwarded before destroy, each call receiving the previous phase name.
        navigationView!!.onStop(lastLifeCycle)
        lastLifeCycle = "onStop"
        navigationView!!.onDestroy(lastLifeCycle)
        lastLifeCycle = "onDestroy"
        // Removing both lambdas keeps the shared lists from calling into a destroyed layer and its
        // stale binding.
        MotoPlayMapActivity.onQuitNavigatorListeners.remove(quitNavBlock)
        MotoPlayMapActivity.onNavigatorInitialized.remove(onNavigatorInitialized)
        navigator?.removeRouteChangedListener(this)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        navigationView?.onConfigurationChanged(newConfig)
    }
    /**
     * Run when navigation is quit. It shows the route overview, hides binding.sl and
     * binding.slBottom, and shrinks map and root back to currentScreenWidthPx, undoing
     * adjustScreenCastPosition. Any exception, such as binding not yet set or layout params that
     * are not ConstraintLayout ones, is printed and ignored.
     */
    private val quitNavBlock = {
        try {
            binding.mapNav.showRouteOverview()
            gone(binding.sl)
            gone(binding.slBottom)
            val layoutParams = binding.mapNav.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = currentScreenWidthPx
            binding.mapNav.layoutParams = layoutParams
            val layoutParamsRoot = binding.clRoot.layoutParams
            layoutParamsRoot.width = currentScreenWidthPx
            binding.clRoot.layoutParams = layoutParamsRoot
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Run when the activity reports the Navigator initialized. It requests the Navigator again
     * only if the request in onCreate has not delivered one, then repeats the same setup.
     */
    private val onNavigatorInitialized = {
        if (navigator == null) {
            NavigationApi.getNavigator(
                MainApplication.getInstance(),
                object : NavigationApi.NavigatorListener {
                    override fun onNavigatorReady(nav: Navigator?) {
                        LoggerUtil.error(TAG, "getNavigator success")
                        navigator = nav
                        binding.mapNav.postDelayed({ setZoomLevelWhenNotNavigating(binding.mapNav) }, 1000)
                        LoggerUtil.error(TAG, "addRouteChangedListener")
                        LoggerUtil.error(TAG, "navigator?.isGuidanceRunning=${navigator?.isGuidanceRunning}")
                        navigator?.addRouteChangedListener(this@LandscapeLayer)
                        if (navigator?.isGuidanceRunning == true) {
                            LoggerUtil.info(TAG, "调节地图位置")
                            adjustScreenCastPosition()
                        }
                    }

                    override fun onError(errorCode: Int) {
                        LoggerUtil.error(TAG, "getNavigator onError $errorCode")
                    }
                }
            )
        }
    }

    /**
     * Formats the arrival time as 24-hour hours and minutes, in the default locale and time zone.
     */
    private val arriveTimeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")

    /**
     * Route listener callback from the Navigator. With guidance running, it shows the panels and
     * widens the map. Otherwise it restores the width and hides the panels. It then zooms for idle
     * browsing when there is no current route segment, or shows the route overview when there is
     * one.
     */
    override fun onRouteChanged() {
        if (navigator?.isGuidanceRunning == true) {
            LoggerUtil.info(TAG, "onRouteChanged navigator?.isGuidanceRunning = true 路线导航信息显示")
            visible(binding.slBottom)
            visible(binding.sl)
            setZoomLevelWhenNotNavigating(binding.mapNav)
            adjustScreenCastPosition()
        } else {
            LoggerUtil.info(TAG, "onRouteChanged navigator?.isGuidanceRunning = false 路线导航信息隐藏")
            // Only a measured landscape screen (width positive and above height) has its width
            // reset. In portrait, or before measurement, the layout is left as is.
            if (currentScreenWidthPx > 0 && currentScreenWidthPx > currentScreenHeightPx) {
                val layoutParams = binding.mapNav.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = currentScreenWidthPx
                binding.mapNav.layoutParams = layoutParams

                val layoutParamsRoot = binding.clRoot.layoutParams
                layoutParamsRoot.width = currentScreenWidthPx
                binding.clRoot.layoutParams = layoutParamsRoot
            }
            gone(binding.slBottom)
            gone(binding.sl)
            if (navigator?.getCurrentRouteSegment() == null) {
                setZoomLevelWhenNotNavigating(binding.mapNav)
            } else {
                binding.mapNav.showRouteOverview()
            }
        }
    }

    /**
     * Widens map and root beyond the screen by clInNavigation's width plus 20 px; for example,
     * 1920 + 400 + 20 = 2340. The 1000 ms delay lets newly shown panels be laid out, because a
     * view reports width 0 before layout. The same landscape check as in onRouteChanged applies.
     */
    fun adjustScreenCastPosition() {
        binding.mapNav.postDelayed({
            if (currentScreenWidthPx > 0 && currentScreenWidthPx > currentScreenHeightPx) {
                LoggerUtil.info(TAG, "adjustScreenCastPosition")
                val mapLayoutParams = binding.mapNav.layoutParams as ConstraintLayout.LayoutParams
                mapLayoutParams.width = currentScreenWidthPx + binding.clInNavigation.width + 20
                binding.mapNav.layoutParams = mapLayoutParams
                val layoutParamsRoot = binding.clRoot.layoutParams
                layoutParamsRoot.width = currentScreenWidthPx + binding.clInNavigation.width + 20
                binding.clRoot.layoutParams = layoutParamsRoot
            }
        }, 1000)
    }
}
