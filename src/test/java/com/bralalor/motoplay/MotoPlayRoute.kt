package com.bralalor.motoplay

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.motoplay.routes.MotoPlayMapActivity
import com.bralalor.motoplay.routes.MotoPlaySearchActivity
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.SplashActivity
import com.bralalor.ridesync.module.vehicle.motoplay.MotoPlayConnectActivity
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.UserRepository
import com.bralalor.ridesync.repository.VehicleRepository
import com.calnevio.lib.net.NetWorkManager
import com.calnevio.lib.util.MD5Util
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.ServerSocket
import java.time.Duration

/**
 * The rider's way into MotoPlay, as the app has it: a logged-in rider whose bound vehicle offers
 * MotoPlay (function type 1, sign 4) and carries its head unit's QR code starts the app, taps
 * MotoPlay in the vehicle controls on the home tab, and lands on the connect screen.
 */
object MotoPlayRoute {
    val app get() = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Opens a screen from the intent its caller started. */
    fun <T : Activity> open(cls: Class<T>, intent: Intent?): T = Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /** The rider leaves the app: the screens opened are closed, and their pollers and listeners stop with them. */
    fun leaveAll() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    /** Where the rider stands (downtown San Francisco, near the places of assets/places.json). */
    fun riderAt(lat: Double = 37.7793, lng: Double = -122.4193) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.NEARBY_WIFI_DEVICES)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setLocationEnabled(true)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    /** A QR code of a head unit that is not there (nothing listens on its port). */
    fun absentUnitQr(): String = "http://localhost:${ServerSocket(0).use { it.localPort }}/pxc?name=Absent&mac=02:00:00:00:00:09"

    fun idleUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // the app's clock keeps pace with the wait
            Thread.sleep(20)
        }
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Starts the app with the rider logged in and the vehicle bound; taps MotoPlay; returns the connect screen's intent. */
    fun tapMotoPlayInVehicleControls(qr: String): Intent {
        System.setProperty("ridesync.baseUrl", BackendStandIn.baseUrl)
        ApiManager.getInstance().remakeAllService()
        NetWorkManager.getInstance().setToken(UserInfoManage)
        val email = "rider${System.nanoTime()}@test.example"
        BackendStandIn.await(UserRepository.sendSmsCode(BaseAccountReq().apply { idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL }))
        BackendStandIn.await(UserRepository.registe(RegisteReq().apply {
            idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL; password = MD5Util.getMD5("secret-123")
            verifyCode = BackendStandIn.lastCode(email)
        }))
        val vin = "LBRMOTO" + System.nanoTime().toString().takeLast(10)
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Blue Tourer","qrInf":"$qr",
            "functions":[{"id":4,"type":1,"sign":4,"name":"MotoPlay"}]}""")
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)

        val splash = open(SplashActivity::class.java, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        val main = open(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
        val label = app.getString(com.bralalor.ridesync.R.string.moto_play)
        var cell: TextView? = null
        idleUntil("the MotoPlay control") { cell = findText(main.window.decorView, label); cell != null }
        (cell!!.parent as View).findViewById<View>(com.bralalor.ridesync.R.id.image).performClick()
        var next: Intent? = null
        idleUntil("the connect screen") { next = shadowOf(main).nextStartedActivity; next != null }
        assertEquals(MotoPlayConnectActivity::class.java.name, next!!.component!!.className)
        return next!!
    }

    /** The map screen from the intent its caller started, with the Navigation terms accepted as the rider does. */
    fun openMap(intent: Intent): MotoPlayMapActivity {
        assertEquals(MotoPlayMapActivity::class.java.name, intent.component!!.className)
        val map = open(MotoPlayMapActivity::class.java, intent)
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
            ?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        return map
    }

    /** From the app's start to the map, through the connect screen's "enter map" (no head unit about). */
    fun enterMap(): MotoPlayMapActivity {
        riderAt()
        val connect = open(MotoPlayConnectActivity::class.java, tapMotoPlayInVehicleControls(absentUnitQr()))
        connect.findViewById<View>(com.bralalor.ridesync.R.id.rightTxt).performClick()
        return openMap(shadowOf(connect).nextStartedActivity)
    }

    /** Searches from the map's search bar, picks the first place found and hands it back to the map. */
    fun pickPlace(map: MotoPlayMapActivity, query: String) {
        map.findViewById<View>(R.id.ll_rides_header).performClick()
        val request = shadowOf(map).nextStartedActivityForResult.intent
        val search = open(MotoPlaySearchActivity::class.java, request)
        search.findViewById<EditText>(R.id.et).setText(query)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val list = search.findViewById<RecyclerView>(R.id.rv)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 960)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(map).receiveResult(request, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
