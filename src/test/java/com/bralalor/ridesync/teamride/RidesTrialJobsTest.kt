/*
 * Checks both states of the rides map's trial under Robolectric. A freshly registered rider sees
 * the expiry overlay, and its buy button starts SimPayActivity. A rider whose trial the test
 * extends through BackendStandIn.serviceRuns sees the banner with the days left and no overlay.
 * Setup registers the rider and keeps the userId for that extension; teardown disconnects through
 * TeamRideRig. Native graphics mode lets views render real pixels for the screenshot.
 */
package com.bralalor.ridesync.teamride

import android.view.View
import android.widget.TextView
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.module.purchase.SimPayActivity
import com.bralalor.ridesync.module.vehicle.VehicleRoute
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.teamride.TeamRideRig.idleUntil
import com.bralalor.ridesync.teamride.fragment.TeamRidesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The rides map's trial: over for a new unpaid rider (the expiry overlay), the days left while a test lets it run. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RidesTrialJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var userId: String

    @Before
    fun riderLogsIn() {
        TeamRideRig.setUp("device-trial")
        userId = TeamRideRig.registerAppRider()
    }

    @After
    fun disconnect() = TeamRideRig.disconnect()

    /**
     * single() requires exactly one TeamRidesFragment; requireView fails if its view is not
     * created yet.
     */
    private fun ridesTab(main: MainActivity) = main.supportFragmentManager.fragments
        .filterIsInstance<TeamRidesFragment>().single().requireView()

    @Test
    fun aNewRiderIsStoppedByTheExpiryOverlayAndBuyOpensThePurchase() {
        val main = TeamRideRig.openRidesTab()
        val rides = ridesTab(main)
        val overlay = rides.findViewById<View>(R.id.rides_expire_dialog_container)
        idleUntil("the expiry overlay") { overlay.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.map_function_has_expired), rides.findViewById<TextView>(R.id.tv_message).text.toString())
        VehicleRoute.screenshot(main, "rides-expired")
        overlay.findViewById<View>(R.id.tv_buy).performClick()
        // nextStartedActivity pops the earliest start not yet consumed, which must be
        // SimPayActivity.
        assertEquals(SimPayActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun withTheTrialSetByTheTestTheRiderSeesTheDaysLeft() {
        // The expiry is set before the tab opens, so the map's first trial check already sees 30
        // days.
        BackendStandIn.serviceRuns("userId", userId, 30)
        val rides = ridesTab(TeamRideRig.openRidesTab())
        idleUntil("the trial banner") { rides.findViewById<View>(R.id.sl_message).visibility == View.VISIBLE }
        // The days are passed to the format as the string "30", matching what the banner shows.
        assertEquals(String.format(app.getString(R.string.format_free_trial_map_function_7_days), "30"),
            rides.findViewById<TextView>(R.id.tv_message).text.toString())
        assertEquals(View.GONE, rides.findViewById<View>(R.id.rides_expire_dialog_container).visibility)
    }
}
