package com.bralalor.ridesync.repository

import android.app.Application
import com.bralalor.ridesync.entity.req.AddElectFenceReq
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.entity.req.ClearMsgReq
import com.bralalor.ridesync.entity.req.LoginReq
import com.bralalor.ridesync.entity.req.MapPayReq
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.entity.req.SwitchElectricFenceReq
import com.bralalor.ridesync.entity.resp.BindVehicleRsp
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.teamride.bean.MapOrderConfirmReq
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.calnevio.lib.IToken
import com.calnevio.lib.bean.TokenInfoBean
import com.calnevio.lib.net.NetWorkManager
import com.calnevio.lib.net.ResultState
import com.calnevio.lib.net.Status
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.util.AESEncryptUtil
import com.calnevio.lib.util.MD5Util
import com.google.gson.Gson
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.bralalor.ridesync.repository.BackendStandIn.await
import com.bralalor.ridesync.repository.BackendStandIn.awaitState

/** The repositories through the real Retrofit services against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryStandInTest {
    private val password = MD5Util.getMD5("secret-123")
    private lateinit var email: String

    @Before
    fun pointAtStandIn() {
        System.setProperty("ridesync.baseUrl", BackendStandIn.baseUrl)
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        ApiManager.getInstance().remakeAllService()
        NetWorkManager.getInstance().setToken(UserInfoManage)
        email = "rider${System.nanoTime()}@test.example"
    }

    private fun account(idcard: String = email) = BaseAccountReq().apply { this.idcard = idcard; idcardType = BaseAccountReq.TYPE_EMAIL }

    private fun register(code: String? = null): com.calnevio.lib.net.LoadResource<com.calnevio.lib.bean.LoginResp> {
        assertEquals("0", await(UserRepository.sendSmsCode(account())).data?.retCode)
        val req = RegisteReq().apply { idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL; password = this@RepositoryStandInTest.password }
        req.verifyCode = code ?: BackendStandIn.lastCode(email)
        return await(UserRepository.registe(req))
    }

    private fun login(pass: String): ResultState<LoginBean?> {
        val vm = UserViewModel(RuntimeEnvironment.getApplication())
        vm.login(LoginReq().apply { idcard = email; password = pass })
        return awaitState(vm.loginLD)
    }

    private fun newVehicle(): String {
        val vin = "LBRTEST" + System.nanoTime().toString().takeLast(10)
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Test bike"}""")
        return vin
    }

    private fun bind(vin: String): String {
        val reply = await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin }))
        val rsp = Gson().fromJson(AESEncryptUtil.decryptData(reply.data!!.apiData as String), BindVehicleRsp::class.java)
        assertEquals(1, rsp.successBind)
        return await(VehicleRepository.getVehicles(1)).data!!.apiData!!.first { it.vin == vin }.vehicleId!!
    }

    @Test
    fun registerWithCodeThenLogInAndLoadTheUserInfo() {
        val registered = register()
        assertEquals("0", registered.data?.retCode)
        assertTrue(UserInfoManage.getToken()!!.isNotEmpty())
        assertTrue(login(password) is ResultState.Success)
        val info = await(UserRepository.getUserInfo())
        assertEquals(Status.SUCCESS, info.status)
        assertEquals(email, info.data?.apiData?.email)
    }

    @Test
    fun wrongPasswordIsRefused() {
        register()
        val login = login(MD5Util.getMD5("wrong"))
        assertEquals("1002", (login as ResultState.Error).error.code)
    }

    @Test
    fun expiredCodeIsRefused() {
        assertEquals("0", await(UserRepository.sendSmsCode(account())).data?.retCode)
        val code = BackendStandIn.lastCode(email)
        Thread.sleep(BackendStandIn.CODE_TTL * 1000L + 500)
        val req = RegisteReq().apply { idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL; password = this@RepositoryStandInTest.password; verifyCode = code }
        assertEquals("1005", await(UserRepository.registe(req)).data?.retCode)
    }

    @Test
    fun requestWithAnUnknownTokenIsAnsweredWith401() {
        var expired = false
        NetWorkManager.getInstance().setToken(object : IToken {
            override fun getToken() = "not-a-token"
            override fun getUserId(): String? = null
            override fun loginExpired() { expired = true }
            override fun loginByOther() {}
            override fun updateToken(token: TokenInfoBean) {}
        })
        assertEquals(Status.ERROR, await(UserRepository.getUserInfoNoNeedToDb()).status)
        assertTrue(expired)
    }

    @Test
    fun bindVehicleReadAndMarkMessagesThenUnbind() {
        register()
        val vin = newVehicle()
        val vehicleId = bind(vin)
        val system = await(VehicleRepository.getMessagerecord(1, 20, "1003")).data!!.apiData!!
        assertTrue(system.list.any { it.vin == vin && !it.read })
        assertTrue(await(VehicleRepository.getMessagerecordRedDot()).data!!.apiData!!.isRedDot)
        await(VehicleRepository.markRead(ClearMsgReq().apply { typeList = arrayListOf("1003") }))
        assertFalse(await(VehicleRepository.getMessagerecordRedDot()).data!!.apiData!!.isRedDot)

        assertEquals("0", await(UserRepository.sendSmsCode(account())).data?.retCode)
        val unbound = await(VehicleRepository.unbindVehicle(vehicleId, BackendStandIn.lastCode(email), BaseAccountReq.TYPE_EMAIL))
        assertEquals("0", unbound.data?.retCode)
        assertTrue(await(VehicleRepository.getVehicles(1)).data!!.apiData!!.none { it.vin == vin })
    }

    @Test
    fun electricFencesAreAddedSwitchedEditedAndDeleted() {
        register()
        val vehicleId = bind(newVehicle())
        val fence = AddElectFenceReq().apply {
            this.vehicleId = vehicleId; rideRangeName = "Home"; latitude = 48.1; longitude = 11.5; radius = "2"; scalingRatio = 14.0
        }
        assertEquals("0", await(VehicleRepository.addElectricFences(fence)).data?.retCode)
        val added = await(VehicleRepository.getElectricFences(vehicleId)).data!!.apiData!!.single()
        assertEquals("0", added.state)
        await(VehicleRepository.switchElectricFences(SwitchElectricFenceReq().apply { id = added.id; state = SwitchElectricFenceReq.UNUSE }))
        fence.id = added.id
        fence.radius = "5"
        await(VehicleRepository.updateElectricFences(fence))
        val changed = await(VehicleRepository.getElectricFences(vehicleId)).data!!.apiData!!.single()
        assertEquals("1", changed.state)
        assertEquals(5.0, changed.radius!!, 0.0)
        fence.radius = "0"
        assertEquals("400", await(VehicleRepository.updateElectricFences(fence)).data?.retCode)
        await(VehicleRepository.delElectricFences(added.id!!))
        assertTrue(await(VehicleRepository.getElectricFences(vehicleId)).data!!.apiData!!.isEmpty())
    }

    @Test
    fun rideHistoryReportedByTheTboxIsListedAndDeleted() {
        register()
        val vin = newVehicle()
        val vehicleId = bind(vin)
        val query = mapOf("vehicleId" to vehicleId, "pageStart" to "1", "pageSize" to "20")
        assertTrue(await(VehicleRepository.getRideHistorys(query)).data!!.apiData!!.isEmpty())
        BackendStandIn.post("standin/rides", """{"vin":"$vin","rideMileage":23.4,"maxSpeed":88}""")
        val ride = await(VehicleRepository.getRideHistorys(query)).data!!.apiData!!.single()
        assertEquals(23.4, ride.rideMileage, 0.001)
        assertEquals(88.0, await(VehicleRepository.getRideHistoryDetail(ride.id)).data!!.apiData!!.maxSpeed!!, 0.0)
        await(VehicleRepository.deleteRideHistoryDetail(ride.id))
        assertTrue(await(VehicleRepository.getRideHistorys(query)).data!!.apiData!!.isEmpty())
    }

    @Test
    fun gatesAnswerAsForAnUnpaidUser() {
        register()
        val trial = UserRepository.getRidesFreeConfig().blockingFirst().apiData!!
        assertTrue(trial.hasPay)   // the rides map is charged: the app shows its trial/expiry gate
        assertTrue(trial.hasTrial && !trial.hasExpire)
        assertEquals(30L, trial.remainingDays)
        val order = await(VehicleRepository.mapOrder(MapPayReq().apply { amount = 399; mapPaySetDetailId = "M1"; payType = "1" }))
        assertTrue(order.data!!.apiData!!.clientSecret!!.isNotEmpty())
        val confirm = await(VehicleRepository.mapOrderConfirm(MapOrderConfirmReq("1", order.data!!.apiData!!.clientSecret)))
        assertEquals("3001", confirm.data?.retCode)
        assertEquals("UNPAID", await(VehicleRepository.mapOrderRecordList(1)).data!!.apiData!!.list!!.single().payState)
    }
}
