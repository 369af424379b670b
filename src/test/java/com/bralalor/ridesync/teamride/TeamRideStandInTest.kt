package com.bralalor.ridesync.teamride

import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.login.PreLoginActivity
import com.bralalor.ridesync.repository.BackendStandIn.awaitState
import com.bralalor.ridesync.teamride.TeamRideRig.OtherRider
import com.bralalor.ridesync.teamride.TeamRideRig.until
import com.bralalor.ridesync.teamride.bean.JoinTeamReq
import com.bralalor.ridesync.teamride.bean.TeammateLocation
import com.bralalor.ridesync.teamride.bean.UserDeviceInfoReport
import com.bralalor.ridesync.teamride.bean.UserDeviceInfoRev
import com.bralalor.ridesync.teamride.bean.UserGPS
import com.bralalor.ridesync.teamride.manager.TeamRideMQTTMgr
import com.bralalor.ridesync.utils.mqtt.MQTT
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.calnevio.lib.net.ResultState
import com.calnevio.lib.util.GsonUtil
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Team rides through the app's view model and MQTT code, against the backend stand-in and a real MQTT
 * broker on 127.0.0.1:1883 (see TeamRideRig). The app is rider B on "device-b"; rider A is another phone.
 */
@RunWith(RobolectricTestRunner::class)
class TeamRideStandInTest {
    private lateinit var vm: UserViewModel

    @Before
    fun riderLogsIn() {
        TeamRideRig.setUp("device-b")
        TeamRideRig.registerAppRider()
        vm = UserViewModel(RuntimeEnvironment.getApplication())
    }

    @After
    fun disconnect() {
        TeamRideMQTTMgr.releaseTeamRideMQTT()
        MQTT.release()
        until { !MQTT.mIsConnected }
        MQTT.topicList.clear()
        MQTT.callBacks.clear()
    }

    private fun <T> ok(state: ResultState<T>): T = when (state) {
        is ResultState.Success -> state.data
        is ResultState.SuccessWithParams -> state.data
        else -> throw AssertionError("request failed: $state")
    }

    private fun connectMqtt() {
        MQTT.connect()
        until { MQTT.mIsConnected }
    }

    @Test
    fun createTeamWithNameAndPassword() {
        vm.preCreateTeam()
        val req = ok(awaitState(vm.preCreateTeamLiveData))!!
        req.teamName = "Sunday ride"; req.teamPwd = "2468"; req.isSecret = true; req.isForce = false
        vm.createTeam(req)
        assertEquals(true, ok(awaitState(vm.createTeamLiveData)))
        vm.loadMyTeamInfo()
        val team = ok(awaitState(vm.myTeamInfoLiveData))!!
        assertEquals("Sunday ride", team.teamName)
        assertEquals(req.teamCode, team.teamCode)
        assertTrue(team.others!!.isEmpty())
    }

    @Test
    fun joinWithWrongPasswordIsRefusedAndWithTheRightOneAccepted() {
        val (code, _) = OtherRider("device-a").createTeam("Mates", "1357")
        vm.searchAndJoin(code, null, null, 1)
        val found = ok(awaitState(vm.searchAndJoinTeamLiveData))
        assertTrue(found.hasPwd!!)
        vm.joinTeam(JoinTeamReq(false, found.teamId, "9999"))
        val refused = awaitState(vm.joinTeamLiveData)
        assertTrue(refused is ResultState.ErrorWithParams && refused.error.code == "304005")
        vm.joinTeam(JoinTeamReq(false, found.teamId, "1357"))
        assertEquals(true, ok(awaitState(vm.joinTeamLiveData)))
        vm.loadMyTeamInfo()
        assertEquals("Mates", ok(awaitState(vm.myTeamInfoLiveData))!!.teamName)
    }

    @Test
    fun teammatePositionArrivesOverTheBroker() {
        connectMqtt()
        val mate = OtherRider("device-a").apply { mqttAccount() }
        val (code, teamId) = mate.createTeam("Night ride", null)
        vm.joinTeam(JoinTeamReq(false, teamId, ""))
        assertEquals(true, ok(awaitState(vm.joinTeamLiveData)))
        vm.loadMyTeamInfo()
        val team = ok(awaitState(vm.myTeamInfoLiveData))!!
        assertEquals(mate.iotId, team.others!!.single().iotId)
        TeamRideMQTTMgr.myTeamInfo = team // as TeamRidesFragment does with the team info
        var arrived: UserDeviceInfoRev? = null
        TeamRideMQTTMgr.observeTeammateLocationChange { arrived = it }

        // Rider A's phone reports its position as TeamRideMQTTMgr.publishLocationInfo does there.
        val report = GsonUtil.toJson(UserDeviceInfoReport(mate.iotId, System.currentTimeMillis(),
            UserGPS(teamCode = code, geoLocation = TeammateLocation(90.0, 1, 48.137, 11.575, 520.0),
                userId = mate.userId, nickname = "Mate", deviceType = 2, profile = 22)))
        val phone = MqttClient("tcp://127.0.0.1:1883", "phone-${mate.iotId}", MemoryPersistence())
        phone.connect()
        var sent = 0L
        until {
            if (System.currentTimeMillis() - sent > 500) {
                phone.publish("/bralalorSync/app_${mate.userId}/property/post", MqttMessage(report.toByteArray()))
                sent = System.currentTimeMillis()
            }
            arrived != null
        }
        phone.disconnect()
        assertEquals(mate.iotId, arrived!!.iotId)
        assertEquals(48.137, arrived!!.data!!.geoLocation!!.latitude!!, 1e-9)
        assertEquals(11.575, arrived!!.data!!.geoLocation!!.longitude!!, 1e-9)
    }

    @Test
    fun leaveTeam() {
        val (_, teamId) = OtherRider("device-a").createTeam("Short ride", null)
        vm.joinTeam(JoinTeamReq(false, teamId, ""))
        assertEquals(true, ok(awaitState(vm.joinTeamLiveData)))
        vm.quitTeam(teamId.toLong())
        assertEquals(true, ok(awaitState(vm.quitTeamLiveData)))
        vm.loadMyTeamInfo()
        assertNull(ok(awaitState(vm.myTeamInfoLiveData)))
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
