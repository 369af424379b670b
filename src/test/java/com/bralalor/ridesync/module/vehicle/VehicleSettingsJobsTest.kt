/*
 * Each test registers a new rider, binds a vehicle built from JSON fields in BackendStandIn,
 * launches the app through the splash and follows the screens a rider would, then checks the
 * outcome both on screen and by querying the backend through the app's own services. setUp points
 * the network layer at BackendStandIn and registers a created BleService for Robolectric's
 * bindService; tearDown stops the service, destroys every activity built through open() and
 * disconnects Bluetooth. Screens are followed by draining the application's queue of started
 * activities until the wanted class appears, and asynchronous results are awaited with runUntil.
 * JUnit makes a new instance per test, so vin, email and opened start fresh in each.
 */
package com.bralalor.ridesync.module.vehicle

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ble.service.BleModel
import com.bralalor.ble.service.BleService
import com.bralalor.ble.service.BleTestRig
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.dialog.NetworkUnlockTipDialog
import com.bralalor.ridesync.dialog.VehicleUpdateDialog
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.SplashActivity
import com.bralalor.ridesync.module.setting.VehicleNoticeSetEleActivity
import com.bralalor.ridesync.module.vehicle.ble.BleControler
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.UserRepository
import com.bralalor.ridesync.repository.VehicleRepository
import com.calnevio.lib.net.NetWorkManager
import com.calnevio.lib.util.MD5Util
import com.calnevio.lib.util.appUnit
import com.calnevio.lib.util.km2mile
import com.calnevio.lib.util.saveOne2
import com.calnevio.lib.util.saveTwo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

/**
 * The vehicle settings jobs from the app's start (a stored login with a bound vehicle), each following the
 * route a rider takes from the home tab, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleSettingsJobsTest {
    /**
     * Six prefix characters plus eleven nanoTime digits make a 17-character VIN.
     */
    private val vin = "LBRSET" + System.nanoTime().toString().takeLast(11)
    private val email = "setrider${System.nanoTime()}@test.example"
    /**
     * Set when registration sends its code, and read by enterNewCode to wait out
     * BackendStandIn.CODE_INTERVAL before asking for another.
     */
    private var codeSentAt = 0L
    /**
     * Every controller built by open() is recorded here so tearDown can destroy it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        System.setProperty("ridesync.baseUrl", BackendStandIn.baseUrl)
        ApiManager.getInstance().remakeAllService()
        NetWorkManager.getInstance().setToken(UserInfoManage)
        BleTestRig.setUp()
        // The service is created first and its binder is registered for the BleService component,
        // so an app call to bindService for that component receives this binder.
        val service = Robolectric.buildService(BleService::class.java).create().get()
        shadowOf(BleTestRig.app).setComponentNameAndServiceForBindService(ComponentName(BleTestRig.app, BleService::class.java),
            service.onBind(Intent(BleTestRig.app, BleService::class.java)))
    }

    @After
    fun tearDown() {
        // The service is stopped before activities are destroyed newest first; runCatching lets
        // one failing destroy leave the rest to run, and the BLE rig is torn down last.
        BleControler.getBleConnectManager().stopService(BleService::class.java)
        opened.reversed().forEach { runCatching { it.destroy() } }
        BleModel.instance.disconnect()
        BleTestRig.tearDown()
    }

    /**
     * Unlike VehicleRoute.texts, hidden TextViews are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A whole-text match: "Red Racer" matches only a view whose entire text is that, unlike
     * VehicleRoute.shows.
     */
    private fun shows(activity: Activity, text: String) = text in texts(activity.window.decorView)

    private fun runUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Registers a rider, binds the vehicle with the given fields, and starts the app up to the home tab; the vehicle's
     * SIM service runs unless [simExpired] (the stand-in's default for a new vehicle).
     */
    private fun startApp(fields: String, simExpired: Boolean = false): MainActivity {
        val account = BaseAccountReq().apply { idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL }
        BackendStandIn.await(UserRepository.sendSmsCode(account))
        // Recorded right after the send, so enterNewCode can tell when the next code is allowed.
        codeSentAt = System.currentTimeMillis()
        BackendStandIn.await(UserRepository.registe(RegisteReq().apply {
            idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL; password = MD5Util.getMD5("secret-123")
            verifyCode = BackendStandIn.lastCode(email)
        }))
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Blue Tourer","energyType":"2","headLockState":"1"$fields}""")
        // The qualified name is needed because inside apply a bare vin would be the request's own
        // property.
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { vin = this@VehicleSettingsJobsTest.vin })).data?.retCode)
        if (!simExpired) BackendStandIn.serviceRuns("vin", vin)
        return launch()
    }

    /** The launcher, with the stored login, opens the home tab. */
    private fun launch(): MainActivity {
        // Same steps as VehicleRoute.startMain, but Main is built through open() so tearDown
        // destroys it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        return open(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /** Waits for the screen to start cls and builds it with the intent it sent. */
    private fun <T : Activity> follow(cls: Class<T>): Pair<T, Intent> {
        var intent: Intent? = null
        runUntil("${cls.simpleName} to start") {
            // Intents are popped from the application-wide queue until it is empty; ones for other
            // classes are consumed and dropped. Because the lambda repeats inside runUntil, a
            // start posted later is still caught.
            intent = generateSequence { shadowOf(BleTestRig.app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        // The intent is returned as well so a caller can hand a result back with receiveResult.
        return open(cls, intent!!) to intent!!
    }

    /** Clicks the home control cell labelled label (its icon holds the click). */
    private fun clickControl(main: MainActivity, label: String) {
        fun find(view: View): View? = when {
            view is TextView && view.id == R.id.name && view.text.toString() == label -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The timeout message lists every non-blank text on screen, so a missing label shows what
        // was there instead.
        runUntil("the control '$label' in ${texts(main.window.decorView).filter { it.isNotBlank() }}") {
            // the strip scrolls sideways: a rider swipes along it to the cell
            find(main.window.decorView) != null || run { main.findViewById<RecyclerView>(R.id.carControlls)?.let { it.scrollBy(maxOf(it.width, 1), 0) }; false }
        }
        (find(main.window.decorView)!!.parent as View).findViewById<View>(R.id.image).performClick()
    }

    /**
     * Null when no dialog of type D is showing; if several are, the last shown wins.
     */
    private inline fun <reified D : Dialog> dialog(): D? = ShadowDialog.getShownDialogs().filterIsInstance<D>().lastOrNull { it.isShowing }

    /** A distance as the screens show it in the rider's unit. */
    private fun distance(km: Double) = if (appUnit() == "mile") "${km2mile(km).saveTwo()} mi" else "${km.saveOne2()} km"

    /**
     * Null when the rider has no vehicle with this VIN, which is how the unbind test sees the
     * vehicle gone.
     */
    private fun backendVehicle(): Vehicle? = runBlocking { ApiManager.getInstance().vehicleService.vehicles(0) }.responseData?.firstOrNull { it.vin == vin }

    /** Sends a new code from the screen (the stand-in sends one per CODE_INTERVAL to an address) and types it in. */
    private fun enterNewCode(screen: Activity, send: Int, field: Int) {
        // CODE_INTERVAL is in seconds, hence the factor of 1000 against codeSentAt in
        // milliseconds.
        runUntil("the stand-in's code interval") { System.currentTimeMillis() > codeSentAt + BackendStandIn.CODE_INTERVAL * 1000 }
        val old = BackendStandIn.lastCode(email)
        screen.findViewById<View>(send).performClick()
        // Comparing with the code read before the click makes sure a newly sent code is typed, not
        // the registration one.
        runUntil("the code") { BackendStandIn.lastCode(email) != old }
        screen.findViewById<EditText>(field).setText(BackendStandIn.lastCode(email))
    }

    @Test
    fun networkUnlockAndRemoteAntiTheftLockGoThroughTheBackend() {
        // a new rider's SIM service has expired: the remote controls refuse
        val refused = startApp(""","vcuLockState":false,"functions":[{"type":1,"sign":2},{"type":2,"sign":5}]""", simExpired = true)
        clickControl(refused, refused.getString(R.string.title_vehicle_anti_theft))
        runUntil("the SIM-expired refusal") { ShadowToast.getTextOfLatestToast() == refused.getString(R.string.intelligent_service_has_expired) }
        VehicleRoute.screenshot(refused, "sim-expired-refusal", withToast = true)
        // with the SIM service set by the test, the same rider starts the app again
        BackendStandIn.serviceRuns("vin", vin)
        // A second Main is launched so the app starts again with the SIM service running.
        val main = launch()
        // Bluetooth is on but the vehicle is out of reach: the unlock offers to retry, then the network unlock
        clickControl(main, main.getString(R.string.unlock))
        // Three retries from the tip dialog precede the expected network unlock, which the test
        // then checks at the backend.
        repeat(3) {
            runUntil("the unlock tip") { dialog<NetworkUnlockTipDialog>() != null }
            Thread.sleep(700) // the cell takes one click per 600 ms
            dialog<NetworkUnlockTipDialog>()!!.findViewById<View>(R.id.tv_retry).performClick()
        }
        runUntil("the network unlock") { backendVehicle()?.headLockState == "0" }
        runUntil("unlocking on screen") { shows(main, main.getString(R.string.unlocking)) }

        clickControl(main, main.getString(R.string.title_vehicle_anti_theft))
        val (antiTheft) = follow(AntiTheftActivity::class.java)
        antiTheft.findViewById<View>(R.id.actionBt).performClick()
        // The request intent is kept because the result has to be handed back against it.
        val (verification, request) = follow(VerificationActivity::class.java)
        enterNewCode(verification, R.id.send_code, R.id.code_edit)
        verification.findViewById<View>(R.id.actionBt).performClick()
        runUntil("anti-theft on") { backendVehicle()?.vcuLockState == true }
        runUntil("the verification to finish") { verification.isFinishing }
        // The two screens were built separately, so Robolectric does not pass the result between
        // them; the test delivers verification's result code and intent to antiTheft by hand.
        shadowOf(antiTheft).receiveResult(request, shadowOf(verification).resultCode, shadowOf(verification).resultIntent)
        assertTrue(shows(antiTheft, antiTheft.getString(R.string.anti_theft_close)))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes one click per 500 ms
        antiTheft.findViewById<View>(R.id.actionBt).performClick()
        runUntil("anti-theft off") { backendVehicle()?.vcuLockState == false }
        runUntil("the open button") { shows(antiTheft, antiTheft.getString(R.string.anti_theft_open)) }
    }

    @Test
    fun powersTheVehicleOnThenOffOverTheNetwork() {
        val main = startApp(""","isSupport4GupDownPower":true,"functions":[{"type":1,"sign":8}]""")
        clickControl(main, main.getString(R.string.power_on))
        // The backend's kl field is expected to read "1" after power on and "0" after power off.
        runUntil("power on at the backend") { backendVehicle()?.kl == "1" }
        runUntil("power on on screen") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.power_on_successfully) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the cell takes one click per 600 ms
        clickControl(main, main.getString(R.string.power_off))
        runUntil("power off at the backend") { backendVehicle()?.kl == "0" }
        runUntil("power off on screen") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.power_off_successfully) }
    }

    @Test
    fun renamesThenUnbindsTheVehicle() {
        val main = startApp("")
        runUntil("the vehicle picture") { main.findViewById<View>(R.id.vehicleImg) != null }
        main.findViewById<View>(R.id.vehicleImg).performClick()
        val (garage) = follow(VehicleGarageActivity::class.java)
        runUntil("the garage") { shows(garage, "Blue Tourer") }

        garage.viewBind.vehicleInfoView.nameItem.root.performClick()
        val (rename) = follow(ModifyVehicleNameActivity::class.java)
        rename.findViewById<EditText>(R.id.content).setText("Red Racer")
        rename.findViewById<View>(R.id.actionBt).performClick()
        runUntil("the new name") { backendVehicle()?.vehicleName == "Red Racer" }
        runUntil("the new name in the garage") { shows(garage, "Red Racer") }

        garage.viewBind.btnUnbind.performClick()
        runUntil("the warning") { dialog<Dialog>()?.findViewById<View>(R.id.def_submit) != null }
        dialog<Dialog>()!!.findViewById<View>(R.id.def_submit).performClick()
        val (unbind) = follow(UnbindVehicleActivity::class.java)
        enterNewCode(unbind, R.id.sendCode, R.id.enterCode)
        unbind.findViewById<View>(R.id.actionBt).performClick()
        runUntil("the unbinding") { unbind.isFinishing }
        // backendVehicle is null once the rider's vehicle list no longer holds this VIN.
        assertEquals(null, backendVehicle())
        runUntil("the garage reloaded with no vehicle") { garage.vehicleAdapter.itemCount == 0 }
    }

    @Test
    fun setsPanelUnitsSpeedLimitAndResetsTheMaintenanceReminder() {
        val main = startApp(""","pinSetState":"1","functions":[{"type":2,"sign":21},{"id":21,"checked":1}]""")
        BackendStandIn.post("standin/rides", """{"vin":"$vin","rideMileage":120}""")
        // appUnit() is read from the server only after Main opens, so the distance strings below
        // are built only once it reads "km".
        runUntil("the rider's unit from the server") { appUnit() == "km" } // Main loads it after it opens
        clickControl(main, main.getString(R.string.setting_vehicle_home))
        val (settings) = follow(VehicleControllSettingActivity::class.java)
        runUntil("the settings") { shows(settings, settings.getString(R.string.speed_limit_adjustment)) }
        assertTrue(texts(settings.window.decorView).toString(), shows(settings, distance(2880.0))) // 3000 km between services, 120 ridden

        settings.findViewById<View>(R.id.meter_setting).performClick()
        val (panel) = follow(PannelSettingActivity::class.java)
        val mileage = panel.findViewById<View>(R.id.mileageSetting)
        runUntil("the mileage unit row") { panel.getString(R.string.meter_mile_unit) in texts(mileage) }
        mileage.findViewById<View>(R.id.switchView).performClick()
        // A mileageUnit of "2" is what the backend stores after the unit switch is flipped.
        runUntil("miles on the dashboard") { runBlocking { ApiManager.getInstance().vehicleService.vehicleSetInfo(backendVehicle()!!.vehicleId!!) }.responseData?.mileageUnit == "2" }

        settings.findViewById<View>(R.id.limit_speed_settings).performClick()
        val (limit) = follow(VehicleSpeedLimitSetActivity::class.java)
        runUntil("the speed limit settings") { shows(limit, "The vehicle will not go faster than the chosen speed.") }
        limit.findViewById<CompoundButton>(R.id.switchBt).performClick()
        runUntil("the limit on") { runBlocking { ApiManager.getInstance().vehicleService.vehicleSetInfo(backendVehicle()!!.vehicleId!!) }.responseData?.speedLimitSwitch == 1 }
        // Only rows currently attached to the list are searched, so a choice scrolled out of view
        // returns null.
        fun choice(label: String): View? = limit.findViewById<ViewGroup>(R.id.recyclerView).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { label in texts(it) } }
        runUntil("the speed choices") { choice("50 km/h") != null }
        choice("50 km/h")!!.performClick()
        runUntil("a 50 km/h limit") { runBlocking { ApiManager.getInstance().vehicleService.vehicleSetInfo(backendVehicle()!!.vehicleId!!) }.responseData?.speedLimitValue == 50 }
        // Choosing 50 km/h has to clear the 30 km/h selection.
        runUntil("50 km/h chosen on screen") { choice("50 km/h")!!.isSelected && !choice("30 km/h")!!.isSelected }

        settings.findViewById<View>(R.id.remaining_mileage).performClick()
        val (reminder) = follow(MaintenanceReminderActivity::class.java)
        assertEquals(distance(2880.0), reminder.findViewById<TextView>(R.id.edit_dis).text.toString())
        reminder.findViewById<View>(R.id.reast).performClick()
        runUntil("the reset question") { dialog<Dialog>()?.findViewById<View>(R.id.def_submit) != null }
        dialog<Dialog>()!!.findViewById<View>(R.id.def_submit).performClick()
        // The reset restores the full 3000 km interval, so 2880 km becomes 3000 km.
        runUntil("the reset reminder") { reminder.findViewById<TextView>(R.id.edit_dis).text.toString() == distance(3000.0) }
    }

    @Test
    fun theVehicleUseAlarmShowsWhatTheBackendStores() {
        val main = startApp("")
        clickControl(main, main.getString(R.string.setting_vehicle_home))
        val (settings) = follow(VehicleControllSettingActivity::class.java)
        runUntil("the settings") { shows(settings, settings.getString(R.string.vehicle_message_set)) }
        settings.findViewById<View>(R.id.notice_setting).performClick()
        val (alarms) = follow(VehicleNoticeSetEleActivity::class.java)
        val row = alarms.findViewById<View>(R.id.useVehicleSwitchGrp)
        // The row is hidden until the alarm settings load, so waiting for VISIBLE waits for the
        // backend's answer.
        runUntil("the vehicle-use row") { row.visibility == View.VISIBLE }
        // the backend keeps this alarm off until the rider turns it on
        assertFalse(alarms.findViewById<View>(R.id.useVehicleSwitch).findViewById<CompoundButton>(R.id.switchBt).isChecked)
    }

    @Test
    fun checksForAndStartsAnOtaUpdate() {
        val main = startApp("")
        runUntil("the vehicle picture") { main.findViewById<View>(R.id.vehicleImg) != null }
        main.findViewById<View>(R.id.vehicleImg).performClick()
        val (garage) = follow(VehicleGarageActivity::class.java)
        runUntil("the garage") { shows(garage, "Blue Tourer") }
        garage.viewBind.vehicleInfoView.otaItem.root.performClick()
        val (ota) = follow(OtaActivity::class.java)

        // read the notes for 10 s and tick the box, then check
        ota.findViewById<View>(R.id.confirmGrp).performClick()
        // Each runUntil round advances the looper 100 ms, so a 10 s wait takes about 100 rounds,
        // well inside the 20 s real deadline.
        runUntil("the upgrade button") { ota.findViewById<View>(R.id.ota_up_action).isEnabled }
        ota.findViewById<View>(R.id.ota_up_action).performClick()
        runUntil("the update list") { dialog<VehicleUpdateDialog>() != null }
        val update = dialog<VehicleUpdateDialog>()!!
        runUntil("the T-box entry") { "T-box 1.0.0 -> 2.0.0" in texts(update.window!!.decorView) }
        update.findViewById<View>(R.id.otaupaction).performClick()

        runUntil("the upgrade on screen") { shows(ota, ota.getString(R.string.the_new_version_is_being_upgraded)) }
        val id = backendVehicle()!!.vehicleId!!
        // otaStatus 1 is what the backend reports once the update has started.
        assertEquals(1, BackendStandIn.await(VehicleRepository.otaDetail(id)).data?.apiData?.otaStatus)
    }

    @Test
    fun runsACheckUpThatCountsTheAlarm() {
        val main = startApp(""","functions":[{"type":1,"sign":3}]""")
        BackendStandIn.post("standin/messages", """{"vin":"$vin","title":"Tilt alarm"}""")
        clickControl(main, main.getString(R.string.check_nresult))
        val (checkUp) = follow(VehicleCheckUpActivity::class.java)
        runUntil("the score") { checkUp.findViewById<View>(R.id.scoreGrp).visibility == View.VISIBLE }
        // With the one posted alarm, the expected score is 95 and one abnormal item.
        assertEquals("95", checkUp.findViewById<TextView>(R.id.score).text.toString())
        assertEquals(checkUp.getString(R.string.there_are_num_abnormality_items, "1"), checkUp.findViewById<TextView>(R.id.abnormalCount).text.toString())

        // the abnormal item's improvement tip opens the advice page the stand-in serves for it
        checkUp.findViewById<View>(R.id.abnormalGrp).performClick()
        val (abnormal) = follow(WatchAbnormalActivity::class.java)
        runUntil("the abnormal item") { shows(abnormal, "Tilt alarm") && abnormal.findViewById<View>(R.id.itemClick) != null }
        abnormal.findViewById<View>(R.id.itemClick).performClick()
        val (tips) = follow(ImproveTipsActivity::class.java)
        // Depth-first search for the first WebView under a view, null when there is none.
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        runUntil("the advice page") { web(tips.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val page = web(tips.window.decorView)!!
        // The page is fetched directly because Robolectric's WebView never loads it; the assertion
        // message shows the fetched page.
        val advice = URL(shadowOf(page).lastLoadedUrl).readText()
        assertTrue(advice, "Tilt alarm" in advice && "Have the vehicle checked by a dealer." in advice)
        // Robolectric's WebView renders nothing: the page, fetched above, is reported finished as the engine would
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        // VehicleRoute.shows is used here: it matches substrings of shown text only.
        runUntil("the page shown") { !VehicleRoute.shows(tips, "Loading") }
    }

    @Test
    fun theAdvicePageGetsTheCameraOnlyOnceTheRiderAllowsIt() {
        val main = startApp(""","functions":[{"type":1,"sign":3}]""")
        BackendStandIn.post("standin/messages", """{"vin":"$vin","title":"Tilt alarm"}""")
        clickControl(main, main.getString(R.string.check_nresult))
        val (checkUp) = follow(VehicleCheckUpActivity::class.java)
        runUntil("the abnormal items") { checkUp.findViewById<View>(R.id.scoreGrp).visibility == View.VISIBLE }
        checkUp.findViewById<View>(R.id.abnormalGrp).performClick()
        val (abnormal) = follow(WatchAbnormalActivity::class.java)
        runUntil("the abnormal item") { abnormal.findViewById<View>(R.id.itemClick) != null }
        abnormal.findViewById<View>(R.id.itemClick).performClick()
        val (tips) = follow(ImproveTipsActivity::class.java)
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        runUntil("the advice page") { web(tips.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val page = web(tips.window.decorView)!!

        // the page asks for the camera: nothing is granted until the rider allows the app's camera permission
        val granted = mutableListOf<List<String>>()
        // Each call hands the page's WebChromeClient a new camera request whose grant() records
        // the resources; deny() records nothing, so a refusal leaves granted unchanged.
        fun ask() = shadowOf(page).webChromeClient.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = Uri.parse(shadowOf(page).lastLoadedUrl)
            override fun getResources() = arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<out String>) { granted += resources.toList() }
            override fun deny() {}
        })
        ask()
        // Running posted work first lets any deferred handling of the request finish before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<List<String>>(), granted)
        // Granting CAMERA on the application's shadow stands for the rider allowing the
        // permission, and the same request is then asked again.
        shadowOf(BleTestRig.app).grantPermissions(android.Manifest.permission.CAMERA)
        ask()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)), granted)
    }
}
