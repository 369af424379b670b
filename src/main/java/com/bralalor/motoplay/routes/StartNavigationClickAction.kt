/*
 * Handles a tap on the start button by checking location permission first. Without permission it
 * shows a failure toast and stops. Otherwise it reports a GoogleRouteNavi event, when a tracking
 * listener is set, and starts navigation.
 */
package com.bralalor.motoplay.routes

import android.view.View
import com.bralalor.motoplay.R
import com.bralalor.motoplay.utils.ScreenCastManager
import com.bralalor.motoplay.utils.permission.isLocationPermissionGranted
import com.bralalor.motoplay.widget.toastFailure

internal class StartNavigationClickAction(private val activity: MotoPlayMapActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        if (!isLocationPermissionGranted(activity)) {
            toastFailure(R.string.please_enable_the_location_permission)
            return
        }
        ScreenCastManager.trackEventListener?.invoke("GoogleRouteNavi", null)
        activity.nav()
    }
}
