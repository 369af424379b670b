/*
 * Builds the listener for a destination that was set for route preview. On success it shows the
 * route overview, switches to the route view state and shows the place name.
 */
package com.bralalor.motoplay.routes

import com.bralalor.motoplay.bean.NameAndAddress
import com.bralalor.motoplay.utils.ext.setClick

// DestinationResultListener 是 MotoPlayMapActivity 的内部类，通过 with 提供外部实例
internal fun RouteSuccessListener(activity: MotoPlayMapActivity, place: NameAndAddress): MotoPlayMapActivity.DestinationResultListener =
    with(activity) {
        object : MotoPlayMapActivity.DestinationResultListener() {
            override fun onSuccess() {
                activity.binding.mapNav.showRouteOverview()
                val binding = activity.binding
                // The start button is wired only after a route is found, so tapping it goes
                // through the permission check before navigating.
                binding.rlStart.setClick(StartNavigationClickAction(activity))
                activity.show(activity.viewStateRoute)
                binding.tvDestination.text = place.name
            }
        }
    }
