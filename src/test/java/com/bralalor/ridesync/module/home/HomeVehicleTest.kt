package com.bralalor.ridesync.module.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralalor.ridesync.MainActivity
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
    }
}
