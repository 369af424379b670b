/*
 * Drives MotoPlayRoute along the rider's path from the MotoPlay entry in the vehicle controls to
 * MotoPlayConnectActivity and on to the map, with a head unit that never answers. The intent from
 * tapMotoPlayInVehicleControls carries the QR under "qrInfo". The connect screen opened from that
 * intent registers with ScreenCastManager for link updates, and the second test checks that
 * leaveAll removes it again. Every test ends with leaveAll in @After.
 */
package com.bralalor.motoplay.routes

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bralalor.motoplay.MotoPlayRoute
import com.bralalor.motoplay.R
import com.bralalor.motoplay.utils.ScreenCastManager
import com.bralalor.ridesync.module.vehicle.motoplay.MotoPlayConnectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The rider opens MotoPlay from the vehicle controls, then enters the map from the connect screen. */
@RunWith(RobolectricTestRunner::class)
class OpenMotoPlayTest {
    /**
     * Runs after every test, even a failed one, so a screen opened by one test gets no events in
     * the next.
     */
    @After
    fun leave() = MotoPlayRoute.leaveAll()

    @Test
    fun motoPlayInTheVehicleControlsOpensTheConnectScreenWhichEntersTheMap() {
        MotoPlayRoute.riderAt()
        val qr = MotoPlayRoute.absentUnitQr()
        val intent = MotoPlayRoute.tapMotoPlayInVehicleControls(qr)
        assertEquals(qr, intent.getStringExtra("qrInfo"))

        val connect = MotoPlayRoute.open(MotoPlayConnectActivity::class.java, intent)
        // Nothing answers at the unit's address: the screen says so and offers to reconnect.
        val enter = connect.findViewById<TextView>(com.bralalor.ridesync.R.id.tv_enter)
        // The enter button turns to the reconnect label only once the link attempt has failed, so
        // the test waits for that text before it asserts anything.
        MotoPlayRoute.idleUntil("the failed link") { enter.text.toString() == connect.getString(com.bralalor.ridesync.R.string.motoplay_reconnect) }
        // The failure message is searched across the whole dialog view tree, so the check does not
        // depend on which TextView holds it.
        assertTrue(connect.getString(com.bralalor.ridesync.R.string.motoplay_conn_fail_5) in MotoPlayRoute.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()

        val enterMap = connect.findViewById<TextView>(com.bralalor.ridesync.R.id.rightTxt)
        assertEquals(connect.getString(com.bralalor.ridesync.R.string.motoplay_enter_map), enterMap.text.toString())
        enterMap.performClick()
        // Entering the map finishes the connect screen, so the map is reached through the activity
        // it started, not by going back.
        assertTrue(connect.isFinishing)

        val map = MotoPlayRoute.openMap(shadowOf(connect).nextStartedActivity)
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.sl_ride_search).visibility)
        val status = map.findViewById<ImageView>(R.id.iv_connection_status)
        assertEquals(View.VISIBLE, status.visibility)
        // With no head unit linked, the status icon must be the unconnected drawable, identified
        // by the resource it was created from.
        assertEquals(R.drawable.ic_motoplay_unconnect, shadowOf(status.drawable).createdFromResId)
    }

    @Test
    fun theClosedConnectScreenGetsNoMoreLinkUpdates() {
        MotoPlayRoute.riderAt()
        val connect = MotoPlayRoute.open(MotoPlayConnectActivity::class.java, MotoPlayRoute.tapMotoPlayInVehicleControls(MotoPlayRoute.absentUnitQr()))
        // Opening the screen adds it to the listener set. leaveAll must take it out again, or the
        // finished activity would keep getting link updates.
        assertTrue(connect in ScreenCastManager.mirrorConnectStatusListeners)
        MotoPlayRoute.leaveAll()
        assertFalse(connect in ScreenCastManager.mirrorConnectStatusListeners)
    }
}
