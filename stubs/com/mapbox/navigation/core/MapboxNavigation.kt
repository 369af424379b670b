// Stand-in for the Mapbox Navigation SDK v2 (MapboxNavigation): not the real library. Routes come from
// StandInRouter (computed from the requested points); while a trip session runs, every location from the options'
// location engine (or the replayer) is matched to the primary route, and the observers get the matched location, the
// progress, a voice instruction when a new step begins, and the arrival once the destination is reached.
package com.mapbox.navigation.core

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.arrival.ArrivalObserver
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.TripSessionState
import com.mapbox.navigation.core.trip.session.TripSessionStateObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import java.util.concurrent.CopyOnWriteArraySet

class MapboxNavigation(val navigationOptions: NavigationOptions) {
    var isDestroyed = false
        private set
    private val handler = Handler(Looper.getMainLooper())
    private val routesObservers = CopyOnWriteArraySet<RoutesObserver>()
    private val locationObservers = CopyOnWriteArraySet<LocationObserver>()
    private val stateObservers = CopyOnWriteArraySet<TripSessionStateObserver>()
    private val arrivalObservers = CopyOnWriteArraySet<ArrivalObserver>()
    private val progressObservers = CopyOnWriteArraySet<RouteProgressObserver>()
    private val voiceObservers = CopyOnWriteArraySet<VoiceInstructionsObserver>()
    private var routes: List<NavigationRoute> = emptyList()
    private var state = TripSessionState.STOPPED
    private var arrived = false
    private var announcedStep = -1
    private var requestId = 0L
    private var lastLocation: Location? = null
    private val engineCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult?) {
            result?.lastLocation?.let { updateLocation(it) }
        }

        override fun onFailure(exception: Exception) {
            // No fix yet (for example no last location): the next update brings one.
        }
    }


    /** Routes are computed on the next main-looper turn, like a network answer. */
    fun requestRoutes(routeOptions: RouteOptions, routesRequestCallback: NavigationRouterCallback): Long {
        val id = ++requestId
        handler.post {
            if (isDestroyed) return@post
            // Routes come from StandInRouter's local calculation rather than the Mapbox Directions
            // API, so no network request is made.
            val computed = StandInRouter.routes(routeOptions)
            if (computed.isEmpty()) {
                routesRequestCallback.onFailure(listOf(RouterFailure("no route between the requested coordinates")), routeOptions)
            } else {
                routesRequestCallback.onRoutesReady(computed, RouterOrigin.Offboard)
            }
        }
        return id
    }

    /**
     * initialLegIndex is ignored here, whereas the SDK starts tracking at that leg.
     */
    fun setNavigationRoutes(routes: List<NavigationRoute>, initialLegIndex: Int = 0) {
        this.routes = routes
        arrived = false
        announcedStep = -1
        val result = RoutesUpdatedResult(routes, if (routes.isEmpty()) "CLEAN_UP" else "NEW")
        routesObservers.forEach { it.onRoutesChanged(result) }
        lastLocation?.let { if (state == TripSessionState.STARTED && routes.isNotEmpty()) updateLocation(it) }
    }

    /**
     * withForegroundService is ignored: no foreground service or notification starts, whereas the
     * SDK starts one when it is true.
     */
    fun startTripSession(withForegroundService: Boolean = true) {
        if (state == TripSessionState.STARTED || isDestroyed) return
        state = TripSessionState.STARTED
        try {
            navigationOptions.locationEngine.getLastLocation(engineCallback)
            navigationOptions.locationEngine.requestLocationUpdates(
                LocationEngineRequest.Builder(1000).setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY).build(),
                engineCallback, Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            e.printStackTrace()   // no location permission: no locations arrive
        }
        stateObservers.forEach { it.onSessionStateChanged(state) }
    }

    fun stopTripSession() {
        if (state == TripSessionState.STOPPED) return
        state = TripSessionState.STOPPED
        navigationOptions.locationEngine.removeLocationUpdates(engineCallback)
        stateObservers.forEach { it.onSessionStateChanged(state) }
    }

    /** A new device (or replayed) location while the session runs. */
    fun updateLocation(location: Location) {
        if (state != TripSessionState.STARTED || isDestroyed) return
        lastLocation = location
        locationObservers.forEach { it.onNewRawLocation(location) }
        val route = routes.firstOrNull()
        val snap = route?.let { StandInRouter.progress(it, location) }
        // Beyond 50 m off the route the raw location is passed on, yet no reroute follows, unlike
        // the SDK, which reroutes an off-route trip by default.
        val enhanced = if (snap != null && snap.offRouteMeters < 50.0) {
            Location(location).apply { latitude = snap.snapped.latitude(); longitude = snap.snapped.longitude() }
        } else location
        val matched = LocationMatcherResult(enhanced, emptyList(), false)
        locationObservers.forEach { it.onNewLocationMatcherResult(matched) }
        if (snap == null || arrived) return
        val progress: RouteProgress = snap.progress
        progressObservers.forEach { it.onRouteProgressChanged(progress) }
        // Only one voice instruction is sent as each new step begins, whereas the SDK announces
        // several per step at set distances.
        if (snap.stepIndex != announcedStep) {
            announcedStep = snap.stepIndex
            progress.voiceInstructions?.let { voice -> voiceObservers.forEach { it.onNewVoiceInstructions(voice) } }
        }
        // Arrival is checked only against the end of the whole route, so onWaypointArrival and
        // onNextRouteLegStart are never called, unlike the SDK on multi-leg routes.
        if (progress.distanceRemaining <= StandInRouter.ARRIVAL_METERS) {
            arrived = true
            arrivalObservers.forEach { it.onFinalDestinationArrival(progress) }
        }
    }

    fun registerRoutesObserver(observer: RoutesObserver) {
        routesObservers.add(observer)
        if (routes.isNotEmpty()) observer.onRoutesChanged(RoutesUpdatedResult(routes, "NEW"))
    }
    fun unregisterRoutesObserver(observer: RoutesObserver) { routesObservers.remove(observer) }
    fun registerLocationObserver(observer: LocationObserver) { locationObservers.add(observer) }
    fun unregisterLocationObserver(observer: LocationObserver) { locationObservers.remove(observer) }
    fun registerTripSessionStateObserver(observer: TripSessionStateObserver) {
        stateObservers.add(observer)
        observer.onSessionStateChanged(state)
    }
    fun unregisterTripSessionStateObserver(observer: TripSessionStateObserver) { stateObservers.remove(observer) }
    fun registerArrivalObserver(observer: ArrivalObserver) { arrivalObservers.add(observer) }
    fun unregisterArrivalObserver(observer: ArrivalObserver) { arrivalObservers.remove(observer) }
    fun registerRouteProgressObserver(observer: RouteProgressObserver) { progressObservers.add(observer) }
    fun unregisterRouteProgressObserver(observer: RouteProgressObserver) { progressObservers.remove(observer) }
    fun registerVoiceInstructionsObserver(observer: VoiceInstructionsObserver) { voiceObservers.add(observer) }
    fun unregisterVoiceInstructionsObserver(observer: VoiceInstructionsObserver) { voiceObservers.remove(observer) }

    fun onDestroy() {
        if (isDestroyed) return
        stopTripSession()
        routes = emptyList()
        listOf(routesObservers, locationObservers, stateObservers, arrivalObservers, progressObservers, voiceObservers).forEach { it.clear() }
        isDestroyed = true
    }
}
