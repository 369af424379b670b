/*
 * Wraps a Mapbox map in a custom view and runs turn-by-turn navigation on it. The constructor only
 * inflates the map, so initView must be called next: it stores the token, locale and replay flag,
 * registers observers on the shared navigation instance, and builds the camera, voice, maneuver,
 * progress and route-line helpers. It then either requests a route between the start and end
 * locations kept in MapBoxUtils or follows the route already stored there. Events then flow
 * through observers: route updates redraw the line, locations move the puck and camera, progress
 * is packed into a RouteDataBean for RouteProgressInterface, and voice instructions are
 * synthesized and played. MapBoxUtils holds the shared route and endpoints, and finish clears
 * them.
 */
package com.bralalor.map_module

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.bralalor.map_module.bean.RouteDataBean
import com.bralalor.map_module.interfaces.NavigationOffInterface
import com.bralalor.map_module.interfaces.PathStateInterface
import com.bralalor.map_module.interfaces.RouteProgressInterface
import com.bralalor.map_module.utils.MapBoxUtils
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineRequest.PRIORITY_HIGH_ACCURACY
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.models.Bearing
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.base.TimeFormat
import com.mapbox.navigation.base.extensions.applyDefaultNavigationOptions
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.MapboxNavigationProvider
import com.mapbox.navigation.core.arrival.ArrivalObserver
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.formatter.MapboxDistanceFormatter
import com.mapbox.navigation.core.replay.MapboxReplayer
import com.mapbox.navigation.core.replay.ReplayLocationEngine
import com.mapbox.navigation.core.replay.route.ReplayProgressObserver
import com.mapbox.navigation.core.replay.route.ReplayRouteMapper
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.TripSessionState
import com.mapbox.navigation.core.trip.session.TripSessionStateObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
import com.mapbox.navigation.ui.maneuver.api.MapboxManeuverApi
import com.mapbox.navigation.ui.maps.camera.NavigationCamera
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.lifecycle.NavigationBasicGesturesHandler
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState
import com.mapbox.navigation.ui.maps.camera.transition.NavigationCameraTransitionOptions
import com.mapbox.navigation.ui.maps.location.NavigationLocationProvider
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowApi
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowView
import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineOptions
import com.mapbox.navigation.ui.tripprogress.api.MapboxTripProgressApi
import com.mapbox.navigation.ui.tripprogress.model.DistanceRemainingFormatter
import com.mapbox.navigation.ui.tripprogress.model.EstimatedTimeToArrivalFormatter
import com.mapbox.navigation.ui.tripprogress.model.PercentDistanceTraveledFormatter
import com.mapbox.navigation.ui.tripprogress.model.TimeRemainingFormatter
import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateFormatter
import com.mapbox.navigation.ui.voice.api.MapboxSpeechApi
import com.mapbox.navigation.ui.voice.api.MapboxVoiceInstructionsPlayer
import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement
import com.mapbox.navigation.ui.voice.model.SpeechError
import com.mapbox.navigation.ui.voice.model.SpeechValue

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale

import kotlin.Unit

/**
 * Also acts as its own Handler.Callback, so the delayed MOVE_NAV messages posted by the camera
 * observer come back to handleMessage on the main thread.
 */
class MapBoxNavigtionView : BaseLayView, Handler.Callback {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The shorter constructors delegate here with a null attribute set and a zero default style,
     * so every path makes the same superclass call and then runs the init block below.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private lateinit var mapView: MapView
    /**
     * Location source for the map's puck: initView hands it to the map's location component, and
     * the location observer pushes each map-matched position into it.
     */
    internal val navigationLocationProvider = NavigationLocationProvider()
    /**
     * Built during construction, before initView, so it exists when start or stopLocationUpdates
     * first pass it to the engine; adding and removing the same instance lets the engine pair the
     * two calls.
     */
    private val locationListenerCallback = MyLocationEngineCallback(context)
    private val DEFAULT_INTERVAL_IN_MILLISECONDS = 1000L
    /**
     * Maximum batching delay for raw updates: 1000 ms times 5, so 5000 ms.
     */
    private val DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL_IN_MILLISECONDS * 5
    /**
     * Feeds simulated locations when ismn is set: it backs the ReplayLocationEngine chosen in
     * getMapboxNavigation, is advanced by replayProgressObserver, and is finished on arrival, in
     * finish and in onDestroy.
     */
    internal val mapboxReplayer = MapboxReplayer()
    private var maneuverApi: MapboxManeuverApi? = null
    private var tripProgressApi: MapboxTripProgressApi? = null
    private var routeLineApi: MapboxRouteLineApi? = null
    private var routeLineView: MapboxRouteLineView? = null
    /**
     * Null until initView creates it, which is why every observer reaches it through safe calls.
     */
    internal var viewportDataSource: MapboxNavigationViewportDataSource? = null
    /**
     * Message code that the camera observer posts to handler1 and handleMessage matches; pending
     * messages with the same code are removed before a new one is posted.
     */
    var MOVE_NAV = 110;
    /**
     * Null until initView builds it on the main looper with this view as its callback.
     */
    var handler1: Handler? = null
    private var navigationCamera: NavigationCamera? = null

    private val routeArrowApi: MapboxRouteArrowApi = MapboxRouteArrowApi()
    private var routeArrowView: MapboxRouteArrowView? = null
    private lateinit var app: Application
    private lateinit var accessToken: String
    private lateinit var locale: Locale
    /**
     * type and modifier hold the primary banner values from the latest progress update and are
     * overwritten on every update that carries a banner.
     */
    private var type: String? = ""
    private var modifier: String? = ""
    private var speechApi: MapboxSpeechApi? = null
    private var voiceInstructionsPlayer: MapboxVoiceInstructionsPlayer? = null
    /**
     * Replay flag from initView. It picks the location engine only when the navigation instance is
     * first created, and it decides whether the replay observer is registered and whether the
     * replayer is started.
     */
    private var ismn = false

    var navigationOffInterface: NavigationOffInterface? = null
    var pathStateInterface: PathStateInterface? = null
    var voiceInstructionsObserver: VoiceInstructionsObserver? = null
    /**
     * Unit name from initView; only "mile" switches voice instructions to imperial, and any other
     * value gives metric.
     */
    private lateinit var scaleplate: String

    /**
     * Runs after the property initializers above it but before those declared further down;
     * because it only inflates the layout, the observers declared later are ready by the time
     * initView registers them.
     */
    init {
        init(context)
    }

    /**
     * Listener for raw engine updates, which the trip-state observer turns on while the session is
     * stopped and off once it starts. It holds the context through a WeakReference so the engine's
     * hold on this callback does not keep the context alive.
     */
    private class MyLocationEngineCallback(activity: Context) :
        LocationEngineCallback<LocationEngineResult> {
        private val activityRef = WeakReference(activity)
        override fun onSuccess(result: LocationEngineResult?) {
            result?.locations?.firstOrNull()?.let { location ->
                if (activityRef.get() != null) {
                    Collections.singletonList(ReplayRouteMapper.mapToUpdateLocation(0.0, location))
                }
            }
        }

        override fun onFailure(exception: Exception) {
            // Failures are only printed; no retry or notification follows.
            exception.printStackTrace()
        }
    }

    /**
     * Removes the shared callback from the engine stored in the navigation options; if no engine
     * is set, the safe call makes this a no-op.
     */
    private fun stopLocationUpdates() {
        getMapboxNavigation().navigationOptions.locationEngine
            ?.removeLocationUpdates(locationListenerCallback)
    }

    fun startLocationUpdates() {
        // Asks for updates every 1000 ms at high accuracy, allowing up to 5000 ms of batching.
        val request = LocationEngineRequest.Builder(DEFAULT_INTERVAL_IN_MILLISECONDS)
            .setPriority(PRIORITY_HIGH_ACCURACY)
            .setMaxWaitTime(DEFAULT_MAX_WAIT_TIME).build()
        // Uses the engine stored in the navigation options, the one supplied when the navigation
        // instance was created (the replay engine with ismn). Results arrive on the main looper.
        getMapboxNavigation().navigationOptions.locationEngine
            ?.requestLocationUpdates(request, locationListenerCallback, context.mainLooper)
    }

    /**
     * Used only when ismn is false and the navigation instance is first created; it picks the best
     * engine available for the application.
     */
    private fun getLocationEngine(): LocationEngine =
        LocationEngineProvider.getBestLocationEngine(app)

    /**
     * Returns the process-wide navigation instance, creating it on first use. Creation reads the
     * lateinit app and accessToken, so the first call must come after initView sets them or it
     * throws. Later calls return the existing instance, so a changed ismn or token has no effect
     * while that instance lives.
     */
    fun getMapboxNavigation(): MapboxNavigation =
        if (MapboxNavigationProvider.isCreated()) {
            MapboxNavigationProvider.retrieve()
        } else {
            MapboxNavigationProvider.create(
                NavigationOptions.Builder(app)
                    .accessToken(accessToken)
                    .locationEngine(if (ismn) ReplayLocationEngine(mapboxReplayer) else getLocationEngine())
                    .build()
            )
        }


    private fun init(context: Context) {
        // Inflating with this view as root attaches the layout to it, so the map view is found
        // inside.
        val view = LayoutInflater.from(context).inflate(R.layout.view_mapbox, this)
        mapView = view.findViewById(R.id.mapViewss)
        // Configures the map with an empty style callback; initView configures it again with the
        // locale and the caller's callback.
        MapBoxUtils.config(mapView, initLoadMapStyle = {

        })
    }


    /**
     * Must be called once after construction and before getMapboxNavigation, startLocationUpdates
     * or finish, all of which need app and accessToken. The steps run in order: store arguments,
     * create the handler, set the style and puck, register observers and start the session, build
     * the camera, set padding, then voice, maneuver, progress and route-line helpers. Route
     * handling comes last because it uses the camera built earlier. loadedState receives the
     * Boolean from the style callback.
     */
    fun initView(
        movementDrawable: Int,
        app: Application,
        accessToken: String,
        locale: Locale,
        scaleplate: String,
        ismn: Boolean,
        loadedState: (Boolean) -> Unit = {}
    ) {
        this.app = app
        this.accessToken = accessToken
        this.locale = locale
        this.scaleplate = scaleplate
        this.ismn = ismn
        // Bound to the main looper so the delayed camera message is handled on the UI thread.
        handler1 = Handler(Looper.getMainLooper(), this);

        MapBoxUtils.config(mapView, locale, initLoadMapStyle = {
            loadedState(it)
        })
        mapView.location.apply {
            // The puck's bearing image comes from the drawable resource id passed as
            // movementDrawable.
            this.locationPuck = LocationPuck2D(
                bearingImage = ContextCompat.getDrawable(context, movementDrawable)
            )
            setLocationProvider(navigationLocationProvider)
            enabled = true
        }

        // Observers are registered before startTripSession so that no early route, location or
        // state event is missed. The replay observer is added only in replay mode, where it
        // advances the replayer from route progress.
        getMapboxNavigation().apply {
            // register event listeners
            registerRoutesObserver(routesObserver)

            registerLocationObserver(locationObserver)
            registerTripSessionStateObserver(tripSessionStateObserver)
            registerArrivalObserver(arrivalObserver)
            registerRouteProgressObserver(routeProgressObserver)
            if (ismn) {
                registerRouteProgressObserver(replayProgressObserver)
            }
            // Starts the session without a foreground service; the STARTED state this emits stops
            // the raw location updates.
            startTripSession(false)
        }



        // initialize Mapbox Navigation Viewport Data Source
        viewportDataSource = MapboxNavigationViewportDataSource(mapboxMap = mapView.getMapboxMap())
        // initialize Navigation Camera
        navigationCamera = NavigationCamera(
            mapboxMap = mapView.getMapboxMap(),
            cameraAnimationsPlugin = mapView.camera,
            viewportDataSource = viewportDataSource!!
        ).apply {
            // initialize basic gesture and transition lifecycle handlers
            mapView.camera.addCameraAnimationsLifecycleListener(
                NavigationBasicGesturesHandler(this)
            )
            // Captured so the lambda below reaches the view's handler and message code rather than
            // members of the camera.
            val view = this@MapBoxNavigtionView
            // return the camera to following 10 s after it leaves following mode
            registerNavigationCameraStateChangeObserver { navigationCameraState ->
                when (navigationCameraState) {
                    // Removing before sending keeps at most one MOVE_NAV pending, so the wait
                    // counts from the latest of these states; for example, OVERVIEW at 0 s
                    // followed by IDLE at 4 s returns the camera to following at 14 s.
                    NavigationCameraState.TRANSITION_TO_OVERVIEW,
                    NavigationCameraState.OVERVIEW,
                    NavigationCameraState.IDLE -> {
                        view.handler1?.removeMessages(view.MOVE_NAV)
                        view.handler1?.sendEmptyMessageDelayed(
                            view.MOVE_NAV,
                            10000
                        )

                    }
                    else -> {
                    }
                }

            }
        }


        // set the padding values depending on screen orientation
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape and portrait get separate padding sets from MapBoxUtils for overview and
            // following framing; the orientation is read only here, so a later rotation keeps
            // these values.
            viewportDataSource?.overviewPadding = MapBoxUtils.landscapeOverviewPadding
        } else {
            viewportDataSource?.overviewPadding = MapBoxUtils.overviewPadding
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewportDataSource?.followingPadding = MapBoxUtils.landscapeFollowingPadding
        } else {
            viewportDataSource?.followingPadding = MapBoxUtils.followingPadding
        }

        // The speech API and the player both use the locale's language code, matching the language
        // requested for route instructions in resetRouter.
        speechApi = MapboxSpeechApi(
            context, accessToken,
            locale.language
        )
        voiceInstructionsPlayer = MapboxVoiceInstructionsPlayer(
            context,
            locale.language
        )
        // Read from the navigation options so maneuver distances and remaining distance share the
        // same unit settings.
        val distanceFormatterOptions =
            getMapboxNavigation().navigationOptions.distanceFormatterOptions
        // Voice chain: generate produces speechGeneratedCallback, which plays the announcement (or the
        // error's fallback text) and then hands it to speechCallback for cleanup.
        voiceInstructionsObserver = VoiceInstructionsObserver { voiceInstructions ->
            speechApi?.generate(voiceInstructions, speechGeneratedCallback)
        }.also {
            // Registered on the shared instance and kept in voiceInstructionsObserver, so
            // onDestroy can unregister the same object.
            getMapboxNavigation().registerVoiceInstructionsObserver(it)
        }
        maneuverApi = MapboxManeuverApi(
            MapboxDistanceFormatter(distanceFormatterOptions)
        )
        // Combines distance, time, percent and ETA formatters; the ETA uses the NONE_SPECIFIED
        // time format.
        val formatter = TripProgressUpdateFormatter.Builder(context)
            .distanceRemainingFormatter(
                DistanceRemainingFormatter(distanceFormatterOptions)
            )
            .timeRemainingFormatter(TimeRemainingFormatter(context))
            .percentRouteTraveledFormatter(
                PercentDistanceTraveledFormatter()
            )
            .estimatedTimeToArrivalFormatter(
                EstimatedTimeToArrivalFormatter(context, TimeFormat.NONE_SPECIFIED)
            )
            .build()
        tripProgressApi = MapboxTripProgressApi(
            formatter
        )

        // Draws the route line beneath the "road-label" layer so street names stay above it, hides
        // the travelled part, and shades traffic with soft gradients.
        val routeLineOptions = MapboxRouteLineOptions.Builder(context)
            .withRouteLineBelowLayerId("road-label")
            .withVanishingRouteLineEnabled(true)
            .displaySoftGradientForTraffic(true)
            .build()
        routeLineApi = MapboxRouteLineApi(routeLineOptions)
        routeLineView = MapboxRouteLineView(routeLineOptions)


        val routeArrowOptions = RouteArrowOptions.Builder(context).build()
        routeArrowView = MapboxRouteArrowView(routeArrowOptions)

        // With no stored route, a new one is requested from the stored start and end, and nothing
        // happens if either is missing; with a stored route, that route is followed directly.
        if (MapBoxUtils.navigationRoute == null) {
            resetRouter()
        } else {
            startNavigation()
        }


    }

    /**
     * Switches the camera to following with 100 ms transitions. If MapBoxUtils holds a route, it
     * becomes the only navigation route, and routesObserver then draws it. In replay mode the
     * replayer starts from the device's real location at 3x speed.
     */
    internal fun startNavigation() {
        navigationCamera?.requestNavigationCameraToFollowing(
            stateTransitionOptions = NavigationCameraTransitionOptions.Builder()
                .maxDuration(100)
                .build(),
            frameTransitionOptions = NavigationCameraTransitionOptions.Builder()
                .maxDuration(100)
                .build(),
        )
        if (MapBoxUtils.navigationRoute != null) {
            getMapboxNavigation().setNavigationRoutes(
                listOf(MapBoxUtils.navigationRoute!!)
            )
            if (ismn) {
                mapboxReplayer.pushRealLocation(context, 0.0)
                mapboxReplayer.playbackSpeed(3.0)
                mapboxReplayer.play()
            }
        }
    }

    /**
     * Runs on every progress update: it moves the camera, then copies remaining distance and
     * duration, the banner and the current step into a fresh RouteDataBean and passes it to
     * routeProgressInterface, if one is set.
     */
    private val routeProgressObserver =
        RouteProgressObserver { routeProgress -> // update the camera position to account for the new route
            viewportDataSource?.onRouteProgressChanged(routeProgress)
            // evaluate recomputes the camera frames from the data just given; without it this
            // update would not move the camera.
            viewportDataSource?.evaluate()

            if (System.currentTimeMillis() - lastProgressTime > 3000) {
                lastProgressTime = System.currentTimeMillis()
            }


            val routerInfo: RouteDataBean = RouteDataBean()
            routerInfo.setDistanceRemaining(
                routeProgress.distanceRemaining.toDouble()
            )
            routerInfo?.setDurationRemaining(
                routeProgress.durationRemaining.toDouble()
            )
            routerInfo.setBannerInstructions(routeProgress.bannerInstructions)
            routeProgress.bannerInstructions?.let { banner_instructions ->
                routerInfo?.setDistanceAlongGeometry(banner_instructions.distanceAlongGeometry())
                val primary = banner_instructions.primary()
                type = primary.type()
                modifier = primary.modifier()
                val text = primary.text()
                // Example: type "turn" with modifier "left" gives "direction_turn_left"; with no
                // modifier the key stays "direction_turn".
                var key = "direction_$type"
                if (modifier != null) {
                    key = key + "_" + modifier
                }
                routerInfo.setKey(key)
                routerInfo.setModifier(modifier)
                routerInfo.setDrivingSide(
                    routeProgress.currentLegProgress?.currentStepProgress?.step?.drivingSide()
                )
                routerInfo.setNextRoadName(text!!)
            }

            routerInfo.setCurrentDistance(
                routeProgress.currentLegProgress?.currentStepProgress?.distanceRemaining!!
            )
            // If the maneuver or its instruction is missing, toString on the null yields the text
            // "null".
            routerInfo.setInstruction(
                routeProgress.currentLegProgress?.currentStepProgress?.step?.maneuver()?.instruction().toString()
            )
            routeProgressInterface?.onRouteProgressChanged(routerInfo)

        }
    private var lastProgressTime = 0L
    var routeProgressInterface: RouteProgressInterface? = null

    /**
     * Only the first route is drawn and framed, even though resetRouter asks for alternatives.
     * Drawing waits for the route-line data to be generated and is skipped if the style has not
     * loaded yet. An empty route list clears the line, the arrows and the camera's route data.
     */
    internal val routesObserver =
        RoutesObserver { routeUpdateResult ->
            if (routeUpdateResult.navigationRoutes.isNotEmpty()) {
                val route = routeUpdateResult.navigationRoutes.first()
                // generate route geometries asynchronously and render them
                routeLineApi?.setNavigationRoutes(
                    listOf(route)
                ) { value ->
                    mapView!!.getMapboxMap().getStyle()?.let { style ->
                        routeLineView?.renderRouteDrawData(style, value)
                    }
                }

                // update the camera position to account for the new route
                viewportDataSource?.onRouteChanged(route)
                viewportDataSource?.evaluate()
            } else {
                val style = mapView!!.getMapboxMap().getStyle()
                // remove the route line and route arrow from the map
                style?.let {
                    routeLineApi?.clearRouteLine { value ->
                        routeLineView?.renderClearRouteLineValue(
                            it,
                            value
                        )
                    }
                    routeArrowView?.render(it, routeArrowApi.clearArrows())
                }

                // remove the route reference from camera position evaluations
                viewportDataSource?.clearRouteData()
                viewportDataSource?.evaluate()
            }
        }

    /**
     * Raw locations are ignored; only map-matched results move the puck and the camera.
     */
    private val locationObserver = object : LocationObserver {
        var firstLocationUpdateReceived = false
        override fun onNewRawLocation(rawLocation: Location) {}


        override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {
            val enhancedLocation = locationMatcherResult.enhancedLocation
            // update location puck's position on the app map
            navigationLocationProvider.changePosition(
                location = enhancedLocation,
                keyPoints = locationMatcherResult.keyPoints,
            )

            // update camera position to account for new location
            viewportDataSource?.onLocationChanged(enhancedLocation)
            viewportDataSource?.evaluate()
        }
    }
    /**
     * Raw engine updates run only while no trip session is active: STARTED removes the callback
     * and STOPPED adds it back. Any other state does nothing.
     */
    internal val tripSessionStateObserver = TripSessionStateObserver { tripSessionState ->
        when (tripSessionState) {
            TripSessionState.STARTED -> {
                stopLocationUpdates()

            }
            TripSessionState.STOPPED -> {
                startLocationUpdates()
            }
        }
    }

    /**
     * On final arrival the replay ends and the observers are removed before the session stops.
     * Because tripSessionStateObserver is already gone, the STOPPED event does not restart raw
     * updates. The caller is then told with true.
     */
    private val arrivalObserver = object : ArrivalObserver {
        override fun onFinalDestinationArrival(routeProgress: RouteProgress) {
            mapboxReplayer.finish()
            val mapboxNavigation = getMapboxNavigation()

            // unregister event listeners
            mapboxNavigation.unregisterRoutesObserver(routesObserver)

            mapboxNavigation.unregisterTripSessionStateObserver(tripSessionStateObserver)
            mapboxNavigation.unregisterRouteProgressObserver(routeProgressObserver)

            mapboxNavigation.stopTripSession()
            navigationOffInterface?.getNavigationOffType(true)
        }

        override fun onNextRouteLegStart(routeLegProgress: RouteLegProgress) {
        }

        override fun onWaypointArrival(routeProgress: RouteProgress) {
        }
    }

    /**
     * Each of these setters replaces any listener set before.
     */
    fun addNavigationOffInterface(navigationOffInterface: NavigationOffInterface) {
        this.navigationOffInterface = navigationOffInterface
    }

    fun addPathStateInterface(pathStateInterface: PathStateInterface) {
        this.pathStateInterface = pathStateInterface
    }

    fun addRouteProgressInterface(routeProgressInterface: RouteProgressInterface?) {
        this.routeProgressInterface = routeProgressInterface
    }

    /**
     * Receives the result of the route request made in resetRouter.
     */
    private val routesReqCallback = object : NavigationRouterCallback {
        override fun onRoutesReady(
            routes: List<NavigationRoute>,
            routerOrigin: RouterOrigin
        ) {
            if (routes.isNotEmpty()) {
                // The first route is stored in MapBoxUtils so startNavigation, and any later
                // initView, can use it; the planning state is reported as 0.
                MapBoxUtils.navigationRoute = routes.first()
                pathStateInterface?.planningState(0)

                startNavigation()
                // resetRouter stopped the session before asking; the new route is followed once it runs again.
                getMapboxNavigation().startTripSession(false)
            } else {
                // With no routes the state is reported as 1, the stored route is cleared and the
                // route list is emptied, which makes routesObserver clear the map. The session
                // stays stopped because only the success branch restarts it.
                pathStateInterface?.planningState(1)
                MapBoxUtils.navigationRoute = null
                getMapboxNavigation().setNavigationRoutes(listOf())
            }
        }

        override fun onFailure(
            reasons: List<RouterFailure>,
            routeOptions: RouteOptions
        ) {
            MapBoxUtils.navigationRoute = null
            getMapboxNavigation().setNavigationRoutes(listOf())
            pathStateInterface?.planningState(1)

        }

        // A cancelled request leaves the stored route unchanged and does not restart the session.
        override fun onCanceled(routeOptions: RouteOptions, routerOrigin: RouterOrigin) {
        }
    }

    /**
     * Requests a driving route from MapBoxUtils.starLocation to endLocation after switching the
     * camera to overview with 200 ms transitions. Exceptions are caught and printed, so the caller
     * learns the outcome only if routesReqCallback runs.
     */
    private fun resetRouter() {
        try {
            if (MapBoxUtils.starLocation == null || MapBoxUtils.endLocation == null) {
                return
            }
            navigationCamera?.requestNavigationCameraToOverview(
                stateTransitionOptions = NavigationCameraTransitionOptions.Builder()
                    .maxDuration(200)
                    .build(),
                frameTransitionOptions = NavigationCameraTransitionOptions.Builder()
                    .maxDuration(200)
                    .build()
            )
            // Point.fromLngLat takes longitude first, then latitude.
            val startPoint = Point.fromLngLat(
                MapBoxUtils.starLocation?.longitude ?: 0.0,
                MapBoxUtils.starLocation?.latitude ?: 0.0
            )
            val endPoint = Point.fromLngLat(
                MapBoxUtils.endLocation?.longitude ?: 0.0,
                MapBoxUtils.endLocation?.latitude ?: 0.0
            )
            // The coordinates are start then end, and bearingsList and layersList pair with them
            // by position. The start gets its bearing (if it has one) with a 45 degree tolerance and
            // layer 0; the end gets neither.
            val routeOptions = RouteOptions.builder()
                .coordinatesList(
                    listOf(startPoint, endPoint)
                )
                .applyDefaultNavigationOptions()
                .profile(DirectionsCriteria.PROFILE_DRIVING)
                .alternatives(true)
                .voiceInstructions(true)
                .voiceUnits(if (scaleplate == "mile") DirectionsCriteria.IMPERIAL else DirectionsCriteria.METRIC)
                .bearingsList(
                    listOf(
                        if (MapBoxUtils.starLocation?.hasBearing() == true) Bearing.builder()
                            .angle(MapBoxUtils.starLocation?.bearing?.toDouble() ?: 0.0)
                            .degrees(45.0)
                            .build() else null,
                        null
                    )
                )
                .layersList(listOf(0, null))
                .bannerInstructions(true)
                .language(locale.language)
                .build()
            val mapboxNavigation = getMapboxNavigation()
            // Stopping the session first emits STOPPED, which restarts raw location updates until
            // the new route is set and the session starts again.
            mapboxNavigation.stopTripSession()
            mapboxNavigation.requestRoutes(
                routeOptions,
                routesReqCallback

            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * In replay mode it advances mapboxReplayer along the route progress; initView registers it
     * only when ismn is set, and finish unregisters it.
     */
    private val replayProgressObserver = ReplayProgressObserver(mapboxReplayer)
    /**
     * Only MOVE_NAV is acted on, by returning the camera to following with 200 ms transitions;
     * every message is reported as handled by returning true.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            (MOVE_NAV) -> {
                navigationCamera?.requestNavigationCameraToFollowing(
                    stateTransitionOptions = NavigationCameraTransitionOptions.Builder()
                        .maxDuration(200)
                        .build(),
                    frameTransitionOptions = NavigationCameraTransitionOptions.Builder()
                        .maxDuration(200)
                        .build()
                )
            }
        }

        return true
    }

    /**
     * Runs after an announcement finishes playing and lets the speech API release what it kept for
     * that announcement.
     */
    private val speechCallback =
        MapboxNavigationConsumer<SpeechAnnouncement> { value ->
            speechApi?.clean(value)
        }
    /**
     * Both outcomes play something: an error plays its fallback announcement, and a success plays
     * the generated one.
     */
    private val speechGeneratedCallback =
        MapboxNavigationConsumer<Expected<SpeechError, SpeechValue>> { expected ->
            expected.fold(
                { error ->
                    // play the instruction via fallback text-to-speech engine
                    voiceInstructionsPlayer?.play(
                        error.fallback,
                        speechCallback
                    )
                },
                { value ->
                 voiceInstructionsPlayer?.play(
                        value.announcement,
                        speechCallback
                    )
                }
            )
        }

    /**
     * Tears down navigation in this order: stop the replay, unregister observers, destroy the map,
     * clear the stored start and end, empty the routes, stop raw updates, destroy the navigation
     * instance, and clear the stored route. After this, the next initView neither requests nor
     * follows a route until new endpoints are set.
     */
    fun finish() {
        mapboxReplayer.finish()
        val mapboxNavigation = getMapboxNavigation()

        // unregister event listeners

        mapboxNavigation.unregisterTripSessionStateObserver(tripSessionStateObserver)
        mapboxNavigation.unregisterRouteProgressObserver(routeProgressObserver)
        mapboxNavigation.unregisterRouteProgressObserver(replayProgressObserver)
        mapboxNavigation.unregisterArrivalObserver(arrivalObserver)
        mapView?.onDestroy()
        MapBoxUtils.starLocation = null
        MapBoxUtils.endLocation = null
        getMapboxNavigation().setNavigationRoutes(listOf())
        stopLocationUpdates()
        getMapboxNavigation().onDestroy()
        MapBoxUtils.navigationRoute = null
    }

    /**
     * These lifecycle callbacks only forward to the map view, so the host must call them for the
     * map to start, stop and free memory.
     */
    override fun onStart() {
        mapView?.onStart()
    }


    override fun onStop() {
        mapView?.onStop()
    }


    override fun onLowMemory() {
        mapView?.onLowMemory()
    }


    /**
     * Removes any pending MOVE_NAV so no camera request runs after teardown, cancels async
     * maneuver, route-line and speech work, unregisters the voice observer and shuts down the
     * player. It does not destroy the navigation instance; finish does that.
     */
    override fun onDestroy() {
        handler1?.removeMessages(MOVE_NAV)
        maneuverApi?.cancel()
        routeLineApi?.cancel()
        routeLineView?.cancel()
        speechApi?.cancel()
        voiceInstructionsObserver?.let {
            getMapboxNavigation().unregisterVoiceInstructionsObserver(it)
        }
        voiceInstructionsPlayer?.shutdown()
        mapboxReplayer.finish()
        mapView?.onDestroy()
    }
}
