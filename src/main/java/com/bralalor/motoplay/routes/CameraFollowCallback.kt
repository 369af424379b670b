/*
 * Mirrors the map's camera-follow state into the activity by setting isCameraFollowing and
 * swapping the location icon. While following, the recenter control is hidden.
 */
package com.bralalor.motoplay.routes

import com.bralalor.motoplay.R
import com.bralalor.motoplay.utils.ext.gone
import com.google.android.gms.maps.GoogleMap

class CameraFollowCallback(private val activity: MotoPlayMapActivity) : GoogleMap.OnCameraFollowLocationCallback {
    override fun onCameraStartedFollowingLocation() {
        activity.isCameraFollowing = true
        activity.binding.slRecenter.gone()
        activity.binding.ivLocation.setImageResource(R.drawable.ic_motoplay_following)
    }

    override fun onCameraStoppedFollowingLocation() {
        activity.isCameraFollowing = false
        activity.binding.ivLocation.setImageResource(R.drawable.ic_motoplay_location)
        // The recenter control comes back only if guidance is running; otherwise it stays hidden
        // after following stops.
        if (activity.mNavigator?.isGuidanceRunning == true) {
            with(activity) {
                binding.slRecenter.visible()
            }
        }
    }
}
