package com.bralalor.ridesync.module.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ble.service.BleNaviModule
import com.bralalor.ble.service.BleTestRig
import com.bralalor.map_module.MapBoxView
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.ridesync.App
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.SplashActivity
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.UserRepository
import com.bralalor.ridesync.repository.VehicleRepository
import com.calnevio.lib.net.NetWorkManager
import com.bralalor.standin.vehicle.VehicleStandIn
import com.calnevio.lib.util.MD5Util
import com.calnevio.lib.util.formatMileage
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.core.MapboxNavigationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The map jobs a rider reaches from the home tab, run as the app runs them: a logged-in rider with a
 * bound vehicle starts the app, the home map card leads on; places come from the backend stand-in's
 * geocoding, the phone's position from Android's location service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeMapJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // Midtown Manhattan: the vehicle is parked at Times Square, the rider stands at the Empire State Building.
    private val vehicleAt = Point.fromLngLat(-73.9855, 40.7580)
    private val riderAt = Point.fromLngLat(-73.9857, 40.7484)

    private val dashboard = VehicleStandIn.dashboard("AA:BB:CC:00:0E:01")

    companion object {
        private var placesKnown = false
    }

    @Before
    fun setUp() {
        BleTestRig.setUp()
        dashboard.switchOn(app)
        System.setProperty("ridesync.baseUrl", BackendStandIn.baseUrl)
        ApiManager.getInstance().remakeAllService()
        NetWorkManager.getInstance().setToken(UserInfoManage)
        if (!placesKnown) {
            place("Times Square", vehicleAt, "Midtown", "New York")
            place("Empire State Building", riderAt, "Midtown South", "New York")
            place("Central Park", Point.fromLngLat(-73.9654, 40.7829), "Upper Manhattan", "New York")
            placesKnown = true
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        deviceAt(riderAt)
    }

    @After
    fun tearDown() {
        BleNaviModule.stopNavi()
        BleNaviModule.disconnected()
        BleTestRig.tearDown()
        App.hmiBleMac = null
        MapboxNavigationProvider.destroy()
        MapBoxUtils.starLocation = null
        MapBoxUtils.endLocation = null
        MapBoxUtils.navigationRoute = null
    }

    private fun place(name: String, at: Point, vararg context: String) {
        val areas = context.joinToString(",") { "\"$it\"" }
        BackendStandIn.post("standin/places", """{"name":"$name","longitude":${at.longitude()},"latitude":${at.latitude()},"context":[$areas]}""")
    }

    private var fixTime = System.currentTimeMillis()

    /** The phone's GPS reports this position. */
    private fun deviceAt(at: Point) {
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        fixTime += 1000
        // the location engine asks for a fix a second at most: let a second pass on the clock since the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            longitude = at.longitude(); latitude = at.latitude(); accuracy = 5f
            time = fixTime; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    private fun idleUntil(what: String, state: () -> String = { "" }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what ${state()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun awaitStarted(activity: Activity): Intent {
        var started: Intent? = null
        idleUntil("the next screen") { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A rider with a vehicle bound (parked at vehicleAt, offering in-app navigation) starts the app into the home tab. */
    private fun startWithVehicle(extra: String = "", beforeStart: (vin: String) -> Unit = {}): MainActivity {
        val email = "rider${System.nanoTime()}@test.example"
        val account = BaseAccountReq().apply { idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL }
        BackendStandIn.await(UserRepository.sendSmsCode(account))
        BackendStandIn.await(UserRepository.registe(RegisteReq().apply {
            idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL; password = MD5Util.getMD5("secret-123")
            verifyCode = BackendStandIn.lastCode(email)
        }))
        val vin = "LBRMAP" + System.nanoTime().toString().takeLast(11)
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Red Scrambler",
            "latitude":${vehicleAt.latitude()},"longitude":${vehicleAt.longitude()},
            "functions":[{"id":1,"name":"Navigation","type":0,"sign":1}]$extra}""")
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)
        BackendStandIn.serviceRuns("vin", vin) // the map card's jobs need the SIM service
        beforeStart(vin)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idleUntil("the vehicle on the home tab") { "Red Scrambler" in texts(main.window.decorView) }
        return main
    }

    /** Taps the map view at a coordinate, as a finger would. */
    private fun tapMap(map: com.mapbox.maps.MapView, at: Point) {
        val pixel = map.getMapboxMap().pixelForCoordinate(at)
        val t = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pixel.x.toFloat(), pixel.y.toFloat(), 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, pixel.x.toFloat(), pixel.y.toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun assertNear(expected: Point, actual: Point) {
        assertEquals(expected.longitude(), actual.longitude(), 1e-4)
        assertEquals(expected.latitude(), actual.latitude(), 1e-4)
    }

    /** The home map card opens the screen of the rider's and the vehicle's positions. */
    private fun openPositions(main: MainActivity): PersonVehicleLocationActivity {
        main.findViewById<View>(R.id.map).findViewById<View>(R.id.mapCover).performClick()
        val opened = awaitStarted(main)
        assertEquals(PersonVehicleLocationActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(PersonVehicleLocationActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun homeMapCardShowsTheVehicleAndOpensOwnAndVehiclePosition() {
        val main = startWithVehicle()
        val card = main.findViewById<View>(R.id.map)
        // The card names the place the vehicle stands at, from reverse geocoding.
        idleUntil("the vehicle's address on the card") { card.findViewById<TextView>(R.id.location).text.toString() == "Midtown,\tNew York" }

        val screen = openPositions(main)
        val map = screen.findViewById<MapBoxView>(R.id.mapView).mapView

        // Both are on the map: the rider as the location puck, the vehicle as a marker; the camera frames the two.
        assertNear(riderAt, map.location.lastPoint!!)
        val markers = map.annotations.getManagers().flatMap { it.annotations }
        assertTrue(markers.any { it.point == vehicleAt })
        assertNear(Point.fromLngLat((riderAt.longitude() + vehicleAt.longitude()) / 2, (riderAt.latitude() + vehicleAt.latitude()) / 2),
            map.getMapboxMap().cameraState.center)

        // The switch button centres on the rider, then on the vehicle.
        screen.findViewById<View>(R.id.switchBt).performClick()
        assertNear(riderAt, map.getMapboxMap().cameraState.center)
        screen.findViewById<View>(R.id.switchBt).performClick()
        assertNear(vehicleAt, map.getMapboxMap().cameraState.center)

        // Tapping the vehicle marker opens the info panel on the vehicle's place.
        tapMap(map, vehicleAt)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.bottomInfo).visibility)
        assertEquals(app.getString(R.string.my_motorcycle), screen.findViewById<TextView>(R.id.name).text.toString())
        idleUntil("the vehicle's address") { screen.findViewById<TextView>(R.id.addressTv).text.toString() == "New YorkMidtown" }
    }

    /** Types into a route field and picks the named place from the search results. */
    private fun searchAndPick(router: RouterSetActivity, field: Int, query: String, name: String) {
        val edit = router.findViewById<EditText>(field)
        assertTrue(edit.requestFocus())
        edit.setText(query)
        val list = router.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("$name among the results", { "focus=${edit.hasFocus()} visible=${list.visibility} items=${list.adapter?.itemCount} rows=${list.childCount} text=${edit.text}" }) {
            list.visibility == View.VISIBLE && row(list, name) != null
        }
        row(list, name)!!.findViewById<View>(R.id.itemClick).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(list: RecyclerView, name: String): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == name }
    }

    /** From the home card's navigation button: the route planner, a route from Times Square to Central Park planned. */
    private fun planRoute(main: MainActivity): RouterSetActivity {
        val search = main.findViewById<View>(R.id.map).findViewById<View>(R.id.search)
        var opened: Intent? = null
        // The card offers the in-app route planner once the vehicle's functions (navigation among them) have loaded.
        idleUntil("the route planner") {
            search.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            opened = shadowOf(main).nextStartedActivity
            opened != null
        }
        assertEquals(RouterSetActivity::class.java.name, opened!!.component!!.className)
        val router = Robolectric.buildActivity(RouterSetActivity::class.java, opened).setup().get()
        // The rider's own position is the start until another is searched.
        idleUntil("my location as the start") { router.findViewById<EditText>(R.id.startPoint).text.toString() == app.getString(R.string.my_location) }
        searchAndPick(router, R.id.startPoint, "times", "Times Square")
        searchAndPick(router, R.id.endPoint, "central", "Central Park")
        idleUntil("the planned routes") { router.findViewById<TextView>(R.id.distance1).text.isNotEmpty() }
        return router
    }

    private fun km(view: TextView) = view.text.toString().substringBefore(" km").toDouble()

    @Test
    fun planARouteBetweenSearchedPlacesChooseSwapAndStart() {
        val router = planRoute(startWithVehicle())
        assertEquals("Times Square", router.findViewById<EditText>(R.id.startPoint).text.toString())
        assertEquals("Central Park", router.findViewById<EditText>(R.id.endPoint).text.toString())
        // Three choices: the direct one (3.3 km as the crow flies) first and chosen, two longer ones beside it.
        val choices = listOf(R.id.type1, R.id.type2Grp, R.id.type3Grp).map { router.findViewById<View>(it) }
        assertTrue(choices.all { it.visibility == View.VISIBLE })
        assertEquals(listOf(true, false, false), choices.map { it.isSelected })
        val direct = km(router.findViewById(R.id.distance1))
        assertEquals(3.3, direct, 0.1)
        assertTrue(km(router.findViewById(R.id.distance2)) > direct && km(router.findViewById(R.id.distance3)) > direct)
        assertTrue(router.findViewById<TextView>(R.id.time1).text.endsWith(app.getString(R.string.min)))

        choices[1].performClick()
        assertEquals(listOf(false, true, false), choices.map { it.isSelected })

        // Swapping plans again from Central Park to Times Square.
        router.findViewById<View>(R.id.changeAddress).performClick()
        idleUntil("the swapped route") { router.findViewById<EditText>(R.id.startPoint).text.toString() == "Central Park" && choices[0].isSelected }
        assertEquals("Times Square", router.findViewById<EditText>(R.id.endPoint).text.toString())
        assertEquals(direct, km(router.findViewById(R.id.distance1)), 0.05)
        assertEquals(Point.fromLngLat(-73.9654, 40.7829), MapBoxUtils.navigationRoute!!.geometry.first())

        router.findViewById<View>(R.id.startNavi).performClick()
        assertEquals(NavigationActivity::class.java.name, awaitStarted(router).component!!.className)
        assertTrue(router.isFinishing)
    }

    /** Lets the app's io-thread guidance ticker and the dashboard's answers run for a while. */
    /** Lets the trip session run on its own threads, until [until] holds (at most 15 s) or else for [millis]. */
    private fun pump(millis: Long, until: (() -> Boolean)? = null) {
        val end = System.currentTimeMillis() + if (until == null) millis else 15_000
        while (System.currentTimeMillis() < end && until?.invoke() != true) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun startNavigation(main: MainActivity): NavigationActivity {
        val router = planRoute(main)
        router.findViewById<View>(R.id.startNavi).performClick()
        val intent = awaitStarted(router)
        assertEquals(NavigationActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
    }

    private fun along(fraction: Double): Point {
        val from = vehicleAt
        val to = Point.fromLngLat(-73.9654, 40.7829)
        return Point.fromLngLat(from.longitude() + (to.longitude() - from.longitude()) * fraction,
            from.latitude() + (to.latitude() - from.latitude()) * fraction)
    }

    @Test
    fun navigateToTheEndWhileTheDashboardGetsTheGuidance() {
        // The vehicle's dashboard is known to the server: navigation connects to it by itself.
        val navi = startNavigation(startWithVehicle(",\"hmiBleMac\":\"${dashboard.mac}\""))
        val total = MapBoxUtils.navigationRoute!!.distance
        val remaining = navi.findViewById<TextView>(R.id.tvRemaining)

        deviceAt(along(0.0))
        pump(1000) { dashboard.navi["state"] == 1 && dashboard.navi["remainDistance"] != null }
        assertEquals(1, dashboard.navi["state"])
        assertEquals(total, (dashboard.navi["remainDistance"] as Int).toDouble(), 30.0)

        deviceAt(along(0.5))
        pump(1000) { (dashboard.navi["remainDistance"] as? Int ?: Int.MAX_VALUE) < total * 0.75 }
        val half = dashboard.navi["remainDistance"] as Int
        assertEquals(total / 2, half.toDouble(), 30.0)
        // The screen shows what the dashboard shows.
        val shown = half.toDouble().formatMileage()
        assertTrue(remaining.text.toString(), remaining.text.startsWith(app.getString(R.string.remain) + "${shown.mileage} ${shown.unit}"))
        assertEquals("You have arrived at your destination", dashboard.navi["nextRoadName"])

        // Arrival ends the guidance on the dashboard.
        deviceAt(along(0.997))
        pump(1000) { dashboard.navi["state"] == 2 }
        assertEquals(2, dashboard.navi["state"])
    }

    @Test
    fun saveTheDestinationAsAFavourite() {
        val navi = startNavigation(startWithVehicle())
        val star = navi.findViewById<View>(R.id.addressCollectImg)
        assertFalse(star.isSelected)

        navi.findViewById<View>(R.id.collectGrp).performClick()
        idleUntil("the saved favourite") { star.isSelected }
        assertEquals(app.getString(R.string.add_address_collect_success), ShadowToast.getTextOfLatestToast())
        // The home card's favourites (the same list the collect button loads) hold the destination.
        val saved = BackendStandIn.await(VehicleRepository.getCollectAddress()).data!!.apiData!!
        assertEquals(listOf("Central Park"), saved.map { it.name })
        assertEquals(40.7829, saved[0].latitude, 1e-6)

        // A second tap removes it again.
        pump(1000) // taps closer together are taken as one
        navi.findViewById<View>(R.id.collectGrp).performClick()
        idleUntil("the favourite removed") { !star.isSelected }
        assertEquals(emptyList<Any>(), BackendStandIn.await(VehicleRepository.getCollectAddress()).data!!.apiData.orEmpty())
    }

    @Test
    fun chooseTheDashboardDeviceFromNavigation() {
        val navi = startNavigation(startWithVehicle())
        navi.findViewById<View>(R.id.bleClick).performClick()
        val opened = awaitStarted(navi)
        assertEquals(BleDeviceChoiseActivity::class.java.name, opened.component!!.className)
        val choice = Robolectric.buildActivity(BleDeviceChoiseActivity::class.java, opened).setup().get()

        val list = choice.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("the dashboard in the list") { rowNamed(list, dashboard.name) != null }
        rowNamed(list, dashboard.name)!!.findViewById<View>(R.id.grp0).performClick()
        assertTrue(choice.isFinishing)
        assertEquals(dashboard.mac, App.hmiBleMac)

        // Back in navigation the chosen dashboard is connected and gets the guidance.
        deviceAt(along(0.2))
        pump(1500) { (dashboard.navi["remainDistance"] as? Int ?: Int.MAX_VALUE) < MapBoxUtils.navigationRoute!!.distance * 0.9 }
        assertEquals(1, dashboard.navi["state"])
        assertEquals(MapBoxUtils.navigationRoute!!.distance * 0.8, (dashboard.navi["remainDistance"] as Int).toDouble(), 30.0)
    }

    private fun rowNamed(list: RecyclerView, name: String): View? {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.deviceName)?.text?.toString() == name }
    }

    @Test
    fun findTheVehicleNavigatesFromTheRiderToIt() {
        val main = startWithVehicle()
        // The positions screen takes both positions as known when it opens: the rider's first fix and the card's vehicle info.
        idleUntil("the rider's position") { MapBoxUtils.getPersonLocation() != null }
        idleUntil("the vehicle's address on the card") { main.findViewById<View>(R.id.map).findViewById<TextView>(R.id.location).text.toString() == "Midtown,\tNew York" }
        val screen = openPositions(main)
        screen.findViewById<View>(R.id.findCar).performClick()
        val opened = awaitStarted(screen)
        assertEquals(NavigationActivity::class.java.name, opened.component!!.className)
        val navi = Robolectric.buildActivity(NavigationActivity::class.java, opened).setup().get()
        val remaining = navi.findViewById<TextView>(R.id.tvRemaining)
        // The route is planned on the navigation screen, from where the rider stands to the vehicle, and followed.
        idleUntil("the guidance to the vehicle") { remaining.text.isNotEmpty() }
        val route = MapBoxUtils.navigationRoute!!
        assertNear(riderAt, route.geometry.first())
        assertNear(vehicleAt, route.geometry.last())
        val whole = route.distance.formatMileage()
        assertTrue(remaining.text.toString(), remaining.text.startsWith(app.getString(R.string.remain) + "${whole.mileage} ${whole.unit}"))
        deviceAt(Point.fromLngLat(-73.9856, 40.7532))
        shadowOf(Looper.getMainLooper()).idle()
        // Half way there: about half the route's metres remain.
        assertEquals(route.distance / 2, remaining.text.removePrefix(app.getString(R.string.remain)).toString().substringBefore(" m").toDouble(), 5.0)
    }
}
