package com.bralalor.ridesync.module.vehicle.youth

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ridesync.entity.resp.VehicleFunc
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bralalor.ble.frame.cf110.AddDeviceBean
import com.bralalor.ble.frame.cf110.FaultCodeBean
import com.bralalor.ble.service.BleModel
import com.bralalor.ble.service.BleModelYouth
import com.bralalor.ble.service.BleService
import com.bralalor.ble.service.BleTestRig
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.YouthFaultCodeList
import com.bralalor.ridesync.module.vehicle.VehicleRoute
import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.module.setting.AccountRoute
import com.bralalor.ridesync.module.setting.MessageSettingActivity
import com.bralalor.ridesync.module.setting.SettingActivity
import com.bralalor.ridesync.module.setting.SettingVehicleDialog
import com.bralalor.ridesync.module.vehicle.VehicleRoute.runUntil
import com.bralalor.ridesync.module.vehicle.VehicleRoute.shows
import com.bralalor.ridesync.module.vehicle.ble.BleControler
import com.bralalor.standin.vehicle.VehicleStandIn
import com.tencent.mmkv.MMKV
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
import java.time.Duration

/** A bound youth vehicle (HH40 key) from the home controls: its connection, fault codes, lock and speed limit screens. */
@RunWith(RobolectricTestRunner::class)
class YouthScreensJobsTest {
    /**
     * The last MAC byte is System.nanoTime() % 200 in hex, so it runs from 00 to C7; for example,
     * 1234567 % 200 = 167 gives "A7". The two fault codes are set before the key switches on, so
     * the first report the app files for the VIN is not empty.
     */
    private val hh40 = VehicleStandIn.hh40("C0:FF:EE:00:41:%02X".format((System.nanoTime() % 200).toInt())).apply { faultCodes = intArrayOf(0x2201, 0x0007) }

    @Before
    fun setUp() {
        VehicleRoute.pointAtStandIn()
        BleTestRig.setUp()
        val service = Robolectric.buildService(BleService::class.java).create().get()
        // The binder from this in-process service is registered for the BleService component, so
        // when the app binds that component it gets this instance's binder.
        shadowOf(BleTestRig.app).setComponentNameAndServiceForBindService(ComponentName(BleTestRig.app, BleService::class.java),
            service.onBind(Intent(BleTestRig.app, BleService::class.java)))
        hh40.switchOn(BleTestRig.app)
    }

    @After
    fun tearDown() {
        // The app's own stop runs first, then the key goes off and both BLE models are
        // disconnected before BleTestRig.tearDown.
        BleControler.getBleConnectManager().stopService(BleService::class.java)
        hh40.switchOff()
        BleModel.instance.disconnect()
        BleModelYouth.disconnected()
        BleTestRig.tearDown()
    }

    /**
     * Depth-first search in child order that tests a view before its children and returns the
     * first match, or null if no view matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** Taps the home control cell labelled [label] (its icon holds the click), scrolling the strip sideways to it. */
    @Suppress("UNCHECKED_CAST")
    private fun tapControl(main: MainActivity, label: String) {
        // index stays -1 until the adapter lists the label, and each pass looks the strip up again
        // before searching its data.
        var index = -1
        lateinit var strip: RecyclerView
        runUntil("the control '$label'") {
            strip = find(main.window.decorView) { it.id == R.id.carControlls } as RecyclerView
            // Matching on the adapter's data instead of drawn text finds cells that are not laid
            // out yet because they are off screen.
            index = (strip.adapter as BaseQuickAdapter<VehicleFunc, *>).data.indexOfFirst { it.name == label }
            index >= 0
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click debounce
        runUntil("the cell '$label' in the strip") {
            // a rider swipes along the strip towards the cell
            strip.findViewHolderForAdapterPosition(index) != null || run {
                // The direction comes from the first visible child's adapter position: target 2
                // with first 5 scrolls left by one strip width, and target 9 with first 0 scrolls
                // right. maxOf(width, 1) keeps the step above zero before the strip has a width.
                val first = strip.getChildAdapterPosition(strip.getChildAt(0))
                strip.scrollBy(if (index < first) -maxOf(strip.width, 1) else maxOf(strip.width, 1), 0); false
            }
        }
        // The click goes to the cell's R.id.image child, not to the item view.
        strip.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.image).performClick()
    }

    @Test
    fun aYouthVehiclesMessageSettingsOpenTheYouthScreen() {
        val youth = VehicleRoute.newVin("LBRYMS")
        VehicleRoute.registerWithVehicles(""""vin":"$youth","vehicleName":"E-Kid","typeOfProduct":2,"typeOfVehicle":"2","energyType":"2","functions":[{"type":2,"sign":3}]""",
            """"vin":"${VehicleRoute.newVin("LBRTMS")}","vehicleName":"Blue Tourer"""")
        val main = VehicleRoute.startMain()
        // Going to settings only after CacheVehicle holds the youth vehicle's functions avoids
        // tapping before that data is there.
        runUntil("the youth vehicle's functions") { CacheVehicle.vehicleFuncs(youth)?.isNotEmpty() == true }
        AccountRoute.openMine(main).requireView().findViewById<View>(R.id.setting).performClick()
        val settings = VehicleRoute.opened(main, SettingActivity::class.java)
        settings.findViewById<View>(R.id.noticeSet).performClick()
        val messages = VehicleRoute.opened(settings, MessageSettingActivity::class.java)
        val choose = messages.findViewById<View>(R.id.noticeMasterSwitch)
        runUntil("the vehicles' message settings") { choose.visibility == View.VISIBLE }
        // The picker opens once the rider's vehicles have loaded (before that the tap does nothing).
        runUntil("the vehicle picker") {
            // Each pass taps again and idles the main looper so a dialog fragment added by the tap
            // shows up before the check.
            choose.findViewById<View>(R.id.rl).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            messages.supportFragmentManager.fragments.any { it is SettingVehicleDialog }
        }
        val dialog = messages.supportFragmentManager.fragments.filterIsInstance<SettingVehicleDialog>().single().dialog!!.window!!.decorView
        // Starts at the text that begins with the vehicle name and a newline, then walks up
        // through parents to the first view with a click listener, which may be that text view
        // itself.
        generateSequence(find(dialog) { it is TextView && it.text.startsWith("E-Kid\n") }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val youthScreen = VehicleRoute.opened(messages, VehicleMessageSettingYouthActivity::class.java)
        // The "vin" extra must be the youth VIN, not the second bound vehicle's, to show the
        // picked row decided the screen.
        assertEquals(youth, youthScreen.intent.getStringExtra("vin"))
    }

    /** A four-wheel electric youth vehicle (Vehicle.youthType 1) bound to the rider, its HH40 key stored. */
    private fun bindYouthVehicle(): String {
        val vin = VehicleRoute.newVin("LBRYTH")
        // Stored under "youth_key_<vin>" before startMain, so the record exists when the home tab
        // comes up.
        MMKV.defaultMMKV().encode("youth_key_$vin", AddDeviceBean().apply { addressMac = hh40.mac; deviceName = hh40.name })
        // The speed sub-item gives normalMax 25, which bounds the speed-limit picker used later.
        VehicleRoute.registerWithVehicles(""""vin":"$vin","vehicleName":"E-Kid","typeOfProduct":2,"typeOfVehicle":"2","energyType":"2","functions":[
            {"type":1,"sign":1},{"type":1,"sign":4},{"type":1,"sign":7},{"type":0,"sign":1},
            {"type":2,"sign":2,"functionSubItem":{"vehicleSpeedScopeBo":{"normalMax":25,"powerMax":45}}}]""")
        return vin
    }

    /**
     * Null when nothing is filed under the VIN or the entry has no list; callers test with == true
     * or !! to match that.
     */
    private fun faults(vin: String) =
        MMKV.mmkvWithID("youth_mmkv_fault_code_id").decodeParcelable("youth_mmkv_fault_code_key_$vin", YouthFaultCodeList::class.java)?.codeList

    @Test
    fun theSosOfTheKeyRaisesAnAlertThatTheRiderCloses() {
        val vin = bindYouthVehicle()
        val main = VehicleRoute.startMain()
        // A non-empty fault list marks that the key has reported before SOS is pressed.
        runUntil("the key's first report") { faults(vin)?.isNotEmpty() == true }
        // The child presses SOS on the key: the alert opens over the app.
        hh40.pressSos()
        var opened: Intent? = null
        runUntil("the SOS alert") {
            // Each pass takes started intents from main until it meets the alert; firstOrNull
            // drops the other intents it passes.
            opened = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == WarnYouthDialogActivity::class.java.name }
            opened != null
        }

        // Its one button, "Confirm", shows on the 480x960 window and closes it.
        val alert = Robolectric.buildActivity(WarnYouthDialogActivity::class.java, opened).setup().get()
        assertEquals(alert.getString(R.string.vehicle_making_emergency_call), alert.findViewById<TextView>(R.id.tv_content).text.toString())
        val window = alert.window.decorView
        // Exact measure specs and layout give the views real sizes, so the width, height and
        // isShown checks below test a laid-out window and not zeros.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, 480, 960)
        val close = alert.findViewById<TextView>(R.id.tv_confirm)
        assertEquals(alert.getString(R.string.confirm), close.text.toString())
        assertTrue(close.isShown && close.width > 0 && close.height > 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click debounce
        close.performClick()
        // isFinishing turning true shows that the click closed the alert.
        assertTrue(alert.isFinishing)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theYouthScreensShowTheKeyAndFaultsAndTakeALockAndASpeedLimit() {
        val vin = bindYouthVehicle()
        val main = VehicleRoute.startMain()
        runUntil("the youth link") { BleModelYouth.isConnect() }

        tapControl(main, main.getString(R.string.connect_vehicle))
        val connect = VehicleRoute.opened(main, ConnectVehicleYouthActivity::class.java)
        runUntil("the connected key") { shows(connect, connect.getString(R.string.key_is_connected)) }

        // The lambda reads MMKV again on each call, so later checks see the list as stored at that
        // moment.
        val faults = { faults(vin) }
        runUntil("the fault codes") { faults()?.isNotEmpty() == true }
        tapControl(main, main.getString(R.string.fault_codes))
        val faultScreen = VehicleRoute.opened(main, FaultCodeYouthActivity::class.java)
        val rows = find(faultScreen.window.decorView) { it is RecyclerView } as RecyclerView
        // Waits until the adapter has as many rows as stored codes, then compares the titles in
        // order.
        runUntil("the fault list") { rows.adapter?.itemCount == faults()!!.size }
        assertEquals(faults()!!.map { it.title }, (rows.adapter as BaseQuickAdapter<FaultCodeBean, *>).data.map { it.title })

        tapControl(main, main.getString(R.string.locked))
        runUntil("the lock") { hh40.locked }

        // vehicle settings: the speed-limit row opens a picker of 1..normalMax; 20 km/h goes to the key
        tapControl(main, main.getString(R.string.setting_vehicle_home))
        val settings = VehicleRoute.opened(main, VehicleSettingYouthActivity::class.java)
        val row = find(settings.window.decorView) { it is TextView && it.text == settings.getString(R.string.max_speed_setting) }!!
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        (find(picker) { it is NumberPicker } as NumberPicker).value = 19
        find(picker) { it is TextView && it.text == settings.getString(R.string.sure) }!!.performClick()
        runUntil("the speed limit") { hh40.maxSpeed == 20 }
    }
}
