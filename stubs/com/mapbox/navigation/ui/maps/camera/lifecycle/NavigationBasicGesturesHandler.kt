// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; a user gesture on the map sets the navigation camera to IDLE.
package com.mapbox.navigation.ui.maps.camera.lifecycle

import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.navigation.ui.maps.camera.NavigationCamera

class NavigationBasicGesturesHandler(private val navigationCamera: NavigationCamera) : CameraAnimationsLifecycleListener {
    override fun onAnimatorStarting(owner: String?) {
        if (owner == CameraAnimationsLifecycleListener.OWNER_GESTURES) navigationCamera.requestNavigationCameraToIdle()
    }
}
