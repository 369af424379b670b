// Stand-in for the Mapbox Navigation SDK v2 directions: not the real library. Routes are worked out from the
// requested coordinates: the straight legs between them, and (when alternatives are asked for) two detours through a
// point a quarter of the distance to either side of the midpoint. Steps, maneuvers and travel times follow from the
// legs' bearings and lengths; progress comes from snapping a location onto the route line with turf.
package com.mapbox.navigation.core

import android.location.Location
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.BannerText
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.api.directions.v5.models.StepManeuver
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.Point
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.base.trip.model.RouteProgressState
import com.mapbox.navigation.base.trip.model.RouteStepProgress
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import kotlin.math.abs

internal object StandInRouter {
    private const val METERS = TurfConstants.UNIT_METERS
    /** Remaining metres at which the destination counts as reached. */
    const val ARRIVAL_METERS = 20.0
    private var counter = 0

    /** Metres per second for the profile. */
    fun speedFor(profile: String?): Double = when (profile) {
        "walking" -> 1.4
        "cycling" -> 4.2
        else -> 13.9
    }

    /**
     * Unlike the Directions API, which follows the road network, each route here is the
     * straight-line path through the requested coordinates, and alternatives are only made for a
     * two-point request.
     */
    fun routes(options: RouteOptions): List<NavigationRoute> {
        val points = options.coordinatesList()?.filterNotNull() ?: return emptyList()
        if (points.size < 2) return emptyList()
        val direct = TurfMeasurement.length(points, METERS)
        if (direct < 1.0) return emptyList()
        val lines = mutableListOf(points)
        if (options.alternatives() == true && points.size == 2) {
            val mid = TurfMeasurement.midpoint(points[0], points[1])
            val bearing = TurfMeasurement.bearing(points[0], points[1])
            for (side in listOf(90.0, -90.0)) {
                lines.add(listOf(points[0], TurfMeasurement.destination(mid, direct * 0.25, bearing + side, METERS), points[1]))
            }
        }
        val id = "stand-in-route-" + (++counter)
        return lines.mapIndexed { index, line -> build("$id#$index", index, options, line) }
    }

    fun build(id: String, index: Int, options: RouteOptions, line: List<Point>): NavigationRoute {
        // Travel time uses a fixed speed per profile (13.9 m/s unless walking or cycling), not
        // road speeds or traffic as the Directions API does.
        val speed = speedFor(options.profile())
        val steps = ArrayList<LegStep>()
        for (i in 0 until line.size - 1) {
            val from = line[i]
            val to = line[i + 1]
            val length = TurfMeasurement.distance(from, to, METERS)
            val after = TurfMeasurement.bearing(from, to)
            val before = if (i == 0) after else TurfMeasurement.bearing(line[i - 1], from)
            val (type, modifier) = if (i == 0) "depart" to null else maneuverFor(before, after)
            steps.add(LegStep(length, length / speed, "", "right",
                StepManeuver(from, type, modifier, instruction(type, modifier, after), before, after), listOf(from, to)))
        }
        val end = line.last()
        val lastBearing = steps.last().maneuver().bearingAfter() ?: 0.0
        steps.add(LegStep(0.0, 0.0, "", "right",
            StepManeuver(end, "arrive", null, instruction("arrive", null, lastBearing), lastBearing, 0.0), listOf(end, end)))
        val distance = steps.sumOf { it.distance() }
        return NavigationRoute(id, index, options, line, steps, distance, distance / speed)
    }

    /** Maneuver type and modifier for a change of heading from before to after (degrees). */
    fun maneuverFor(before: Double, after: Double): Pair<String, String> {
        val delta = ((after - before) % 360 + 540) % 360 - 180
        val side = if (delta > 0) "right" else "left"
        return when {
            abs(delta) < 15 -> "continue" to "straight"
            abs(delta) < 45 -> "turn" to "slight $side"
            abs(delta) < 135 -> "turn" to side
            abs(delta) < 170 -> "turn" to "sharp $side"
            else -> "continue" to "uturn"
        }
    }

    fun instruction(type: String, modifier: String?, bearing: Double): String = when (type) {
        "depart" -> "Head " + listOf("north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest")[
            (((bearing % 360 + 360) % 360 + 22.5) / 45).toInt() % 8]
        "arrive" -> "You have arrived at your destination"
        else -> when (modifier) {
            "straight" -> "Continue straight"
            "uturn" -> "Make a U-turn"
            else -> "Turn $modifier"
        }
    }

    class Snap(val progress: RouteProgress, val snapped: Point, val offRouteMeters: Double, val stepIndex: Int)

    fun progress(route: NavigationRoute, location: Location): Snap {
        val here = Point.fromLngLat(location.longitude, location.latitude)
        val nearest = TurfMisc.nearestPointOnLine(here, route.geometry, METERS)
        val index = nearest.getNumberProperty("index")?.toInt() ?: 0
        val snappedPoint = nearest.geometry() as Point
        val traveled = ((0 until index).sumOf { TurfMeasurement.distance(route.geometry[it], route.geometry[it + 1], METERS) } +
            TurfMeasurement.distance(route.geometry[index], snappedPoint, METERS)).coerceIn(0.0, route.distance)
        val offset = nearest.getNumberProperty("dist")?.toDouble() ?: 0.0
        val remaining = (route.distance - traveled).coerceAtLeast(0.0)
        val speed = if (route.duration > 0) route.distance / route.duration else speedFor(null)
        var start = 0.0
        var stepIndex = route.steps.size - 1
        for ((i, step) in route.steps.withIndex()) {
            if (traveled < start + step.distance()) { stepIndex = i; break }
            start += step.distance()
        }
        val step = route.steps[stepIndex]
        val stepRemaining = (start + step.distance() - traveled).coerceAtLeast(0.0)
        val next = route.steps.getOrNull(stepIndex + 1)?.maneuver() ?: step.maneuver()
        val banner = BannerInstructions(stepRemaining, BannerText(next.instruction(), next.type(), next.modifier()))
        /**
         * Voice text is a plain sentence built from the metres left, not SSML or announcements
         * returned by the Directions API.
         */
        val voice = VoiceInstructions(stepRemaining,
            if (next.type() == "arrive" && stepRemaining < ARRIVAL_METERS) next.instruction()
            else "In ${stepRemaining.toInt()} meters, ${next.instruction().replaceFirstChar { it.lowercase() }}")
        val stepProgress = RouteStepProgress(stepIndex, step, stepRemaining.toFloat(), (traveled - start).toFloat(), stepRemaining / speed)
        /**
         * Only TRACKING or COMPLETE is produced; an off-route location never yields OFF_ROUTE
         * here.
         */
        val state = if (remaining <= ARRIVAL_METERS) RouteProgressState.COMPLETE else RouteProgressState.TRACKING
        /**
         * Leg index is always 0, since the whole route is handled as a single leg.
         */
        val legProgress = RouteLegProgress(0, remaining.toFloat(), traveled.toFloat(), remaining / speed, stepProgress)
        val fraction = if (route.distance > 0) (traveled / route.distance).toFloat() else 1f
        val progress = RouteProgress(route, banner, voice, state, legProgress, remaining.toFloat(), traveled.toFloat(), remaining / speed, fraction)
        return Snap(progress, snappedPoint, offset, stepIndex)
    }
}
