package com.bralalor.ridesync.module.mine

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.bralalor.ridesync.R
import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.mine.scan.BindScanActivity
import com.bralalor.ridesync.module.mine.scan.ScanActivity
import com.bralalor.oilmoto.ui.scan.ScanSuccessActivity
import com.bralalor.ridesync.module.setting.AccountRoute
import com.bralalor.ridesync.module.setting.AccountRoute.follow
import com.bralalor.ridesync.module.setting.AccountRoute.idleUntil
import com.bralalor.ridesync.module.setting.BindDeviceActivity
import com.bralalor.ridesync.module.setting.BindVehicleActivity
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.VehicleRepository
import com.google.gson.JsonParser
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The "me" tab's jobs of a logged-in rider, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AccountRoute.pointAtStandIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    }

    private fun toastIs(res: Int) = idleUntil("toast ${app.getString(res)}") { ShadowToast.getTextOfLatestToast() == app.getString(res) }

    private fun authedGet(path: String) = (URL(BackendStandIn.baseUrl + path).openConnection() as HttpURLConnection).run {
        setRequestProperty("token", UserInfoManage.getToken())
        inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject }
    }

    private fun newVin() = "LBRMINE" + System.nanoTime().toString().takeLast(10)

    @Test
    fun changeNicknameAndAvatarStoresBoth() {
        AccountRoute.register(AccountRoute.newEmail())
        val main = AccountRoute.startMain()
        AccountRoute.openMine(main).requireView().findViewById<View>(R.id.headGrp).performClick()
        val screen = follow(main, ModifyUserInfoActivity::class.java)

        screen.findViewById<View>(R.id.head).performClick()
        // PictureSelector's own gallery is third-party UI: the chosen, cropped file is handed to the
        // screen's result callback as the picker would.
        val picture = File.createTempFile("avatar", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        idleUntil("the picker") { SelectorProviders.getInstance().selectorConfig.onResultCallListener != null }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { cutPath = picture.path; path = picture.path }))
        val headUrl = ModifyUserInfoActivity::class.java.getDeclaredField("headUrl").apply { isAccessible = true }
        idleUntil("the avatar upload") { headUrl.get(screen) != null }

        screen.findViewById<View>(R.id.nickNameV).findViewById<EditText>(R.id.input).setText("Night Rider")
        screen.findViewById<View>(R.id.actionBt).performClick()

        toastIs(R.string.user_information_modified_successfully)
        val stored = AccountRoute.storedUser()
        assertEquals("Night Rider", stored["nickName"].asString)
        val photo = URL(stored["photo"].asString).openStream().use { it.readBytes() }
        assertArrayEquals(picture.readBytes(), photo)
    }

    @Test
    fun bindAVehicleByItsFrameNumber() {
        AccountRoute.register(AccountRoute.newEmail())
        val vin = newVin()
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Red Scrambler"}""")
        val main = AccountRoute.startMain()
        AccountRoute.openMine(main).requireView().findViewById<View>(R.id.addVehicles).performClick()
        val bind = follow(main, BindVehicleActivity::class.java)

        bind.findViewById<EditText>(R.id.vehicleCode).setText(vin)
        bind.findViewById<View>(R.id.ll).performClick()
        bind.findViewById<View>(R.id.continueBt).performClick()

        toastIs(R.string.binding_successful)
        assertEquals(true, bind.isFinishing)
        val mine = authedGet("fuel-vehicle/servervehicle/app/vehicle/mine")["data"].asJsonArray
        assertEquals(listOf(vin), mine.map { it.asJsonObject["vin"].asString })
    }

    @Test
    fun bindATboxByScanningItsCode() {
        AccountRoute.register(AccountRoute.newEmail())
        val vin = newVin()
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Grey Adventure"}""")
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)
        AccountRoute.startMain()
        idleUntil("the vehicle to be current") { CacheVehicle.vehicle()?.vin == vin }

        // The vehicle's web page opens this screen through its JavaScript bridge (WebFragment), which
        // Robolectric's WebView doesn't run: started with the intent that bridge builds.
        val device = Robolectric.buildActivity(BindDeviceActivity::class.java).setup().get()
        device.findViewById<View>(R.id.scanIm).performClick()
        val scanIntent = shadowOf(device).nextStartedActivityForResult
        assertEquals(BindScanActivity::class.java.name, scanIntent.intent.component!!.className)
        val scanner = Robolectric.buildActivity(BindScanActivity::class.java, scanIntent.intent).setup().get()

        // The camera is a device: the Huawei scan stand-in reads the code from its input field.
        val code = System.nanoTime().toString().takeLast(15).padStart(15, '8')
        find(scanner.window.decorView, "scan_input").let { (it as EditText).setText(code) }
        find(scanner.window.decorView, "scan_button").performClick()
        assertEquals(true, scanner.isFinishing)
        shadowOf(device).receiveResult(scanIntent.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals(code, device.findViewById<EditText>(R.id.numberEt).text.toString())

        device.findViewById<View>(R.id.bindBt).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBind).performClick()

        toastIs(R.string.bind_success)
        val stored = authedGet("fuel-vehicle/servervehicle/app/vehicle/mine")["data"].asJsonArray.single().asJsonObject
        assertEquals(code, stored["tboxNumber"].asString)
    }

    @Test
    fun scanningASignInCodeOpensItsConfirmationAndSignsTheWebPageIn() {
        AccountRoute.register(AccountRoute.newEmail())
        val code = BackendStandIn.post("standin/qrlogin", "{}")["data"].asJsonObject // the code a web page shows
        val main = AccountRoute.startMain()
        shadowOf(app).checkActivities(true) // as on a phone, only the manifest's screens start
        AccountRoute.openMine(main).requireView().findViewById<View>(R.id.scan).performClick()
        val scanner = follow(main, ScanActivity::class.java)
        (find(scanner.window.decorView, "scan_input") as EditText).setText(code["qr"].asString)
        find(scanner.window.decorView, "scan_button").performClick()

        val confirm = follow(scanner, ScanSuccessActivity::class.java)
        fun button(view: View, text: String): Button? = (view as? Button)?.takeIf { it.text == text }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it), text) } }
        button(confirm.window.decorView, app.getString(R.string.sure))!!.performClick()
        idleUntil("the web page signed in") {
            BackendStandIn.get(BackendStandIn.baseUrl + "standin/qrlogin?qrToken=" + code["qrToken"].asString)["data"].asString == "confirmed"
        }
        idleUntil("the confirmation closed") { confirm.isFinishing }
    }

    private fun find(view: View, description: String): View =
        if (view.contentDescription == description) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { runCatching { find(g.getChildAt(it), description) }.getOrNull() } }
            ?: error("no view $description")
}
