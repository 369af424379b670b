/*
 * Re-enters follow-my-location on the activity's map, but only after the navigator is initialized.
 * Perspective 2 is used during guidance, or when the camera is already following with zero tilt.
 */
package com.bralalor.motoplay.routes

import com.google.android.gms.maps.GoogleMap

internal class FollowLocationAction(val activity: MotoPlayMapActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.mapNav.getMapAsync { map: GoogleMap ->
            if (activity.mNavigatorInitialized.not()) return@getMapAsync
            if (activity.mNavigator?.isGuidanceRunning == true) {
                map.followMyLocation(2)
            } else {
                if (activity.isCameraFollowing) {
                    // For example, following with a non-zero tilt falls to perspective 1, the same
                    // as when the camera is not following.
                    if (map.cameraPosition.tilt == 0F) {
                        map.followMyLocation(2)
                    } else {
                        map.followMyLocation(1)
                    }
                } else {
                    map.followMyLocation(1)
                }
            }
        }
    }
}
