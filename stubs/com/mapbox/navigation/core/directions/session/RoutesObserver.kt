// Stand-in for the Mapbox Navigation SDK v2 (com.mapbox.navigation.core): not the real library; told when the routes being navigated change.
package com.mapbox.navigation.core.directions.session

import com.mapbox.navigation.base.route.NavigationRoute

class RoutesUpdatedResult(val navigationRoutes: List<NavigationRoute>, val reason: String)

fun interface RoutesObserver {
    fun onRoutesChanged(result: RoutesUpdatedResult)
}
