/*
 * Shows a navigation map in a cast layer, with a panel for the next turn and the remaining
 * distance and time. onCreateView registers a quit-navigation callback on MotoPlayMapActivity, and
 * onDestroy removes it. onCreate asks NavigationApi for the navigator, creates and starts the
 * NavigationView, and observes NavInfoReceivingService.navInfoLiveData to fill the panel.
 * onRouteChanged picks between re-zooming during guidance, following the user's location and
 * showing the route overview. NavigationView lifecycle stages go through the onStart, onResume,
 * onPause, onStop and onDestroy helpers, and lastLifeCycle tracks the last stage passed on.
 */
package com.bralalor.motoplay.layer

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.bralalor.motoplay.R
import com.bralalor.motoplay.databinding.LayerCircleViewBinding
import com.bralalor.motoplay.routes.MotoPlayMapActivity
import com.bralalor.motoplay.service.NavInfoReceivingService
import com.bralalor.motoplay.utils.LoggerUtil
import com.bralalor.motoplay.utils.ext.formatMileage
import com.bralalor.motoplay.utils.ext.gone
import com.bralalor.motoplay.utils.ext.visible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.FollowMyLocationOptions
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.NavigationView
import com.google.android.libraries.navigation.Navigator
import net.fennora.carman.common.base.MainApplication
import kotlin.math.max
import kotlin.math.roundToInt

class CircleLayer : CastBaseLayer(), Navigator.RouteChangedListener {

    private var navigationView: NavigationView? = null
    private var navigator: Navigator? = null

    private lateinit var binding: LayerCircleViewBinding

    private var isCircleScreen = false

    /**
     * The layout's text size in px, cached on the first positive distance update so a shrunk label
     * can be restored.
     */
    private var segmentDistanceTextSize: Float? = null

    override fun getLayoutId(): Int {
        return R.layout.layer_circle_view
    }

    override fun TAG(): String {
        return "FirstLayer"
    }


    /**
     * Name of the last lifecycle stage forwarded to the NavigationView. Each helper call receives
     * the previous stage, and the field is then advanced.
     */
    private var lastLifeCycle = "onCreate"

    /**
     * The binding is inflated before quitNavBlock is registered, because the block reads it.
     * onDestroy removes the same lambda instance from the shared list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = LayerCircleViewBinding.inflate(inflater)

        //监听nav退出导航，UI操作
        MotoPlayMapActivity.onQuitNavigatorListeners.add(quitNavBlock)

        return binding.root
    }

    override
    fun onCreate(root: View) {
        super.onCreate(root)

        navigationView = root.findViewById(R.id.map_nav)
        Log.i("ScreenCastManager", "getLayoutId,onCreate isScreenCircle=" + isCircleScreen)
        // The navigator arrives asynchronously, and until onNavigatorReady runs it stays null, so
        // its ?. calls do nothing. If onError fires it stays null and no route changes arrive.
        NavigationApi.getNavigator(
            MainApplication.getInstance(),
            object : NavigationApi.NavigatorListener {
                override
                fun onNavigatorReady(nav: Navigator?) {
                    navigator = nav
                    nav?.addRouteChangedListener(this@CircleLayer)

                    binding.mapNav.postDelayed({
                        binding.mapNav.setZoomLevelWhenNotNavigating()
                    }, 1000)
                }

                override fun onError(i: Int) {}
            })
        val navigationView = this.navigationView
        if (navigationView != null) {
            // The NavigationView gets a null saved state, so it always starts fresh. Its start
            // follows at once, and its stop and destroy both come from this layer's onDestroy.
            navigationView.onCreate(null)
            lastLifeCycle = "onCreate"

            Log.e("zac", "nav onCreate")
            onStart(navigationView, lastLifeCycle)
            lastLifeCycle = "onStart"
            navigationView.setHeaderEnabled(false)
            navigationView.setEtaCardEnabled(false)
            navigationView.setRecenterButtonEnabled(false)
            navigationView.setNavigationUiEnabled(true)
            navigationView.getMapAsync { map ->
                val settings = map.getUiSettings()
                settings.isCompassEnabled = false
                try {
                    // zoomTo moves the camera to this absolute zoom level. On
                    // failure the map keeps its default zoom.
                    map.moveCamera(CameraUpdateFactory.zoomTo(LandscapeLayer.navigatingZoomLevel))
                } catch (e: Exception) {
                    LoggerUtil.error("鸿蒙手机不兼容问题")
                }
            }
        }

        // Observed with this layer as lifecycle owner. A null value or a null currentStep skips
        // the update and leaves the panel as last drawn.
        NavInfoReceivingService.navInfoLiveData.observe(this, Observer { navInfo ->
            if (navInfo == null) return@Observer
            binding.run {
                navInfo.currentStep?.run {
                    visible(clInNavigation)
                    visible(slBottom)
                    LoggerUtil.info(TAG, "simpleRoadName:${simpleRoadName}")
                    LoggerUtil.info(TAG, "distanceFromPrevStepMeters:${distanceFromPrevStepMeters}")
                    tvNextStepRouteName.text = fullRoadName

                    val segmentDistance = navInfo.distanceToCurrentStepMeters
                    // A zero or negative distance shows "--" without changing the label's
                    // visibility.
                    if (segmentDistance <= 0) {
                        tvSegmentDistance.text = "--"
                    } else {
                        tvSegmentDistance.text =
                            navInfo.distanceToCurrentStepMeters.toDouble().formatMileage().toString()

                        // Longer strings get a smaller 35px size; shorter ones return to the
                        // layout's size.
                        val defaultTextSize = segmentDistanceTextSize
                            ?: tvSegmentDistance.textSize.also { segmentDistanceTextSize = it }
                        // Example: a formatted value of six characters switches to 35px, and one
                        // of five or fewer goes back to the cached size.
                        if (tvSegmentDistance.text.toString().length > 5) {
                            tvSegmentDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35f)
                        } else {
                            tvSegmentDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
                        }

                        visible(tvSegmentDistance)
                    }

                    // Recoloured white with SRC_IN, which keeps the bitmap's alpha shape.
                    ivTurnImage.setImageBitmap(maneuverBitmap)
                    ivTurnImage.setColorFilter(
                        PorterDuffColorFilter(
                            Color.WHITE,
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    ivTurnImage.imageTintList
                    tvLeftDistance.text =
                        navInfo.distanceToNextDestinationMeters.toDouble().formatMileage().mileage
                    tvLeftDistanceUnit.text =
                        navInfo.distanceToNextDestinationMeters.toDouble().formatMileage().unit

                    // Clamped at 0. Example: 3725 s gives hour 1 and minute round(125 / 60) = 2.
                    // Throws if the time is null.
                    val remainingSeconds = max(navInfo.timeToNextDestinationSeconds!!, 0)
                    val hour = (remainingSeconds / 60.0).roundToInt() / 60
                    val minute = (remainingSeconds / 60.0).roundToInt() % 60
                    // Hour and minute labels are hidden rather than shown as zero. For example,
                    // 3570 s rounds to 60 minutes, giving hour 1 and a hidden minute label.
                    if (hour > 0) {
                        tvLeftTimeHour.text = hour.toString()
                        visible(tvLeftTimeHour)
                        visible(tvLeftTimeHourUnit)
                    } else {
                        gone(tvLeftTimeHour)
                        gone(tvLeftTimeHourUnit)
                    }
                    if (minute > 0) {
                        tvLeftTimeMinute.text = minute.toString()
                        visible(tvLeftTimeMinute)
                        visible(tvLeftTimeMinuteUnit)
                    } else {
                        gone(tvLeftTimeMinute)
                        gone(tvLeftTimeMinuteUnit)
                    }

                    //  应不足1分钟
                    if (remainingSeconds in 1..59) {
                        tvLeftTimeMinute.text = "1"
                        visible(tvLeftTimeMinute)
                        visible(tvLeftTimeMinuteUnit)
                    }
                }
            }
        })
    }

    override
    fun onResume() {
        super.onResume()
        // Throws if map_nav was not found in onCreate.
        onResume(navigationView!!, lastLifeCycle)
        lastLifeCycle = "onResume"
    }

    override
    fun onPause() {
        super.onPause()
        onPause(navigationView!!, lastLifeCycle)
        lastLifeCycle = "onPause"
    }

    override
    fun onDestroy() {
        super.onDestroy()
        // Removed before the view is torn down, so the shared list no longer holds a block that
        // touches this layer's binding.
        MotoPlayMapActivity.onQuitNavigatorListeners.remove(quitNavBlock)

        Log.e("zac", "onDestroy")
        // Stop and destroy are forwarded back to back in that order, with lastLifeCycle advanced
        // between them.
        onStop(navigationView!!, lastLifeCycle)
        lastLifeCycle = "onStop"

        Log.e("zac", "nav onStop")
        onDestroy(navigationView!!, lastLifeCycle)
        lastLifeCycle = "onDestroy"

        // A null navigator, either not yet ready or after an error, makes this a no-op.
        navigator?.removeRouteChangedListener(this)
    }

    /**
     * During guidance it re-zooms after 300 ms. Otherwise it hides the panels. With no current
     * route segment the map then follows the user's location at the navigating zoom, and with one
     * it shows the route overview.
     */
    override fun onRouteChanged() {
        if (true == navigator?.isGuidanceRunning) {
            binding.mapNav.postDelayed({
                binding.mapNav.setZoomLevelWhenNotNavigating()
            }, 300L)
        } else {
            gone(binding.clInNavigation)
            gone(binding.slBottom)

            if (navigator?.currentRouteSegment == null) {
                binding.mapNav.getMapAsync {
                    // Either fine or coarse location permission is enough. context!! throws if the
                    // layer has no context.
                    if (ActivityCompat.checkSelfPermission(
                            context!!,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                            context!!,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // No location permission: skip following the user's location
                        return@getMapAsync
                    }
                    it.followMyLocation(
                        1,
                        FollowMyLocationOptions.builder().setZoomLevel(LandscapeLayer.navigatingZoomLevel).build()
                    )
                }
            } else {
                binding.mapNav.showRouteOverview()
            }
        }
    }

    /**
     * Written below onCreateView, but property initialisers run at construction, so the reference
     * added there is this same lambda.
     */
    private val quitNavBlock: () -> Unit = {
        try {
            binding.mapNav.showRouteOverview()
            gone(binding.slBottom)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "CircleLayer"
    }
}
