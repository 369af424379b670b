/*
 * Exercises team rides under Robolectric: creating a team with a name and a password, joining
 * another rider's team after a refused password, and receiving a teammate's MQTT position, then
 * leaving. It also checks that removing the rides fragment stops its GPS updates and that a far
 * teammate gets an edge arrow. Before each test the app's rider is registered with an extended
 * trial and opened on the rides tab. OtherRider acts as the second phone against BackendStandIn
 * and the broker. Team state is read from TeamRideMQTTMgr.myTeamInfo, and teammate positions from
 * TeamRideMapController.teammatesInfoLiveData.
 */
package com.bralalor.ridesync.teamride

import com.bralalor.ridesync.repository.BackendStandIn
import android.app.Dialog
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.TeamRideRig.OtherRider
import com.bralalor.ridesync.teamride.TeamRideRig.idleUntil
import com.bralalor.ridesync.teamride.TeamRideRig.tap
import com.bralalor.ridesync.teamride.fragment.TeamRidesFragment
import com.bralalor.ridesync.teamride.listener.TeamRideLocationListener
import com.bralalor.ridesync.teamride.manager.TeamRideMQTTMgr
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.utils.mqtt.MQTT
import com.calnevio.lib.widget.verifyCodeView.VerificationCodeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * Team rides through the screens: the app's rider starts the app with a stored login, opens the rides tab
 * and its "group" entry; the other rider is another phone on the backend stand-in and the MQTT broker.
 */
@RunWith(RobolectricTestRunner::class)
class TeamRideJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before
    fun riderStartsTheApp() {
        TeamRideRig.setUp("device-team")
        // serviceRuns with its default 30 days extends this rider's trial, so the rides map is
        // usable.
        BackendStandIn.serviceRuns("userId", TeamRideRig.registerAppRider()) // a new rider's trial is over: the test lets it run
        main = TeamRideRig.openRidesTab()
    }

    @After
    fun disconnect() = TeamRideRig.disconnect()

    /**
     * Looked up on each use, since the tab's fragment view is read after screens come and go.
     */
    private val rides get() = main.supportFragmentManager.fragments.filterIsInstance<TeamRidesFragment>().single().requireView()
    /** The dialog just opened, once attached to its window (where its controls get their listeners). */
    private val dialog get() = ShadowDialog.getLatestDialog().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }

    /**
     * Taps the group entry on the rides tab and returns the TeamActivity it opens.
     */
    private fun teamScreen() = tap(main.findViewById(R.id.tv_group), TeamActivity::class.java).get()

    /** Team id, then password when the team has one, in the screen's dialogs. */
    private fun joinByCode(team: TeamActivity, code: String) {
        // Opens the search dialog; each dialog read below is the latest one, after the 600 ms
        // idle.
        team.findViewById<View>(R.id.tv_search_team).performClick()
        dialog.findViewById<EditText>(R.id.et).setText(code)
        dialog.findViewById<View>(R.id.tv_join).performClick()
    }

    private fun enterPassword(passwordDialog: Dialog, password: String) {
        // The password goes into the code view's inner EditText.
        passwordDialog.findViewById<VerificationCodeView>(R.id.vc_pwd).editText.setText(password)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps closer together are taken as one
        passwordDialog.findViewById<View>(R.id.tv_join).performClick()
    }

    /**
     * Waits until the rides tab shows the given team name.
     */
    private fun awaitTeamOnMap(name: String) =
        idleUntil("the team on the rides map") { rides.findViewById<TextView>(R.id.tv_team_name).text.toString() == name }

    @Test
    fun createATeamWithANameAndAPassword() {
        val create = tap(teamScreen().findViewById(R.id.tv_create_team), CreateOrTeamSettingsActivity::class.java).get()
        val code = create.findViewById<TextView>(R.id.tv_team_id)
        // The new team's id comes from the backend, so the create screen fills it in
        // asynchronously.
        idleUntil("the new team's id") { code.text.isNotEmpty() }
        create.findViewById<View>(R.id.tv_team_name).performClick()
        dialog.findViewById<EditText>(R.id.et).setText("Sunday ride")
        dialog.findViewById<View>(R.id.tv_save).performClick()
        // Turning the switch on opens the password dialog.
        create.findViewById<View>(R.id.switchBt).performClick()
        dialog.findViewById<VerificationCodeView>(R.id.vc_pwd).editText.setText("2468")
        dialog.findViewById<View>(R.id.tv_save).performClick()
        create.findViewById<View>(R.id.tv_confirm).performClick()
        idleUntil("the team created") { create.isFinishing }
        assertEquals(app.getString(R.string.group_created_successfully), ShadowToast.getTextOfLatestToast())
        awaitTeamOnMap("Sunday ride")

        // The team keeps its password: another rider gets in only with it.
        val mate = OtherRider("device-m1").apply { mqttAccount() }
        val teamId = TeamRideMQTTMgr.myTeamInfo!!.teamId.toString()
        // The wrong password must come back with the code asserted here, and the right one with
        // "0".
        assertEquals("304005", mate.joinTeam(teamId, "1111")["code"].asString)
        assertEquals("0", mate.joinTeam(teamId, "2468")["code"].asString)
    }

    @Test
    fun joinByIdAndPasswordAfterAWrongPasswordIsRefused() {
        // createTeam returns a pair whose first value is the team's join code; the second is
        // unused.
        val (code, _) = OtherRider("device-m2").apply { mqttAccount() }.createTeam("Mates", "1357")
        val team = teamScreen()
        joinByCode(team, code)
        idleUntil("the password dialog") { dialog.findViewById<View>(R.id.vc_pwd) != null }
        // Kept, because the dialog getter would later return whatever dialog opened last.
        val passwordDialog = dialog
        // Clears earlier toasts so that any new toast marks the refusal.
        ShadowToast.reset()
        enterPassword(passwordDialog, "9999")
        idleUntil("the refusal") { ShadowToast.getLatestToast() != null }
        // After a refusal the dialog stays open and the rider is in no team.
        assertTrue(passwordDialog.isShowing)
        assertNull(TeamRideMQTTMgr.myTeamInfo)

        enterPassword(passwordDialog, "1357")
        idleUntil("the join") { !passwordDialog.isShowing }
        assertEquals(app.getString(R.string.successfully_joined), ShadowToast.getTextOfLatestToast())
        awaitTeamOnMap("Mates")
        // The team screen also shows the team just joined.
        idleUntil("the current team shown") { team.findViewById<TextView>(R.id.tv_team_name).text.toString() == "Mates" }
    }

    @Test
    fun teammatePositionArrivesOnTheMapThenLeaveTheTeam() {
        val mate = OtherRider("device-m3").apply { mqttAccount() }
        val (code, _) = mate.createTeam("Night ride", null)
        joinByCode(teamScreen(), code)
        awaitTeamOnMap("Night ride")
        // The position is published only after the app's MQTT client is connected.
        idleUntil("MQTT connected") { MQTT.mIsConnected }

        var sent = 0L
        // Publishes at most once per 500 ms until the mate's location appears in the live data
        // under its iotId.
        idleUntil("the teammate's position") {
            if (System.currentTimeMillis() - sent > 500) { mate.publishPosition(code, 48.137, 11.575); sent = System.currentTimeMillis() }
            TeamRideMapController.teammatesInfoLiveData.value?.get(mate.iotId)?.location != null
        }
        assertEquals(11.575, TeamRideMapController.teammatesInfoLiveData.value!![mate.iotId]!!.location!!.longitude!!, 1e-9)
        // The count includes the app's rider and the mate.
        assertEquals("(2)", rides.findViewById<TextView>(R.id.tv_teammate_num).text.toString())

        // Leave from the team list panel that the teammates button opens.
        rides.findViewById<View>(R.id.sl_team_mate_info).performClick()
        // The quit button belongs to the team panel, which is attached to the activity, so it is
        // found from main.
        main.findViewById<View>(R.id.tv_quit).performClick()
        dialog.findViewById<View>(R.id.yes).performClick()
        idleUntil("the team left") { rides.findViewById<View>(R.id.sl_team_mate_info).visibility == View.GONE }
        // Leaving clears the current team.
        assertNull(TeamRideMQTTMgr.myTeamInfo)
    }

    @Test
    fun closingTheRidesMapStopsItsGpsUpdates() {
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        // Only listeners of the map's own type are counted; other GPS listeners are ignored.
        fun mapListeners() = gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).filterIsInstance<TeamRideLocationListener>()
        idleUntil("the rides map's GPS listener") { mapListeners().isNotEmpty() }
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<TeamRidesFragment>().single()
        // commitNow removes the fragment synchronously, so its listeners are checked right after.
        main.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertEquals(emptyList<TeamRideLocationListener>(), mapListeners())
    }

    @Test
    fun aTeammateBehindGetsAnArrowOnTheMapsBottomEdge() {
        val mate = OtherRider("device-m4").apply { mqttAccount() }
        val (code, _) = mate.createTeam("Back ride", null)
        joinByCode(teamScreen(), code)
        awaitTeamOnMap("Back ride")
        idleUntil("MQTT connected") { MQTT.mIsConnected }
        // The rider's GPS puts the map on them; the teammate is far behind, a little to the left.
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        // The provider is enabled first, so the simulated fix reaches the listeners.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.137; longitude = 11.575; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val map = main.supportFragmentManager.fragments.filterIsInstance<TeamRidesFragment>().single().mapController!!
        // Exact equality with the fix's latitude shows the camera has moved onto the rider.
        idleUntil("the map on the rider") { map.mapView!!.getMapboxMap().cameraState.center.latitude() == 48.137 }
        var sent = 0L
        idleUntil("the teammate's position") {
            // 47.0, 11.4 lies far south of 48.137 and a little west, so it is off the bottom of
            // the map.
            if (System.currentTimeMillis() - sent > 500) { mate.publishPosition(code, 47.0, 11.4); sent = System.currentTimeMillis() }
            TeamRideMapController.teammatesInfoLiveData.value?.get(mate.iotId)?.location != null
        }
        Thread.sleep(1000) // the map redraws its teammates once a second at most
        // The redraw is called directly, so the arrow reflects the position just received.
        map.showOrUpdateTeammateIcons()
        // Each teammate's arrow in fl_orientation is tagged with that teammate's iotId.
        val arrow = rides.findViewById<View>(R.id.fl_orientation).findViewWithTag<View>(mate.iotId)
        // The arrow's top must be at 0 or more, with 100 px of it still inside the map's height.
        assertTrue("arrow at ${arrow.y} below the map's ${map.realMapHeight}", arrow.y >= 0 && arrow.y + 100 <= map.realMapHeight)
    }
}
