package com.bralalor.ridesync.module.vehicle.ble

import android.Manifest
import android.content.ComponentName
import android.os.Environment
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ble.BleConnectManager
import com.bralalor.ble.frame.cf110.AddDeviceBean
import com.bralalor.ble.frame.youth.HH40Utils
import com.bralalor.ble.service.BleModel
import com.bralalor.ble.service.BleModelYouth
import com.bralalor.ble.service.BleService
import com.bralalor.ble.service.BleTestRig
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.entity.resp.YouthFaultCodeList
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.SplashActivity
import com.bralalor.ridesync.module.vehicle.VehicleControllSettingActivity
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.UserRepository
import com.bralalor.ridesync.repository.VehicleRepository
import com.bralalor.proto.BluetoothOuterClass.Bluetooth
import com.bralalor.standin.vehicle.VehicleStandIn
import com.tencent.mmkv.MMKV
import com.calnevio.lib.net.NetWorkManager
import com.calnevio.lib.util.MD5Util
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/**
 * The vehicle jobs from the app's start: a stored login with a bound vehicle opens the home tab,
 * which connects to the switched-on vehicle stand-in through BleControler and BleService; the rider's taps drive it.
 */
@RunWith(RobolectricTestRunner::class)
class BleJobsTest {
    private val mac = "C0:FF:EE:00:00:%02X".format((System.nanoTime() % 200).toInt())
    private val encryptValue = "0A1B2C3D4E5F60718293"
    private val key = "0123456789abcdef0123456789abcdef"
    private val vehicle = VehicleStandIn.tbox(mac, encryptValue, key)

    @Before
    fun setUp() {
        System.setProperty("ridesync.baseUrl", BackendStandIn.baseUrl)
        ApiManager.getInstance().remakeAllService()
        NetWorkManager.getInstance().setToken(UserInfoManage)
        BleTestRig.setUp()
        // The system's part: the service the app binds is created and hands out its Messenger.
        val service = Robolectric.buildService(BleService::class.java).create().get()
        val binder = service.onBind(Intent(BleTestRig.app, BleService::class.java))
        shadowOf(BleTestRig.app).setComponentNameAndServiceForBindService(ComponentName(BleTestRig.app, BleService::class.java), binder)
        vehicle.switchOn(BleTestRig.app)
    }

    private var started: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // the app's own shutdown of the link, and the screen goes away, so the next test starts clean
        BleControler.getBleConnectManager().stopService(BleService::class.java)
        started?.destroy()
        vehicle.switchOff()
        BleModel.instance.disconnect()
        BleModelYouth.disconnected()
        BleTestRig.tearDown()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper (timers included) until done() holds, at most 20 s of real time. */
    private fun runUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Registers a rider, binds a vehicle with the given fields, and starts the app up to the home tab. */
    private fun startWithBoundVehicle(fields: String, vin: String = "LBRBLE" + System.nanoTime().toString().takeLast(11)): MainActivity {
        val email = "blerider${System.nanoTime()}@test.example"
        val account = BaseAccountReq().apply { idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL }
        BackendStandIn.await(UserRepository.sendSmsCode(account))
        BackendStandIn.await(UserRepository.registe(RegisteReq().apply {
            idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL; password = MD5Util.getMD5("secret-123")
            verifyCode = BackendStandIn.lastCode(email)
        }))
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Blue Tourer",$fields}""")
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)
        BackendStandIn.serviceRuns("vin", vin) // the controls need the SIM service, over for a new vehicle
        return startApp()
    }

    /** Starts the app from its launcher screen up to the home tab of the stored login. */
    private fun startApp(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        started = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        return started!!.get()
    }

    /** Clicks the control cell labelled label in CarControllAdapter's list (its icon holds the click). */
    private fun clickControl(main: MainActivity, label: String) {
        fun find(view: View): View? = when {
            view is TextView && view.id == R.id.name && view.text.toString() == label -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        runUntil("the control '$label'") {
            // the strip scrolls sideways: a rider swipes along it to the cell
            find(main.window.decorView) != null || run { main.findViewById<RecyclerView>(R.id.carControlls)?.let { it.scrollBy(maxOf(it.width, 1), 0) }; false }
        }
        (find(main.window.decorView)!!.parent as View).findViewById<View>(R.id.image).performClick()
    }

    private fun tboxFields(functions: String) =
        """"btMac":"$mac","typeOfProduct":1,"checkVehicleFunctionSign12":true,"latitude":40.7,"longitude":-74.0,"energyType":"2","headLockState":"1","tBoxState":0,
           "encryptInfo":{"encryptValue":"$encryptValue","key":"$key","iv":""},"functions":$functions"""

    @Test
    fun connectsAuthenticatesThenUnlocksAndLocksFromTheHomeControls() {
        val main = startWithBoundVehicle(tboxFields("""[{"type":1,"sign":2}]"""))
        val manager = BleControler.getBleConnectManager()
        runUntil("the BLE link") { manager.connectStatus.value == BleConnectManager.CONNECTED_SUCCESSFUL }
        assertTrue(vehicle.authenticated)
        // the app started and bound BleService on its first command
        val services = generateSequence { shadowOf(BleTestRig.app).nextStartedService }.toList()
        assertTrue(services.any { it.component?.className == BleService::class.java.name })

        // the vehicle reports locked (headLockState 1): the cell offers Unlock
        clickControl(main, main.getString(R.string.unlock))
        runUntil("the unlock") { !vehicle.locked }
        runUntil("the unlocked state on screen") { main.getString(R.string.locked) in texts(main.window.decorView) }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickControl(main, main.getString(R.string.locked))
        runUntil("the lock") { vehicle.locked }
        runUntil("the locked state on screen") { main.getString(R.string.unlock) in texts(main.window.decorView) }
    }

    @Test
    fun aCommandSentWhileTheServiceRestartsIsNotSentAgainOnTheNextRestart() {
        val main = startWithBoundVehicle(tboxFields("""[{"type":1,"sign":2}]"""))
        runUntil("the BLE link") { vehicle.authenticated && BleControler.getBleConnectManager().isConnect() }
        // the service's process dies and its connection rebinds; the rider unlocks before it is back
        val component = ComponentName(BleTestRig.app, BleService::class.java)
        fun serviceRestarts() = shadowOf(BleTestRig.app).boundServiceConnections.toSet().forEach { it.onServiceDisconnected(component) }
        serviceRestarts()
        BleControler.unLock() // what the unlock control sends once its animation has run
        runUntil("the unlock") { !vehicle.locked }
        runUntil("the unlocked state on screen") { main.getString(R.string.locked) in texts(main.window.decorView) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickControl(main, main.getString(R.string.locked))
        runUntil("the lock") { vehicle.locked }

        // a later restart sends nothing the rider did not ask for
        serviceRestarts()
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        assertTrue(vehicle.locked)
    }

    @Test
    fun stoppingWhileTheServiceRestartsLeavesNoConnectionBound() {
        startWithBoundVehicle(tboxFields("[]"))
        val manager = BleControler.getBleConnectManager()
        runUntil("the BLE link") { vehicle.authenticated && manager.isConnect() }
        val app = shadowOf(BleTestRig.app)
        assertEquals(1, app.boundServiceConnections.toSet().size)
        app.boundServiceConnections.toSet().forEach { it.onServiceDisconnected(ComponentName(BleTestRig.app, BleService::class.java)) }
        manager.stopService(BleService::class.java)
        assertEquals(emptySet<Any>(), app.boundServiceConnections.toSet() - app.unboundServiceConnections.toSet())
    }

    @Test
    fun powersOnAndOffFindsAndSetsChargePower() {
        val main = startWithBoundVehicle(tboxFields("""[{"type":1,"sign":8},{"type":1,"sign":1}]"""))
        runUntil("the BLE link") { vehicle.authenticated && BleControler.getBleConnectManager().isConnect() }

        clickControl(main, main.getString(R.string.power_on))
        runUntil("power on") { vehicle.poweredOn }
        runUntil("the powered state on screen") { main.getString(R.string.power_off) in texts(main.window.decorView) }
        clickControl(main, main.getString(R.string.power_off))
        runUntil("power off") { !vehicle.poweredOn }
        runUntil("the unpowered state on screen") { main.getString(R.string.power_on) in texts(main.window.decorView) }
        clickControl(main, main.getString(R.string.hotted))
        runUntil("the find") { vehicle.findRequests == 1 }

        // the charging power is a vehicle setting: the rider picks it in a dialog and the backend keeps it
        clickControl(main, main.getString(R.string.setting_vehicle_home))
        val intent = generateSequence { shadowOf(BleTestRig.app).nextStartedActivity }.first { it.component?.className == VehicleControllSettingActivity::class.java.name }
        val settings = Robolectric.buildActivity(VehicleControllSettingActivity::class.java, intent).setup().get()
        val row = settings.findViewById<View>(R.id.chargePowerSetting)
        runUntil("the charging power row") { row.visibility == View.VISIBLE && "650W" in texts(row) }
        row.performClick()
        runUntil("the charging power dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_save).performClick()
        val vehicleId = runBlocking { ApiManager.getInstance().vehicleService.vehicles(0) }.responseData!!.single().vehicleId!!
        runUntil("the charging power stored") {
            runBlocking { ApiManager.getInstance().vehicleService.vehicleStateList(vehicleId, "19") }.responseData?.singleOrNull()?.threshold == "4"
        }
    }

    @Test
    fun youthVehicleConnectsReportsFaultsLocksAndTakesASpeedLimit() {
        val hh40 = VehicleStandIn.hh40("C0:FF:EE:00:40:%02X".format((System.nanoTime() % 200).toInt())).apply { faultCodes = intArrayOf(0x2201, 0x0007) }
        hh40.switchOn(BleTestRig.app)
        val vin = "LBRKID" + System.nanoTime().toString().takeLast(11)
        // the key the rider paired earlier (ConnectVehicleYouthActivity stores it per VIN)
        MMKV.defaultMMKV().encode("youth_key_$vin", AddDeviceBean().apply { addressMac = hh40.mac; deviceName = hh40.name })
        val main = startWithBoundVehicle(""""typeOfProduct":2,"functions":[{"type":1,"sign":4}]""", vin)
        runUntil("the youth link") { BleModelYouth.isConnect() }

        // MainActivity files the fault codes the vehicle reports under the VIN
        runUntil("the fault codes") {
            MMKV.mmkvWithID("youth_mmkv_fault_code_id").decodeParcelable("youth_mmkv_fault_code_key_$vin", YouthFaultCodeList::class.java)
                ?.codeList?.isNotEmpty() == true
        }
        clickControl(main, main.getString(R.string.locked))
        runUntil("the lock") { hh40.locked }

        // the frame VehicleSettingYouthActivity.setMaxSpeed sends for an HH40
        BleModelYouth.sendHh40Data(HH40Utils.getSendData(7.toByte(), Bluetooth.newBuilder().setType(6).setValue(25).build().toByteArray()))
        runUntil("the speed limit") { hh40.maxSpeed == 25 }
    }

    /** Waits until the log file the app uploaded under androidBleLog/ satisfies holds. */
    private fun uploaded(name: String, holds: (String) -> Boolean) {
        val url = ApiManager.getInstance().userService.loadTargetUrl("androidBleLog/$name").blockingFirst().apiData!!.signedUrl!!
        runUntil("$name uploaded") { (URL(url).openConnection() as HttpURLConnection).responseCode == 200 && holds(URL(url).readText()) }
    }

    @Test
    fun theSessionsLogIsUploadedOnTheNextStart() {
        // Robolectric keeps the public Documents folder outside its external storage root: line them up as on a phone
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).parentFile!!.toPath())
        shadowOf(BleTestRig.app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val sessionStart = System.currentTimeMillis()
        startWithBoundVehicle(tboxFields("[]"))
        runUntil("the BLE link") { vehicle.authenticated }

        // the rider closes the app and opens it again: MainActivity uploads the logs on its start
        started!!.pause().stop().destroy()
        started = null
        startApp()
        // BleLog's records of this session (notifications registered) and BleModel's lines in CFLog's file of the day
        uploaded("ble_log.txt") { text -> Regex("e9_1_(\\d+)\\|").findAll(text).any { it.groupValues[1].toLong() >= sessionStart } }
        uploaded(SimpleDateFormat("yyyy_MM_dd", Locale.CHINESE).format(Date()) + "_log.txt") { "设备连接成功:$mac" in it }
    }
}
