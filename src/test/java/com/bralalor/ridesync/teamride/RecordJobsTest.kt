/*
 * Runs two ride-record flows under Robolectric against BackendStandIn. The first records a track
 * from GPS fixes fed to the map. The second saves a waypoint, adds and removes it as a favourite,
 * and deletes it. Before each test a rider is registered with the rides trial extended, a uniquely
 * named place is posted at the coordinates where the drive starts, and MainActivity opens on the
 * rides tab; TeamRideRig.disconnect runs after each test. Helpers find views by their text, lay
 * out MyRecord's lists so their rows exist, and pace GPS fixes to the map's minimum update
 * interval.
 */
package com.bralalor.ridesync.teamride

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.teamride.TeamRideRig.idleUntil
import com.bralalor.ridesync.teamride.TeamRideRig.tap
import com.bralalor.ridesync.teamride.fragment.TeamRidesFragment
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.calnevio.lib.util.formatMileage
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Tracks, waypoints and favourites through the rides tab and MyRecord, from the app's start with a stored
 * login (backend stand-in, whose gazetteer names the places; positions come from the GPS provider).
 */
@RunWith(RobolectricTestRunner::class)
class RecordJobsTest {
    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    /**
     * JUnit creates a new instance for each test method, so every test gets its own harbour name
     * and finds only its own place in the lists.
     */
    private val place = "Harbour ${System.nanoTime()}"

    @Before
    fun riderStartsTheApp() {
        TeamRideRig.setUp("device-records")
        // serviceRuns defaults to 30 days, pushing this userId's expiry to now + 30 × 86,400,000
        // ms so the rides map stays usable.
        BackendStandIn.serviceRuns("userId", TeamRideRig.registerAppRider()) // a new rider's trial is over: the test lets it run
        // 48.137, 11.575 is also the first fix of drive(), which is where the track's start
        // address is looked up.
        BackendStandIn.post("standin/places", """{"name":"$place","latitude":48.137,"longitude":11.575}""")
        main = TeamRideRig.openRidesTab()
    }

    @After
    fun disconnect() = TeamRideRig.disconnect()

    /**
     * Looked up on each use; single() requires exactly one TeamRidesFragment in the activity.
     */
    private val rides get() = main.supportFragmentManager.fragments.filterIsInstance<TeamRidesFragment>().single().requireView()
    /**
     * Fetches the latest dialog, then advances the main looper 600 ms before its buttons are
     * clicked.
     */
    private val dialog get() = ShadowDialog.getLatestDialog().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null when none matches.
     */
    private fun withText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the MyRecord kind (tracks, waypoints, favourites) by its label. */
    private fun showKind(screen: MyRecordActivity, label: String) {
        // Only attached children are searched; single fails if the label matches no row or several
        // rows.
        val kinds = screen.findViewById<RecyclerView>(R.id.rv_features)
        (0 until kinds.childCount).map { kinds.getChildAt(it) }.single { label in texts(it) }.performClick()
    }

    /** The rows of the lists on the MyRecord page shown, each list laid out on a phone-sized screen. */
    private fun rows(screen: MyRecordActivity, listId: Int = R.id.rv_child): List<View> {
        // Gathers every shown RecyclerView with the given id anywhere under the decor view,
        // recursing into all children, nested lists included.
        fun lists(id: Int) = mutableListOf<RecyclerView>().also { found ->
            fun collect(v: View) {
                if (v is RecyclerView && v.id == id && v.isShown) found.add(v)
                if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
            }
            collect(screen.window.decorView)
        }
        // RecyclerView adds child rows only during layout, so the outer lists are measured at
        // exactly 480 px wide and at most 1600 px high, then laid out. The second lookup below
        // then finds the nested lists that this layout created.
        lists(R.id.rv).forEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
            it.layout(0, 0, 480, it.measuredHeight)
        }
        // Rows of every matching list are flattened into one list, in list order.
        return lists(listId).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
    }

    /** Drives through the latitudes (GPS fixes) and returns the metres driven. */
    private fun drive(vararg latitudes: Double): Double {
        val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // No fix is sent until the map has registered a GPS listener, so none is lost.
        idleUntil("the map listening to the GPS") { gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        // Starts at 0 so the first fix goes out at once.
        var taken = 0L
        for (latitude in latitudes) {
            // the map takes one fix per 3 s of the phone's wall clock
            idleUntil("the map ready for the next fix") { System.currentTimeMillis() - taken > TeamRideMapController.MIN_CAMERA_UPDATE_TIME }
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude; longitude = 11.575; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            // Delivers the fix to the map's listener before the clock is noted.
            shadowOf(Looper.getMainLooper()).idle()
            taken = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100)) // the GPS's 3 s between fixes and the recorder's clock
        }
        // The expected length is the sum of great-circle distances between consecutive fixes along
        // longitude 11.575. For example, 48.137 → 48.1385 in three steps of 0.0005° is about 3 ×
        // 55.6 ≈ 167 m.
        return latitudes.toList().zipWithNext { a, b ->
            TurfMeasurement.distance(Point.fromLngLat(11.575, a), Point.fromLngLat(11.575, b), TurfConstants.UNIT_METERS)
        }.sum()
    }

    @Test
    fun recordATrackSeeItInMyRecordAndOpenItsDetails() {
        rides.findViewById<View>(R.id.cl_start_recorder).performClick()
        val driven = drive(48.137, 48.1375, 48.138, 48.1385)
        rides.findViewById<View>(R.id.iv_stop).performClick()
        dialog.findViewById<View>(R.id.yes).performClick()
        // The track save is given a longer limit than the default wait.
        idleUntil("the track saved", 30) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.success_single) }

        val records = tap(rides.findViewById(R.id.tv_record), MyRecordActivity::class.java).get()
        // A freshly registered rider has no other tracks, so exactly one row is expected.
        idleUntil("the track in MyRecord") { rows(records).size == 1 }
        val details = tap(rows(records).single(), RecordDetailsActivity::class.java).get()
        // Where it started, named from the gazetteer (every test here puts its harbour at that spot).
        idleUntil("the track's details") { details.findViewById<TextView>(R.id.tv_start_address).text.startsWith("Harbour ") }
        // its length is the drive's, in whole metres
        val length = formatMileage(driven.toInt().toDouble())
        assertEquals("${length.mileage} ${length.unit}",
            "${details.findViewById<TextView>(R.id.tv_distance).text} ${details.findViewById<TextView>(R.id.tv_total_trap_unit).text}")
    }

    @Test
    fun addAWaypointFavouriteItThenRemoveTheFavouriteAndDeleteTheWaypoint() {
        // Opens the marker panel, which names the place found under the map's centre.
        rides.findViewById<View>(R.id.tv_points).performClick()
        val panel = main.findViewById<View>(R.id.marker_info_panel)
        idleUntil("the place under the map's centre") { place in texts(panel) }
        // !! fails the test if the panel shows no add-waypoint label.
        withText(panel, app.getString(R.string.add_waypoint))!!.performClick()
        idleUntil("the waypoint saved") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.location_added_successfully) }

        val records = tap(rides.findViewById(R.id.tv_record), MyRecordActivity::class.java).get()
        showKind(records, app.getString(R.string.waypoints))
        idleUntil("the waypoint in MyRecord") { rows(records).size == 1 && place in texts(rows(records).single()) }
        rows(records).single().findViewById<View>(R.id.ll_favourite).performClick()
        idleUntil("the favourite added") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.favorite_added_successfully) }

        // Favourites: the waypoint is listed; in edit mode it is selected and removed.
        showKind(records, app.getString(R.string.favorites))
        // Favourites are rows of the R.id.rv lists, not of R.id.rv_child.
        idleUntil("the favourite listed") { rows(records, R.id.rv).any { place in texts(it) } }
        records.findViewById<View>(R.id.iv_edit).performClick()
        // Lets edit mode take effect before a row is tapped to select it.
        shadowOf(Looper.getMainLooper()).idle()
        rows(records, R.id.rv).single { place in texts(it) }.performClick()
        // In edit mode this button opens the confirmation dialog for removing the selected
        // favourite.
        records.findViewById<View>(R.id.tv_create_team).performClick()
        dialog.findViewById<View>(R.id.yes).performClick()
        idleUntil("the favourite removed") { rows(records, R.id.rv).none { place in texts(it) } }
        // A second tap on iv_edit leaves edit mode before switching kinds.
        records.findViewById<View>(R.id.iv_edit).performClick()

        // Waypoints: its details delete it.
        showKind(records, app.getString(R.string.waypoints))
        idleUntil("the waypoint listed") { rows(records).any { place in texts(it) } }
        val details = tap(rows(records).single { place in texts(it) }, RecordDetailsActivity::class.java).get()
        details.findViewById<View>(R.id.iv_delete).performClick()
        dialog.findViewById<View>(R.id.yes).performClick()
        // The details screen finishes itself once the delete goes through.
        idleUntil("the waypoint deleted") { details.isFinishing }
        idleUntil("the waypoint gone from the list") { rows(records).none { place in texts(it) } }
    }
}
