package com.bralalor.ridesync.teamride

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.SplashActivity
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.UserRepository
import com.calnevio.lib.net.NetWorkManager
import com.calnevio.lib.util.MD5Util
import com.bralalor.ridesync.teamride.bean.TeammateLocation
import com.bralalor.ridesync.teamride.manager.TeamRideMQTTMgr
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.utils.mqtt.MQTT
import com.bralalor.ridesync.teamride.bean.UserDeviceInfoReport
import com.bralalor.ridesync.teamride.bean.UserGPS
import com.calnevio.lib.util.GsonUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.eclipse.paho.android.service.MqttService
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.time.Duration

/**
 * What a team ride needs around the app: the backend stand-in (started by BackendStandIn), an MQTT
 * broker on 127.0.0.1:1883 (the ridesync.mqttUrl that pom.xml sets for the tests, which the backend's relay also uses;
 * Debian's mosquitto is started here when none listens), Paho's MqttService bindable under Robolectric,
 * and a second rider who uses the backend over HTTP as another phone would.
 */
object TeamRideRig {
    fun setUp(deviceId: String) {
        ensureBroker()
        System.setProperty("ridesync.baseUrl", BackendStandIn.baseUrl)
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ApiManager.getInstance().remakeAllService()
        NetWorkManager.getInstance().setToken(UserInfoManage)
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        // Robolectric does not create services on bind: hand MqttAndroidClient a started MqttService's binder.
        val service = Robolectric.setupService(MqttService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MqttService::class.java), service.onBind(Intent()))
    }

    private fun ensureBroker() {
        if (listening()) return
        val mosquitto = listOf("/usr/sbin/mosquitto", "/usr/bin/mosquitto").firstOrNull { File(it).canExecute() }
            ?: error("no MQTT broker on 127.0.0.1:1883 and no mosquitto to start (apt-get install mosquitto)")
        val process = ProcessBuilder(mosquitto, "-p", "1883").redirectErrorStream(true)
            .redirectOutput(File.createTempFile("mosquitto", ".log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        repeat(100) { if (listening()) return; Thread.sleep(50) }
        error("mosquitto did not start")
    }

    private fun listening() = runCatching { Socket().use { it.connect(InetSocketAddress("127.0.0.1", 1883), 500) } }.isSuccess

    /** Registers and logs in the app's own rider through the app's repository. */
    fun registerAppRider(): String {
        val email = "rider${System.nanoTime()}@test.example"
        val account = BaseAccountReq().apply { idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL }
        BackendStandIn.await(UserRepository.sendSmsCode(account))
        BackendStandIn.await(UserRepository.registe(RegisteReq().apply {
            idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL; password = MD5Util.getMD5("secret-123")
            verifyCode = BackendStandIn.lastCode(email)
        }))
        return UserInfoManage.getUserId()!!
    }

    /** Runs the main looper (where Paho's service reports) until the condition holds. */
    fun until(seconds: Int = 15, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        error("not within $seconds s")
    }

    /** Leaves the team topics and disconnects, so the next test's app connects afresh. */
    fun disconnect() {
        TeamRideMQTTMgr.releaseTeamRideMQTT()
        MQTT.release()
        until { !MQTT.mIsConnected }
        MQTT.topicList.clear()
        MQTT.callBacks.clear()
        TeamRideMapController.teammatesInfoLiveData.value?.clear() // as a fresh start of the app has it
    }

    /** Runs the main looper and its clock until the condition holds. */
    fun idleUntil(what: String, seconds: Int = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** From the launcher, with the stored login, into Main and its rides tab. */
    fun openRidesTab(): MainActivity {
        // A rider who has allowed location and media access before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.FOREGROUND_SERVICE_LOCATION", "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        main.findViewById<View>(R.id.ridesGrp).performClick()
        idleUntil("the rides tab") { main.findViewById<View>(R.id.tv_group) != null }
        return main
    }

    /** Taps [control] and opens the screen it starts, as the system would. */
    fun <T : Activity> tap(control: View, screen: Class<T>): ActivityController<T> {
        control.performClick()
        var started: Intent? = null
        idleUntil(screen.simpleName) { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started != null }
        check(started!!.component?.className == screen.name) { "opened ${started!!.component} instead of ${screen.name}" }
        return Robolectric.buildActivity(screen, started).setup()
    }

    /** The other rider's phone (or another phone of the same account): talks to the backend over HTTP. */
    class OtherRider(val device: String, account: Pair<String, String>? = null) {
        val userId: String
        val token: String

        init {
            val (id, key) = account ?: register()
            userId = id
            token = key
        }

        companion object {
            fun sameAccount(token: String, device: String) = OtherRider(device, "" to token)

            private fun register(): Pair<String, String> {
                val email = "mate${System.nanoTime()}@test.example"
                http("POST", "fuel-user/serveruser/common/code/send_code", """{"idcard":"$email"}""", null)
                val me = http("POST", "fuel-user/serveruser/app/auth/user/register",
                    """{"idcard":"$email","password":"x","verifyCode":"${BackendStandIn.lastCode(email)}"}""", null)["data"].asJsonObject
                return me["userId"].asString to me["tokenInfo"].asJsonObject["accessToken"].asString
            }
        }

        val iotId get() = userId + device

        /** Asks for its MQTT account, as MQTT.init does on that phone. */
        fun mqttAccount() = http("GET", "fuel-user/serveruser/app/auth/user/getMqttUserInfo?machineCode=$device", null, token)

        /** Creates a team (pre-create, then create) and returns its code and id. */
        fun createTeam(name: String, password: String?): Pair<String, String> {
            val pre = http("POST", "fuel-rides/serverrides/rides/team/pre-create", null, token)["data"].asJsonObject
            pre.addProperty("teamName", name)
            pre.addProperty("teamPwd", password)
            pre.addProperty("secret", password != null)
            http("POST", "fuel-rides/serverrides/rides/team/create", pre.toString(), token)
            return pre["teamCode"].asString to pre["teamId"].asString
        }

        fun joinTeam(teamId: String, password: String?) =
            http("POST", "fuel-rides/serverrides/rides/team/join", """{"teamId":"$teamId","teamPwd":"${password ?: ""}","isForce":true}""", token)

        /** Reports a position on the team's topic, as TeamRideMQTTMgr.publishLocationInfo does on that phone. */
        fun publishPosition(teamCode: String, latitude: Double, longitude: Double) {
            val report = GsonUtil.toJson(UserDeviceInfoReport(iotId, System.currentTimeMillis(),
                UserGPS(teamCode = teamCode, geoLocation = TeammateLocation(90.0, 1, latitude, longitude, 520.0),
                    userId = userId, nickname = "Mate", deviceType = 2, profile = 22)))
            MqttClient("tcp://127.0.0.1:1883", "phone-$iotId", MemoryPersistence()).apply {
                connect()
                publish("/bralalorSync/app_$userId/property/post", MqttMessage(report.toByteArray()))
                disconnect()
            }
        }
    }

    private fun http(method: String, path: String, body: String?, token: String?): JsonObject {
        val c = URL(BackendStandIn.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("token", it) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject }
    }
}
