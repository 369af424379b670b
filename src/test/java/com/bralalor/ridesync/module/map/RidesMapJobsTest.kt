/*
 * Drives the rides tab's map settings, place search and offline region list through real screens,
 * each built with Robolectric from the intent the previous screen started. Every test begins from
 * riderLogsIn and waits on state with idleUntil, which runs the paused main looper in short steps
 * while background work goes on. openMapSettings and downloadRegion chain the screens the way taps
 * do, so a change in screen flow breaks them first. Later screens are checked against stored
 * state: MMKV values, the regions kept on the device and the rider's search history.
 */
package com.bralalor.ridesync.module.map

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.module.SplashActivity
import com.bralalor.ridesync.module.vehicle.VehicleRoute
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.teamride.SearchActivity
import com.bralalor.ridesync.teamride.TeamRideRig
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.utils.mqtt.MQTT
import com.tencent.mmkv.MMKV
import com.yanzhenjie.recyclerview.SwipeMenuLayout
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The map settings of the rides tab and the offline regions behind them, run as the app runs them: a
 * logged-in rider starts the app, opens the rides tab and its settings button (backend stand-in and
 * MQTT broker as in TeamRideRig).
 */
@RunWith(RobolectricTestRunner::class)
class RidesMapJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Set before every test by riderLogsIn; the offline test passes it to the backend so the
     * rider's service runs.
     */
    private lateinit var userId: String

    @Before
    fun riderLogsIn() {
        TeamRideRig.setUp("device-maps")
        userId = TeamRideRig.registerAppRider()
    }

    @After
    fun disconnect() {
        MQTT.release()
    }

    /**
     * Polls done, each round advancing the main looper's clock by 20 ms and sleeping 10 ms of real
     * time, so posted main-thread work and background threads both progress; after 15 s of
     * wall-clock time it throws IllegalStateException naming what.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /**
     * Waits until the activity has started another screen and returns that intent;
     * nextStartedActivity takes it off the queue, so the next call waits for a newer one.
     */
    private fun awaitStarted(activity: Activity): Intent {
        var started: Intent? = null
        idleUntil("the next screen") { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    /**
     * Searches the tree depth first for the first TextView whose text equals text exactly and
     * clicks it; no match throws NullPointerException.
     */
    private fun clickText(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
    }

    /** From the launcher into the rides tab, then its settings button. */
    private fun openMapSettings(): ActivityController<MapSettingsActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idling 2300 ms of looper time lets the splash screen start the next screen, whose intent
        // then builds MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        main.findViewById<View>(R.id.ridesGrp).performClick()
        // The rides tab's views exist only after the tab is shown, so the settings button is
        // clicked only once it can be found.
        idleUntil("the rides tab") { main.findViewById<View>(R.id.sl_settings) != null }
        main.findViewById<View>(R.id.sl_settings).performClick()
        val opened = awaitStarted(main)
        assertEquals(MapSettingsActivity::class.java.name, opened.component!!.className)
        // Returned after setup, so the settings screen is already created, started and resumed.
        return Robolectric.buildActivity(MapSettingsActivity::class.java, opened).setup()
    }

    /**
     * Fixed order: track, ride track, POI, car position; index 2 is the POI switch.
     */
    private fun switches(settings: Activity) = listOf(R.id.switch_track, R.id.switch_ride_track, R.id.switch_poi, R.id.switch_car_position)
        .map { settings.findViewById<CompoundButton>(it) }

    @Test
    fun chooseTheMapStyleAndTheLayersShown() {
        val settings = openMapSettings().get()
        // The switches are filled after the screen opens; the POI row becoming visible is taken as
        // the sign that they hold the stored values.
        idleUntil("the stored switches") { settings.findViewById<View>(R.id.ll_poi).visibility == View.VISIBLE }
        // A new rider starts with all four layers on.
        assertEquals(listOf(true, true, true, true), switches(settings).map { it.isChecked })

        settings.findViewById<View>(R.id.iv_sate_lite).performClick()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.select_sate_lite).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.select_street).visibility)
        // Choosing satellite moves the tick from street to satellite and stores the satellite
        // style URL in the default MMKV at once, with no idling needed.
        assertEquals("mapbox://styles/mapbox/satellite-v9", MMKV.defaultMMKV().decodeString("map_style_key"))

        // Hiding points of interest is stored: the rides map hides them, and the settings open with it off.
        switches(settings)[2].performClick()
        // The shared poiShow value that the rides map reads turns false once the switch change is
        // handled.
        idleUntil("the change stored") { TeamRideMapController.poiShow.value == false }
        // A second settings screen, opened through the tabs again, reads the stored values: POI
        // off and satellite still chosen.
        val again = openMapSettings().get()
        idleUntil("the stored switches") { again.findViewById<View>(R.id.ll_poi).visibility == View.VISIBLE }
        assertEquals(listOf(true, true, false, true), switches(again).map { it.isChecked })
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.select_sate_lite).visibility)
    }

    /** "Select region", a name, "Download": the region is stored and the list screen shows again. */
    private fun downloadRegion(listScreen: ActivityController<OfflineMapDownloadActivity>, name: String) {
        // The list screen is paused and stopped while the region screen runs and restarted
        // afterwards, as when one screen covers another; the download wait fails as soon as the
        // download button is enabled again, which the test treats as a refusal.
        val list = listScreen.get()
        list.findViewById<View>(R.id.tv_select_region).performClick()
        val selectIntent = awaitStarted(list)
        assertEquals(OfflineMapSelectRegionActivity::class.java.name, selectIntent.component!!.className)
        listScreen.pause().stop()
        val select = Robolectric.buildActivity(OfflineMapSelectRegionActivity::class.java, selectIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        select.findViewById<EditText>(R.id.edit_name).setText(name)
        select.findViewById<View>(R.id.tv_download).performClick()
        assertEquals(View.VISIBLE, select.findViewById<View>(R.id.progress_bar).visibility)
        idleUntil("the download") {
            check(select.findViewById<View>(R.id.tv_download).isEnabled) { "the region was refused" }
            select.isFinishing
        }
        // A finished download ends with the download_success toast.
        assertEquals(app.getString(R.string.download_success), ShadowToast.getTextOfLatestToast())
        listScreen.restart().start().resume()
    }

    private fun touch(view: View, action: Int, time: Long, x: Float, y: Float) {
        // One event with down time 0 and no meta state, dispatched through the view's touch path
        // and recycled afterwards.
        val event = MotionEvent.obtain(0, time, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun theSearchFindsASeededPlaceAndShowsItOnTheMap() {
        // Seeds the backend's places with one place whose context lists its district and its city.
        BackendStandIn.post("standin/places", """{"name":"Harbour Lighthouse","longitude":-73.99,"latitude":40.70,"context":["Brooklyn","New York"]}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        main.findViewById<View>(R.id.ridesGrp).performClick()
        idleUntil("the rides tab") { main.findViewById<View>(R.id.tv_search) != null }
        main.findViewById<View>(R.id.tv_search).performClick()
        val opened = awaitStarted(main)
        assertEquals(SearchActivity::class.java.name, opened.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, opened).setup().get()

        search.findViewById<EditText>(R.id.et).setText("lighthouse")
        // Typing runs the search; the wait needs the results to show both the name and the first
        // context entry.
        idleUntil("the place among the results") { VehicleRoute.shows(search, "Harbour Lighthouse") && VehicleRoute.shows(search, "Brooklyn") }
        fun row(v: View): View? = if (v is TextView && v.text.toString() == "Harbour Lighthouse") v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
        // Climbs from the name's TextView through its parents to the first view with a click
        // listener, taken as the result row, and clicks it.
        generateSequence(row(search.window.decorView)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idleUntil("the place retrieved") { search.isFinishing }
        // The search screen's result code and intent are handed to the main screen as the answer
        // to the intent that opened it.
        shadowOf(main).receiveResult(opened, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // The map then shows the name and a line made of the name and context joined with commas:
        // "Harbour Lighthouse, Brooklyn, New York".
        idleUntil("the place on the map") { VehicleRoute.shows(main, "Harbour Lighthouse") && VehicleRoute.shows(main, "Harbour Lighthouse, Brooklyn, New York") }

        // The search opens on the rider's history; another rider who logs in on this phone has none.
        assertTrue(VehicleRoute.shows(Robolectric.buildActivity(SearchActivity::class.java).setup().get(), "Harbour Lighthouse"))
        TeamRideRig.registerAppRider()
        assertFalse(VehicleRoute.shows(Robolectric.buildActivity(SearchActivity::class.java).setup().get(), "Harbour Lighthouse"))
    }

    /**
     * Native graphics mode lets the list be drawn into a bitmap during the swipe and the screen be
     * saved as a screenshot.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun downloadListAndDeleteAnOfflineRegion() {
        BackendStandIn.serviceRuns("userId", userId) // a new rider's trial is over: the test lets it run
        val settings = openMapSettings().get()
        val entry = settings.findViewById<View>(R.id.tv_download_offline_map)
        // The entry shows while the rides trial runs.
        idleUntil("the offline maps entry") { entry.visibility == View.VISIBLE }
        entry.performClick()
        val listIntent = awaitStarted(settings)
        assertEquals(OfflineMapDownloadActivity::class.java.name, listIntent.component!!.className)
        val listScreen = Robolectric.buildActivity(OfflineMapDownloadActivity::class.java, listIntent).setup()
        val list = listScreen.get()
        shadowOf(Looper.getMainLooper()).idle()
        // No regions are stored yet, so the list is hidden.
        assertEquals(View.GONE, list.findViewById<View>(R.id.offline_recycler_view).visibility)

        // Two regions downloaded in turn, each through its own region screen.
        downloadRegion(listScreen, "Midtown")
        downloadRegion(listScreen, "Harbour")

        // Back on the list: the regions, by their names, downloaded in full.
        val rows = list.findViewById<RecyclerView>(R.id.offline_recycler_view)
        idleUntil("the regions in the list") { rows.visibility == View.VISIBLE && rows.adapter!!.itemCount == 2 }
        // Rows are created only when the RecyclerView is measured and laid out, here 480 px wide
        // and at most 960 px tall.
        fun layOut() {
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.AT_MOST))
            rows.layout(0, 0, 480, rows.measuredHeight)
        }
        layOut()
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
        assertEquals(setOf("Midtown", "Harbour"), names.toSet())
        // Each row is the swipe library's layout wrapping the region's views.
        val row = rows.getChildAt(0) as SwipeMenuLayout
        assertTrue(row.height > 0 && row.findViewById<View>(R.id.tv_name).height > 0)
        // A size ending in M and a hidden progress bar mark a finished download.
        assertTrue(row.findViewById<TextView>(R.id.tv_size).text.endsWith("M"))
        assertEquals(View.GONE, row.findViewById<View>(R.id.progress_bar).visibility)

        // The rider swipes the first row to the left: its delete button slides out, then a tap and "Yes" delete it.
        val y = row.top + row.height / 2f
        // Down at x 400, six moves 50 px left 100 ms apart ending at x 100 at 600 ms, then up at
        // 700 ms: a 300 px drag to the left along the row's middle.
        touch(rows, MotionEvent.ACTION_DOWN, 0, 400f, y)
        (1..6).forEach { touch(rows, MotionEvent.ACTION_MOVE, it * 100L, 400f - it * 50, y) }
        touch(rows, MotionEvent.ACTION_UP, 700, 100f, y)
        // Each round draws the list into an off-screen 480 x 960 bitmap, so its rows get a drawing
        // pass while the wait checks for the open menu.
        idleUntil("the swipe menu open") {
            rows.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 960, android.graphics.Bitmap.Config.ARGB_8888)))
            row.isRightMenuOpen
        }
        // The delete button is the first child of the library's right-side menu container.
        val delete = (row.findViewById<ViewGroup>(com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(0)
        assertTrue(delete.width > 0 && delete.height > 0)
        delete.performClick()
        // Yes in the confirmation dialog removes the row from the adapter at once, before the
        // looper runs.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.yes))
        assertEquals(1, rows.adapter!!.itemCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        VehicleRoute.screenshot(list, "offline-maps-deleted")
        // Opened again, the list reads the stored regions: only the other one is left.
        listScreen.pause().resume()
        idleUntil("the list read again") { rows.visibility == View.VISIBLE && rows.adapter!!.itemCount == 1 }
        layOut()
        // The deleted row was at index 0, so the one left is the second name read before the
        // deletion.
        assertEquals(names[1], rows.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        // The remaining row's menu starts closed.
        assertFalse((rows.getChildAt(0) as SwipeMenuLayout).isMenuOpen)

        // The bin in the title bar deletes every region left after a confirmation.
        list.findViewById<View>(R.id.rightImg).performClick()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.yes))
        // The list hides right after Yes and stays hidden when it is loaded again.
        assertEquals(View.GONE, rows.visibility)
        assertFalse(list.findViewById<View>(R.id.tv_downloaded_map).visibility == View.VISIBLE)
        listScreen.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, rows.visibility)
    }
}
