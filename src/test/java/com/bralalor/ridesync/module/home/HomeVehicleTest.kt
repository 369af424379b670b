package com.bralalor.ridesync.module.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.SplashActivity
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.UserRepository
import com.bralalor.ridesync.repository.VehicleRepository
import com.calnevio.lib.net.NetWorkManager
import com.calnevio.lib.util.MD5Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A logged-in rider with a bound vehicle starts the app and sees that vehicle on the home tab. */
@RunWith(RobolectricTestRunner::class)
class HomeVehicleTest {
    @Before
    fun pointAtStandIn() {
        System.setProperty("ridesync.baseUrl", BackendStandIn.baseUrl)
        ApiManager.getInstance().remakeAllService()
        NetWorkManager.getInstance().setToken(UserInfoManage)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startWithABoundVehicleShowsItOnTheHomeTab() {
        val email = "rider${System.nanoTime()}@test.example"
        val account = BaseAccountReq().apply { idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL }
        BackendStandIn.await(UserRepository.sendSmsCode(account))
        BackendStandIn.await(UserRepository.registe(RegisteReq().apply {
            idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL; password = MD5Util.getMD5("secret-123")
            verifyCode = BackendStandIn.lastCode(email)
        }))
        val vin = "LBRHOME" + System.nanoTime().toString().takeLast(10)
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Blue Tourer"}""")
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val deadline = System.currentTimeMillis() + 15_000
        while ("Blue Tourer" !in texts(main.window.decorView)) {
            check(System.currentTimeMillis() < deadline) { "the vehicle never appeared: ${texts(main.window.decorView).filter { it.isNotBlank() }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // On a 480x960 phone window the vehicle's name and the five bottom tabs are on screen, not squeezed to nothing.
        val window = main.window.decorView
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, 480, 960)
        for (id in listOf(R.id.vehicleName, R.id.homeGrp, R.id.ridesGrp, R.id.hallGrp, R.id.consultGrp, R.id.mineGrp)) {
            val view = main.findViewById<View>(id)
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue(main.resources.getResourceEntryName(id), view.isShown && view.height > 0 && at[1] + view.height <= 960)
        }
    }
}
