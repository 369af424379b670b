/*
 * Shows loading, then sets the navigator's destination; a successful result starts navigation, and
 * a null navigator skips the request.
 */
package com.bralalor.motoplay.routes

import com.google.android.libraries.navigation.Waypoint

internal class SetDestinationAction(private val activity: MotoPlayMapActivity, private val waypoint: Waypoint) : () -> Unit {
    override fun invoke() {
        activity.showLoading()
        activity.mNavigator?.setDestination(waypoint)?.setOnResultListener(NavOnSuccessListener(activity))
    }
}
