package com.bralalor.ridesync.teamride

import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.login.PreLoginActivity
import com.bralalor.ridesync.teamride.TeamRideRig.OtherRider
import com.bralalor.ridesync.teamride.TeamRideRig.until
import com.bralalor.ridesync.utils.mqtt.MQTT
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Team rides through the app's MQTT code, against the backend stand-in and a real MQTT broker on
 * 127.0.0.1:1883 (see TeamRideRig): the same account logged in on another phone. Creating, joining and
 * leaving a team and teammates' positions run through the screens in TeamRideJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
class TeamRideStandInTest {
    @Before
    fun riderLogsIn() {
        TeamRideRig.setUp("device-b")
        TeamRideRig.registerAppRider()
    }

    @After
    fun disconnect() = TeamRideRig.disconnect()

    private fun connectMqtt() {
        MQTT.connect()
        until { MQTT.mIsConnected }
    }

    @Test
    fun loggedInElsewhereLogsOut() {
        connectMqtt()
        val subscribedBy = System.currentTimeMillis() + 1000
        until { System.currentTimeMillis() > subscribedBy } // the login-elsewhere topic is subscribed on connect
        // The same account asks for its MQTT account from another phone: the backend tells this one.
        OtherRider.sameAccount(UserInfoManage.getToken()!!, "device-b2").mqttAccount()
        until { !UserInfoManage.isLogin() }
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PreLoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("is_login_by_other_user", false))
        assertFalse(UserInfoManage.isLogin())
    }
}
