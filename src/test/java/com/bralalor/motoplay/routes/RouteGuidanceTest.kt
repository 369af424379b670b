/*
 * Takes the rider on MotoPlay's map from a searched place through route preview to guidance.
 * Distances are checked against each other, not against fixed figures. NavInfoReceivingService's
 * binder is registered before the map opens, so the navigator's bindService receives it. The map
 * then picks a place, previews the route and starts guidance. A simulated GPS fix about a mile
 * along follows, after which the distance left must have dropped by about that much.
 */
package com.bralalor.motoplay.routes

import android.content.ComponentName
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bralalor.motoplay.MotoPlayRoute
import com.bralalor.motoplay.R
import com.bralalor.motoplay.service.NavInfoReceivingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The rider previews the route to a picked place, starts guidance and sees the distance left shrink as he rides. */
@RunWith(RobolectricTestRunner::class)
class RouteGuidanceTest {
    @After
    fun leave() = MotoPlayRoute.leaveAll()

    /**
     * Reads a label such as "2.3mi" as 2.3. A label in another unit or format throws
     * NumberFormatException, which fails the test.
     */
    private fun miles(view: TextView): Double = view.text.toString().removeSuffix("mi").toDouble()

    @Test
    fun previewShowsTheTripAndGuidanceCountsDownAsTheRiderMoves() {
        // Robolectric binds no services by itself: the app's own update service is handed to the navigator's binding.
        val app = MotoPlayRoute.app
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NavInfoReceivingService::class.java),
            Robolectric.setupService(NavInfoReceivingService::class.java).onBind(null))
        val map = MotoPlayRoute.enterMap()
        MotoPlayRoute.pickPlace(map, "ferry")
        assertEquals("Ferry Building Marketplace", map.findViewById<TextView>(R.id.tv_name).text.toString())

        map.findViewById<View>(R.id.rl_route).performClick()
        // The preview work is posted to the main looper, so the looper is run before the panels
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.cl_route).visibility)
        assertEquals(View.GONE, map.findViewById<View>(R.id.cl_marker_info).visibility)
        val trip = miles(map.findViewById(R.id.tv_trip_distance))
        // The trip is checked against a range rather than an exact value, so the test does not
        // hang on the routing result.
        assertTrue("trip of $trip mi", trip in 1.0..5.0)
        assertTrue(map.findViewById<TextView>(R.id.tv_trip_time).text.isNotBlank())
        assertEquals("Ferry Building Marketplace", map.findViewById<TextView>(R.id.tv_destination).text.toString())

        map.findViewById<View>(R.id.rl_start).performClick()
        // 200 ms of looper time lets guidance start and fill its panel before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.sl_in_navigation).visibility)
        assertEquals(View.GONE, map.findViewById<View>(R.id.sl_bottom).visibility)
        val left = map.findViewById<TextView>(R.id.tv_left_distance)
        // At the start, the distance left must equal the previewed trip to within 0.05 mi.
        assertEquals(trip, miles(left), 0.05)
        assertTrue(map.findViewById<TextView>(R.id.tv_arrive_time).text.endsWith(map.getString(R.string.arrived)))

        // The rider rides north along the route for about a mile.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.7938; longitude = -122.4193; time = System.currentTimeMillis()
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The distance left must have shrunk by about a mile. For a 3.0 mi trip, the label must
        // read between 1.85 and 2.15 mi.
        assertEquals(trip - 1.0, miles(left), 0.15)
    }
}
