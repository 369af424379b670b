// Stand-in for the Mapbox Navigation SDK v2 (com.mapbox.navigation.base): not the real library; where along the route the trip is.
package com.mapbox.navigation.base.trip.model

import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.navigation.base.route.NavigationRoute

/**
 * The real SDK v2 enum also has an UNCERTAIN state, which this stub lacks.
 */
enum class RouteProgressState { INITIALIZED, TRACKING, COMPLETE, OFF_ROUTE }

class RouteStepProgress(
    val stepIndex: Int,
    val step: LegStep?,
    val distanceRemaining: Float,
    val distanceTraveled: Float,
    val durationRemaining: Double,
)

class RouteLegProgress(
    val legIndex: Int,
    val distanceRemaining: Float,
    val distanceTraveled: Float,
    val durationRemaining: Double,
    val currentStepProgress: RouteStepProgress?,
)

class RouteProgress(
    val navigationRoute: NavigationRoute,
    val bannerInstructions: BannerInstructions?,
    val voiceInstructions: VoiceInstructions?,
    val currentState: RouteProgressState,
    val currentLegProgress: RouteLegProgress?,
    val distanceRemaining: Float,
    val distanceTraveled: Float,
    val durationRemaining: Double,
    val fractionTraveled: Float,
)
