// Stand-in for the Mapbox Navigation SDK v2 (com.mapbox.navigation.base): not the real library; the navigation defaults for a route request.
package com.mapbox.navigation.base.extensions

import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.models.RouteOptions

fun RouteOptions.Builder.applyDefaultNavigationOptions(): RouteOptions.Builder =
    profile(DirectionsCriteria.PROFILE_DRIVING_TRAFFIC)
        .steps(true)
        .overview(DirectionsCriteria.OVERVIEW_FULL)
        .voiceInstructions(true)
        .bannerInstructions(true)
