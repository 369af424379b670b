package com.bralalor.ridesync.teamride

import android.os.Looper
import com.bralalor.mqtt.ActionType
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.SplashActivity
import com.bralalor.ridesync.module.login.PreLoginActivity
import com.bralalor.ridesync.teamride.TeamRideRig.OtherRider
import com.bralalor.ridesync.teamride.TeamRideRig.until
import com.bralalor.ridesync.utils.mqtt.MQTT
import com.bralalor.ridesync.utils.mqtt.loginByOthersTopic
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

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

    @Test
    fun loggedInElsewhereLogsOut() {
        // The app starts with the stored login: Main connects to the broker and subscribes the login-elsewhere topic.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val subscribed = "onSuccess ->  action : ${ActionType.ACTION_SUBSCRIBE} ; topic : ${loginByOthersTopic()}"
        until { ShadowLog.getLogsForTag(MQTT.TAG).any { it.msg == subscribed } }
        // The same account asks for its MQTT account from another phone: the backend tells this one.
        OtherRider.sameAccount(UserInfoManage.getToken()!!, "device-b2").mqttAccount()
        until { !UserInfoManage.isLogin() }
        val next = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == PreLoginActivity::class.java.name }
        assertTrue(next.getBooleanExtra("is_login_by_other_user", false))
        assertFalse(UserInfoManage.isLogin())
    }
}
