// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; moves the map camera to the viewport data source's following or
// overview camera while in that state; IDLE leaves the camera to the user.
package com.mapbox.navigation.ui.maps.camera

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraStateChangedObserver
import com.mapbox.navigation.ui.maps.camera.transition.NavigationCameraTransitionOptions
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Eases straight to the following or overview camera, setting both the transition state and the
 * final state before the animation starts; the SDK stays in the transition state until its
 * animation ends. Viewport updates jump here with duration 0, and frameTransitionOptions is
 * ignored.
 */
class NavigationCamera(
    private val mapboxMap: MapboxMap,
    private val cameraAnimationsPlugin: CameraAnimationsPlugin,
    private val viewportDataSource: MapboxNavigationViewportDataSource,
) {
    var state = NavigationCameraState.IDLE
        private set
    private val observers = CopyOnWriteArraySet<NavigationCameraStateChangedObserver>()

    init {
        viewportDataSource.registerUpdateObserver { apply(0L) }
    }

    fun requestNavigationCameraToFollowing(
        stateTransitionOptions: NavigationCameraTransitionOptions = NavigationCameraTransitionOptions.Builder().build(),
        frameTransitionOptions: NavigationCameraTransitionOptions = NavigationCameraTransitionOptions.Builder().build(),
    ) {
        setState(NavigationCameraState.TRANSITION_TO_FOLLOWING)
        setState(NavigationCameraState.FOLLOWING)
        apply(stateTransitionOptions.maxDuration)
    }

    fun requestNavigationCameraToOverview(
        stateTransitionOptions: NavigationCameraTransitionOptions = NavigationCameraTransitionOptions.Builder().build(),
        frameTransitionOptions: NavigationCameraTransitionOptions = NavigationCameraTransitionOptions.Builder().build(),
    ) {
        setState(NavigationCameraState.TRANSITION_TO_OVERVIEW)
        setState(NavigationCameraState.OVERVIEW)
        apply(stateTransitionOptions.maxDuration)
    }

    /**
     * Unlike the SDK, going idle here does not cancel an ease that is already running.
     */
    fun requestNavigationCameraToIdle() = setState(NavigationCameraState.IDLE)

    fun registerNavigationCameraStateChangeObserver(observer: NavigationCameraStateChangedObserver) {
        observers.add(observer)
        observer.onNavigationCameraStateChanged(state)
    }

    private fun setState(newState: NavigationCameraState) {
        if (state == newState) return
        state = newState
        observers.forEach { it.onNavigationCameraStateChanged(newState) }
    }

    private fun apply(duration: Long) {
        val data = viewportDataSource.getViewportData()
        val options = when (state) {
            NavigationCameraState.FOLLOWING -> data.cameraForFollowing
            NavigationCameraState.OVERVIEW -> data.cameraForOverview
            else -> return
        }
        cameraAnimationsPlugin.easeTo(options, MapAnimationOptions.Builder().duration(duration).owner(OWNER).build())
    }

    companion object {
        const val OWNER = "NAVIGATION_CAMERA_OWNER"
    }
}
