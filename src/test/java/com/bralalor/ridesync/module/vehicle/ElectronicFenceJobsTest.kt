/*
 * The test walks a rider from the home tab through vehicle settings to the electric fence list,
 * then adds a fence, switches it off and on, and deletes it. After each screen action it reads the
 * fence list straight from BackendStandIn over HTTP and checks what was stored. setUp points the
 * app at BackendStandIn and grants location permissions before any activity is built. The helpers
 * find views by a predicate and force a RecyclerView to lay out its rows. The test prepares the
 * rider, vehicle, place and rider location before starting Main, then waits with idleUntil because
 * saves and switches land asynchronously.
 */
package com.bralalor.ridesync.module.vehicle

import android.Manifest
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.ridesync.App
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.setting.AccountRoute
import com.bralalor.ridesync.module.setting.AccountRoute.follow
import com.bralalor.ridesync.module.setting.AccountRoute.idleUntil
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.VehicleRepository
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Electric fences from the app's start: home -> vehicle settings -> fences, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ElectronicFenceJobsTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric made
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AccountRoute.pointAtStandIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Each call opens a new GET on the fence list for App.currentVehicle's id, with the stored
     * login token as the "token" header, and returns the body's "data" array, so it can be polled
     * inside idleUntil. The !! throws if no vehicle is current yet.
     */
    private fun fences(): JsonArray = (URL(BackendStandIn.baseUrl +
        "fuel-vehicle/servervehicle/app/electricFence/list?vehicleId=${App.currentVehicle!!.vehicleId}").openConnection() as HttpURLConnection).run {
        setRequestProperty("token", UserInfoManage.getToken())
        inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject }["data"].asJsonArray
    }

    /**
     * Depth-first and pre-order: the view itself is tested before its children, the first match
     * wins, and a non-matching leaf gives null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView only attaches row views after a measure and layout pass; 480 px exactly
        // by at most 1600 px binds as many rows as fit, so the result holds the visible rows, not
        // every adapter item.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun addSwitchOffAndDeleteAFence() {
        AccountRoute.register(AccountRoute.newEmail())
        // Eight prefix characters plus the last nine digits of nanoTime give a 17-character VIN
        // that differs from run to run.
        val vin = "LBRFENCE" + System.nanoTime().toString().takeLast(9)
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Fence Tourer","tBoxState":0}""")
        // A retCode of "0" is what the test takes as a successful bind; anything else stops the
        // test here.
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)
        // The rider stands by a known place; the new fence centres on the rider.
        val place = "Harbour Gate $vin"
        // The place sits at the same coordinates as the rider's location set on the next line,
        // which is why the stored address is later expected to start with "Harbour Gate".
        BackendStandIn.post("standin/places", """{"name":"$place","longitude":-21.9426,"latitude":64.1466,"context":["Reykjavik"]}""")
        MapBoxUtils.personLocation = Location("gps").apply { longitude = -21.9426; latitude = 64.1466 }

        val main: MainActivity = AccountRoute.startMain()
        val label = app.getString(R.string.setting_vehicle_home)
        idleUntil("the control '$label'") { find(main.window.decorView) { it is TextView && it.id == R.id.name && it.text.toString() == label } != null }
        (find(main.window.decorView) { it is TextView && it.id == R.id.name && it.text.toString() == label }!!.parent as View).findViewById<View>(R.id.image).performClick()
        val settings = follow(main, VehicleControllSettingActivity::class.java)
        settings.findViewById<View>(R.id.electronicFence).performClick()
        // Under Robolectric the click only records the intent; building from it gives the real
        // list screen, and the controller is kept so the list can be paused and resumed later.
        val listController = Robolectric.buildActivity(ElectronicFenceListActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        val listScreen = listController.get()

        // add: the plus in the title bar opens the map; the fence takes the map's centre and radius
        listScreen.findViewById<View>(R.id.rightImg).performClick()
        val detail = follow(listScreen, ElectronicFenceDetailActivity::class.java)
        // Saving is held back until radiusTv is filled, which the detail screen does from the map.
        idleUntil("the fence radius from the map") { detail.findViewById<TextView>(R.id.radiusTv).text.isNotEmpty() }
        detail.findViewById<EditText>(R.id.fenceName).setText("Harbour")
        detail.findViewById<View>(R.id.saveElecFence).performClick()
        idleUntil("the fence to be saved") { detail.isFinishing }
        // single() fails if the save stored no fence or more than one; state "0" is later paired
        // with a checked switch and "1" with an unchecked one.
        val stored = fences().single().asJsonObject
        assertEquals("Harbour", stored["rideRangeName"].asString)
        assertEquals("0.5", stored["radius"].asString)
        assertEquals("0", stored["state"].asString)
        assertEquals(true, stored["address"].asString.startsWith("Harbour Gate"))

        // back on the list, the fence shows switched on; switching it off and on again is stored
        listController.pause().resume()
        val list = listScreen.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("the fence row") { rows(list).any { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Harbour" } }
        val row = rows(list).single()
        val switch = row.findViewById<Switch>(R.id.switchBt)
        assertEquals(true, switch.isChecked)
        switch.performClick()
        idleUntil("the fence switched off") { fences().single().asJsonObject["state"].asString == "1" }
        // The row is looked up again rather than reusing `row`, so a view rebound after the first
        // toggle is still the one clicked.
        rows(list).single().findViewById<Switch>(R.id.switchBt).performClick()
        idleUntil("the fence switched on again") { fences().single().asJsonObject["state"].asString == "0" }

        // delete after confirming
        rows(list).single().findViewById<View>(R.id.delete).performClick()
        AccountRoute.confirmDialog()
        idleUntil("the fence deleted") { fences().size() == 0 }
        // Attached views without R.id.name do not count, so an empty-state view left in the list
        // still passes.
        idleUntil("the row removed") { rows(list).none { it.findViewById<TextView>(R.id.name) != null } }
    }
}
