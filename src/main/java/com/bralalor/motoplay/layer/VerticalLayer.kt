/*
 * Shows a navigation map with turn-by-turn panels in a casting layer, and widens the map while
 * guidance runs on a landscape screen. onCreateView inflates the binding first; onCreate then
 * wires the NavigationView, requests the Navigator and registers this layer as a route listener
 * and in MotoPlayMapActivity's shared quit and navigator-initialized callback lists. Navigation
 * info from NavInfoReceivingService's LiveData fills the step and trip panels, while
 * onRouteChanged and the quit callback switch panel visibility and map width. Lifecycle overrides
 * forward to the NavigationView through base-class helpers that receive the last recorded
 * lifecycle name, and onDestroy unregisters everything.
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
import androidx.lifecycle.Observer
import com.bralalor.motoplay.R
import com.bralalor.motoplay.databinding.LayerVerticalViewBinding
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
import com.google.android.libraries.mapsplatform.turnbyturn.model.StepInfo
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.NavigationView
import com.google.android.libraries.navigation.Navigator
import java.text.SimpleDateFormat
import net.fennora.carman.common.base.MainApplication

class VerticalLayer : CastBaseLayer(), Navigator.RouteChangedListener {
    private lateinit var binding: LayerVerticalViewBinding
    /**
     * Only read by the log line in onCreate.
     */
    private var isCircleScreen = false

    /**
     * Set only from a NavigatorListener callback, so it stays null until the SDK reports ready;
     * every use goes through safe calls and treats null as not guiding.
     */
    var navigator: Navigator? = null

    private var navigationView: NavigationView? = null

    /**
     * Name of the last lifecycle step forwarded to navigationView; each forwarding call receives
     * the previous value, and it is then overwritten with the step just sent.
     */
    private var lastLifeCycle = "onCreate"

    companion object {
        private const val TAG = "LandscapeLayer"
        /**
         * Zoom level the map animates to once getMapAsync delivers the map in onCreate.
         */
        val navigatingZoomLevel = 16f
    }

    override fun getLayoutId(): Int {
        return R.layout.layer_landscape_view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        LoggerUtil.info(TAG, "onCreateView")
        // binding is lateinit and read by the callbacks and the observer, so this must run before
        // onCreate and before any of them fire.
        binding = LayerVerticalViewBinding.inflate(inflater)
        AdaptationScreens.forVertical(binding)
        return binding.root
    }

    /**
     * Registered in MotoPlayMapActivity.onQuitNavigatorListeners: switches to route overview,
     * hides both panels and shrinks map and root back to the screen width, undoing the widening
     * from onRouteChanged. An exception is printed and the remaining steps are skipped.
     */
    private val quitNavBlock: () -> Unit = {
        try {
            binding.mapNav.showRouteOverview()
            binding.sl.gone()
            binding.slBottom.gone()

            val params= binding.mapNav.layoutParams as ConstraintLayout.LayoutParams
            params.width = getCurrentScreenWidthPx()
            binding.mapNav.layoutParams = params
            binding.clRoot.layoutParams = binding.clRoot.layoutParams.apply { width = getCurrentScreenWidthPx() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(root: View) {
        super.onCreate(root)
        navigationView = root.findViewById<NavigationView>(R.id.map_nav)
        LoggerUtil.info(TAG, "onCreate")
        LoggerUtil.info(TAG, "getLayoutId,onCreate isScreenCircle=$isCircleScreen")

        // These lists are held by MotoPlayMapActivity rather than this layer, so onDestroy must
        // remove these same lambda instances or the lists keep referencing this layer.
        MotoPlayMapActivity.onQuitNavigatorListeners.add(quitNavBlock)
        MotoPlayMapActivity.onNavigatorInitialized.add(onNavigatorInitialized)

        // The Navigator arrives asynchronously; the zoom is applied one second after it is ready,
        // posted on the map view, and only then is the route listener attached.
        NavigationApi.getNavigator(MainApplication.getInstance(), object :
            NavigationApi.NavigatorListener {
            override fun onNavigatorReady(navigator: Navigator?) {
                LoggerUtil.error(TAG, "getNavigator success")
                this@VerticalLayer.navigator = navigator
                binding.mapNav.postDelayed({
                    setZoomLevelWhenNotNavigating(binding.mapNav)
                }, 1000)

                LoggerUtil.error(TAG, "addRouteChangedListener")
                navigator?.addRouteChangedListener(this@VerticalLayer)
            }

            override fun onError(errorCode: Int) {
                LoggerUtil.error(TAG, "getNavigator onError $errorCode")
            }
        })

        // The host drives the NavigationView lifecycle itself; here it goes through create and
        // start at once, with lastLifeCycle recording each step for the base helpers.
        navigationView?.apply {
            onCreate(null)
            lastLifeCycle = "onCreate"
            onStart(this, "onCreate")
            lastLifeCycle = "onStart"
            // 关闭头部
            setHeaderEnabled(false)
            // 关闭ETA卡片
            setEtaCardEnabled(false)
            // 关闭重定义按钮
            setRecenterButtonEnabled(false)
            setNavigationUiEnabled(true)

            // Runs once the GoogleMap is available: compass off, then a 200 ms animation to
            // navigatingZoomLevel.
            getMapAsync {
                it.uiSettings.isCompassEnabled = false
                try {
                    // zoomTo sets this absolute zoom level. Any exception from the camera call is
                    // logged and the map stays as it is.
                    it.animateCamera(CameraUpdateFactory.zoomTo(navigatingZoomLevel), 200, object : GoogleMap.CancelableCallback {
                        override fun onCancel() {
                        }

                        override fun onFinish() {
                        }
                    })
                } catch (e: Exception) {
                    LoggerUtil.error("鸿蒙手机不兼容问题")
                }
            }
        }

        // Bound to this layer's lifecycle. Panel visibility follows isGuidanceRunning on every
        // emission, including a null one, since the null check returns only after it.
        NavInfoReceivingService.navInfoLiveData.observe(this, Observer {
            if (true == navigator?.isGuidanceRunning) {
                binding.sl.visible()
                binding.slBottom.visible()
            } else {
                binding.sl.gone()
                binding.slBottom.gone()
            }

            if (it == null) return@Observer

            // 下一个导航点距离
            if (null != it.currentStep) {
                val currentStep: StepInfo = it.currentStep

                binding.tvNextStepRouteName.setText(currentStep.fullRoadName)
                val currentStepDistance = it.distanceToCurrentStepMeters
                // A zero or negative distance shows "--" instead of a formatted mileage.
                if (currentStepDistance <= 0) {
                    binding.tvSegmentDistance.setText("--")
                } else {
                    binding.tvSegmentDistance.visible()
                    binding.tvSegmentDistance.setText(it.distanceToCurrentStepMeters.toDouble().formatMileage().toString())
                }

                binding.ivTurnImage.setImageBitmap(currentStep.maneuverBitmap)
                // SRC_IN keeps the maneuver bitmap's shape and paints every opaque pixel white.
                binding.ivTurnImage.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN))
                binding.ivTurnImage.imageTintList
                binding.tvLeftTime.setText((it.timeToNextDestinationSeconds.time().formatForScreen().time))

                binding.tvLeftTimeUnit.setText((it.timeToNextDestinationSeconds.time().formatForScreen().unit))
                // Arrival is current wall-clock time plus the remaining seconds; for example 900 s
                // adds 900000 ms, so at 14:05 the panel shows 14:20.
                val arriveTimeMillis = System.currentTimeMillis() + it.timeToNextDestinationSeconds * 1000
                binding.tvArriveTime.setText(arriveTimeFormat.format(arriveTimeMillis))

                binding.tvLeftDistance.setText((it.distanceToNextDestinationMeters.toDouble().formatMileage().mileage))
                binding.tvLeftDistanceUnit.setText((it.distanceToNextDestinationMeters.toDouble().formatMileage().unit))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // navigationView!! requires that onCreate found the map_nav view; the previous lifecycle
        // name is passed before it is overwritten.
        onResume(navigationView!!, lastLifeCycle)
        lastLifeCycle = "onResume"
    }

    override fun onPause() {
        super.onPause()
        onPause(navigationView!!, lastLifeCycle)
        lastLifeCycle = "onPause"
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view gets onStop then onDestroy in that order, each with the name of the step before
        // it; the shared callbacks and route listener are released afterwards.
        onStop(navigationView!!, lastLifeCycle)
        lastLifeCycle = "onStop"
        onDestroy(navigationView!!, lastLifeCycle)
        lastLifeCycle = "onDestroy"

        MotoPlayMapActivity.onQuitNavigatorListeners.remove(quitNavBlock)
        MotoPlayMapActivity.onNavigatorInitialized.remove(onNavigatorInitialized)
        navigator?.removeRouteChangedListener(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        navigationView?.onConfigurationChanged(newConfig)
    }

    /**
     * Called by the Navigator when the route changes. During guidance the panels show and, one
     * second later on a landscape screen, map and root grow by the side panel's width plus 20 px;
     * for example 1280x720 with clInNavigation 400 px wide gives 1700. Without guidance the width
     * returns to the screen width and the map either zooms or shows the route overview.
     */
    override fun onRouteChanged(){
        if (true == navigator?.isGuidanceRunning) {
            LoggerUtil.info(TAG, "onRouteChanged navigator?.isGuidanceRunning = true 路线导航信息显示")
            binding.sl.visible()
            binding.slBottom.visible()

            setZoomLevelWhenNotNavigating(binding.mapNav)

            binding.mapNav.postDelayed({
                // Checked inside the delayed block, so screen size and clInNavigation's width are
                // read when it runs, not when the route changed.
                if (getCurrentScreenWidthPx() > 0 && getCurrentScreenWidthPx() > getCurrentScreenHeightPx()) {
                    (binding.mapNav.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = getCurrentScreenWidthPx() + (binding.clInNavigation.width + 20)
                        binding.mapNav.layoutParams = this
                    }
                    binding.clRoot.layoutParams = binding.clRoot.layoutParams.apply {
                        width = getCurrentScreenWidthPx() + (binding.clInNavigation.width + 20)
                    }
                }
            }, 1000)
        } else {
            LoggerUtil.info(TAG, "onRouteChanged navigator?.isGuidanceRunning = false 路线导航信息隐藏")

            if (getCurrentScreenWidthPx() > 0 && getCurrentScreenWidthPx() > getCurrentScreenHeightPx()) {
                (binding.mapNav.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = getCurrentScreenWidthPx()
                    binding.mapNav.layoutParams = this
                }
                binding.clRoot.layoutParams = binding.clRoot.layoutParams.apply { width = getCurrentScreenWidthPx() }
            }
            binding.sl.gone()
            binding.slBottom.gone()

            // With no current route segment there is nothing to overview, so the map zooms
            // instead.
            if (null == navigator?.currentRouteSegment) {
                setZoomLevelWhenNotNavigating(binding.mapNav)
            } else {
                binding.mapNav.showRouteOverview()
            }
        }
    }

    override fun TAG(): String {
        return "GoogleMapLayer"
    }

    /**
     * Registered in MotoPlayMapActivity.onNavigatorInitialized; a second Navigator request is made
     * only while no navigator is stored, with the same handling as in onCreate.
     */
    private val onNavigatorInitialized: () -> Unit = {
        if (navigator == null) {
            NavigationApi.getNavigator(MainApplication.getInstance(), object :
                NavigationApi.NavigatorListener {
                override fun onNavigatorReady(navigator: Navigator?) {
                    LoggerUtil.error(TAG, "getNavigator success")
                    this@VerticalLayer.navigator = navigator
                    binding.mapNav.postDelayed({
                        setZoomLevelWhenNotNavigating(binding.mapNav)
                    }, 1000)
                    LoggerUtil.error(TAG, "addRouteChangedListener")
                    navigator?.addRouteChangedListener(this@VerticalLayer)
                }

                override fun onError(errorCode: Int) {
                    LoggerUtil.error(TAG, "getNavigator onError $errorCode")
                }
            })
        }
    }

    /**
     * Property initializers run during construction, so this is ready before onCreate's observer
     * first uses it; HH gives 24-hour time in the default locale.
     */
    private val arriveTimeFormat = SimpleDateFormat("HH:mm")
}
