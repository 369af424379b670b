/*
 * Drives the me tab of a freshly registered rider through the app's screens against the backend:
 * profile edit, binding a vehicle by frame number or by T-box code, the video guides, confirming a
 * scanned login code, and a vehicle that needs Bluetooth pairing. Tests seed vehicles, videos and
 * login codes through the backend's standin endpoints, act through views and clicks, and most read
 * back what the backend stored. AccountRoute supplies registration, the main screen, the me tab,
 * following a started screen and the idleUntil polling. Parts that cannot run here, the picture
 * picker, the camera and the web bridge, are bypassed by handing in their results or by building
 * their screen directly.
 */
package com.bralalor.ridesync.module.mine

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.bluetooth.BluetoothAdapter
import com.bralalor.oilmoto.ui.scan.ScanSuccessActivity
import com.bralalor.ridesync.module.mine.scan.ScanActivity
import com.bralalor.ridesync.module.setting.BindVehicleScanBtActivity
import com.bralalor.ridesync.module.vehicle.ble.BleControler
import com.bralalor.ridesync.R
import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.mine.scan.BindScanActivity
import com.bralalor.ridesync.module.setting.AccountRoute
import com.bralalor.ridesync.module.setting.AccountRoute.follow
import com.bralalor.ridesync.module.setting.AccountRoute.idleUntil
import com.bralalor.ridesync.module.setting.BindDeviceActivity
import com.bralalor.ridesync.module.setting.BindVehicleActivity
import com.bralalor.ridesync.module.setting.VideoGuideDetailActivity
import com.bralalor.ridesync.module.setting.VideoGuideListActivity
import com.bralalor.ridesync.module.setting.VideoGuideListFragment
import com.bralalor.ridesync.module.vehicle.VehicleRoute
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.VehicleRepository
import com.bralalor.ridesync.widget.JZVideoPlayer
import cn.jzvd.JZMediaSystem
import com.google.gson.JsonParser
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The "me" tab's jobs of a logged-in rider, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Before each test the app's calls go to the backend and the camera and picture
        // permissions are granted, so the picker and scan screens start without a prompt.
        AccountRoute.pointAtStandIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    }

    @After
    fun tearDown() = BleControler.unregisterBroadcastReceivers() // a bound vehicle's home tab registered it on this test's application

    /**
     * Waits until the latest toast's text equals the string resource.
     */
    private fun toastIs(res: Int) = idleUntil("toast ${app.getString(res)}") { ShadowToast.getTextOfLatestToast() == app.getString(res) }

    /**
     * A GET on the backend with the stored login token in the token header; an HTTP error status
     * or a body that is not a JSON object throws.
     */
    private fun authedGet(path: String) = (URL(BackendStandIn.baseUrl + path).openConnection() as HttpURLConnection).run {
        setRequestProperty("token", UserInfoManage.getToken())
        inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject }
    }

    /**
     * LBRMINE plus the last ten digits of nanoTime, 17 characters, differing between calls.
     */
    private fun newVin() = "LBRMINE" + System.nanoTime().toString().takeLast(10)

    @Test
    fun changeNicknameAndAvatarStoresBoth() {
        AccountRoute.register(AccountRoute.newEmail())
        val main = AccountRoute.startMain()
        // The head group of the me tab opens the profile edit screen.
        AccountRoute.openMine(main).requireView().findViewById<View>(R.id.headGrp).performClick()
        val screen = follow(main, ModifyUserInfoActivity::class.java)

        screen.findViewById<View>(R.id.head).performClick()
        // PictureSelector's own gallery is third-party UI: the chosen, cropped file is handed to the
        // screen's result callback as the picker would.
        val picture = File.createTempFile("avatar", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The screen sets the result listener when it opens the picker; handing in the file before
        // that would find nothing to call.
        idleUntil("the picker") { SelectorProviders.getInstance().selectorConfig.onResultCallListener != null }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { cutPath = picture.path; path = picture.path }))
        // headUrl is private; read by reflection, it turns non-null once the avatar upload has
        // returned.
        val headUrl = ModifyUserInfoActivity::class.java.getDeclaredField("headUrl").apply { isAccessible = true }
        idleUntil("the avatar upload") { headUrl.get(screen) != null }

        // The nickname input is nested inside the nickNameV row.
        screen.findViewById<View>(R.id.nickNameV).findViewById<EditText>(R.id.input).setText("Night Rider")
        screen.findViewById<View>(R.id.actionBt).performClick()

        toastIs(R.string.user_information_modified_successfully)
        val stored = AccountRoute.storedUser()
        assertEquals("Night Rider", stored["nickName"].asString)
        // The stored photo URL serves exactly the bytes of the picked PNG.
        val photo = URL(stored["photo"].asString).openStream().use { it.readBytes() }
        assertArrayEquals(picture.readBytes(), photo)
    }

    @Test
    fun bindAVehicleByItsFrameNumber() {
        AccountRoute.register(AccountRoute.newEmail())
        val vin = newVin()
        // Seeds a vehicle that the backend knows by this frame number.
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Red Scrambler"}""")
        val bind = bindByFrameNumber(vin)

        // A known frame number binds with a success toast and closes the bind screen.
        toastIs(R.string.binding_successful)
        assertEquals(true, bind.isFinishing)
        // The rider's vehicle list now holds only this frame number.
        val mine = authedGet("fuel-vehicle/servervehicle/app/vehicle/mine")["data"].asJsonArray
        assertEquals(listOf(vin), mine.map { it.asJsonObject["vin"].asString })
    }

    @Test
    fun aPublishedVideoGuideOpens() {
        AccountRoute.register(AccountRoute.newEmail())
        // the editors put the guide's clip (the app's one-second clip) and its cover (one plain colour) in the content store and publish them
        fun store(name: String, bytes: ByteArray) = authedGet("fuel-user/serveruser/sys/oss/s3/SignedUrl?fileName=$name")["data"].asJsonObject.also { s ->
            (URL(s["signedUrl"].asString).openConnection() as HttpURLConnection).run { requestMethod = "PUT"; doOutput = true; outputStream.use { it.write(bytes) }; responseCode } }
        // The clip is addressed by its signed URL and the cover by the answer's urlImage.
        val clip = store("video/charging.mp4", File("src/main/res/raw/login_video.mp4").readBytes())["signedUrl"].asString
        val cover = store("image/charging.png", ByteArrayOutputStream().also { Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888)
            .apply { eraseColor(0xFF357B8C.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())["urlImage"].asString
        // A videoTime of 125 seconds is shown in the list as 02:05.
        BackendStandIn.post("standin/videos", """{"title":"Charging at home","profile":"How to charge safely","videoTime":"125","videoUrl":"$clip","coverUrl":"$cover"}""")
        // the media player here plays only what it is told about: that one-second clip at its address
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), ShadowMediaPlayer.MediaInfo(1000, 0))
        val main = AccountRoute.startMain()
        AccountRoute.openMine(main).requireView().findViewById<View>(R.id.videoGuide).performClick()
        val guides = follow(main, VideoGuideListActivity::class.java)
        // The guide list fragment whose data argument is 0.
        val all = guides.supportFragmentManager.fragments.filterIsInstance<VideoGuideListFragment>().first { it.arguments?.getInt("data") == 0 }
        val list = all.requireView().findViewById<RecyclerView>(R.id.rv)
        // Measuring and laying out the list each round makes the RecyclerView create its rows as
        // the data arrives.
        idleUntil("the guide in the list") {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 480, list.measuredHeight)
            list.childCount == 1 && list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString() == "Charging at home"
        }
        assertEquals("02:05", list.getChildAt(0).findViewById<TextView>(R.id.tv_time).text.toString())
        VehicleRoute.screenshot(guides, "video-guides")
        list.getChildAt(0).performClick()
        val guide = follow(guides, VideoGuideDetailActivity::class.java)
        // The detail screen shows the title, and the profile text as its introduction.
        assertEquals("Charging at home", guide.findViewById<TextView>(R.id.tv).text.toString())
        assertEquals("How to charge safely", guide.findViewById<TextView>(R.id.tv_introduce).text.toString())
        // Robolectric's TextureView never reports its surface (it draws nothing in software): the test hands it one, as a phone's display does
        val player = guide.findViewById<JZVideoPlayer>(R.id.video_view)
        player.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), player.width, player.height)
        // the clip plays; its frames are never drawn here (MediaPlayer is Robolectric's shadow), so the cover stays on show
        idleUntil("the clip playing") { (player.mediaInterface as JZMediaSystem).mediaPlayer?.isPlaying == true }
        VehicleRoute.screenshot(guide, "video-guide")
    }

    @Test
    fun bindATboxByScanningItsCode() {
        AccountRoute.register(AccountRoute.newEmail())
        val vin = newVin()
        // the factory registered the vehicle with its T-box's device number
        val code = System.nanoTime().toString().takeLast(15).padStart(15, '8')
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Grey Adventure","tboxNumber":"$code"}""")
        // Binds the vehicle straight through the repository rather than the screens, expecting
        // retCode "0".
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)
        AccountRoute.startMain()
        // Starting the app loads the bound vehicle as the current one in CacheVehicle.
        idleUntil("the vehicle to be current") { CacheVehicle.vehicle()?.vin == vin }

        // The vehicle's web page opens this screen through its JavaScript bridge (WebFragment), which
        // Robolectric's WebView doesn't run: started with the intent that bridge builds.
        val device = Robolectric.buildActivity(BindDeviceActivity::class.java).setup().get()
        // a device number that is not this vehicle's is refused
        device.findViewById<EditText>(R.id.numberEt).setText(code.reversed())
        device.findViewById<View>(R.id.bindBt).performClick()
        // Binding asks for confirmation in a dialog first.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBind).performClick()
        // The refusal arrives as this exact toast.
        idleUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "This device number does not belong to this vehicle." }
        VehicleRoute.screenshot(device, "tbox-refused", withToast = true)

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the click debounce
        device.findViewById<View>(R.id.scanIm).performClick()
        // The scan screen is started for a result, so its answer can come back to this screen.
        val scanIntent = shadowOf(device).nextStartedActivityForResult
        assertEquals(BindScanActivity::class.java.name, scanIntent.intent.component!!.className)
        val scanner = Robolectric.buildActivity(BindScanActivity::class.java, scanIntent.intent).setup().get()

        // The camera is a device: the Huawei scan stand-in reads the code from its input field.
        find(scanner.window.decorView, "scan_input").let { (it as EditText).setText(code) }
        find(scanner.window.decorView, "scan_button").performClick()
        // Reading a code finishes the scanner with a result.
        assertEquals(true, scanner.isFinishing)
        // That result is delivered to the bind screen as the answer to its request, which fills
        // the number field.
        shadowOf(device).receiveResult(scanIntent.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals(code, device.findViewById<EditText>(R.id.numberEt).text.toString())

        // Binds again with the scanned number, confirmed in the dialog.
        device.findViewById<View>(R.id.bindBt).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBind).performClick()

        toastIs(R.string.bind_success)
        // The rider's single vehicle now carries the scanned device number.
        val stored = authedGet("fuel-vehicle/servervehicle/app/vehicle/mine")["data"].asJsonArray.single().asJsonObject
        assertEquals(code, stored["tboxNumber"].asString)
    }

    @Test
    fun aScannedLoginCodeConfirmedLogsTheOtherDeviceIn() {
        AccountRoute.register(AccountRoute.newEmail())
        val code = BackendStandIn.post("standin/qrlogin", "{}")["data"].asJsonObject   // another device shows its login code
        val main = AccountRoute.startMain()
        shadowOf(app).checkActivities(true) // as on a phone, only the manifest's screens start
        AccountRoute.openMine(main).requireView().findViewById<View>(R.id.scan).performClick()
        val scanner = follow(main, ScanActivity::class.java)
        (find(scanner.window.decorView, "scan_input") as EditText).setText(code["qrCode"].asString)
        find(scanner.window.decorView, "scan_button").performClick()
        // A login code opens the confirmation screen, whose sure button confirms it.
        val confirm = follow(scanner, ScanSuccessActivity::class.java)
        fun button(v: View): View? = if (v is Button && v.text == app.getString(R.string.sure)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }
        button(confirm.window.decorView)!!.performClick()
        idleUntil("the login confirmed") { confirm.isFinishing }
        // The other device's view of its code, looked up by its qrToken, now reads confirmed.
        val other = BackendStandIn.get(BackendStandIn.baseUrl + "standin/qrlogin?qrToken=" + code["qrToken"].asString)["data"].asJsonObject
        assertEquals("CONFIRMED", other["status"].asString)
        val otherToken = other["login"].asJsonObject["tokenInfo"].asJsonObject["accessToken"].asString
        // The token issued to the other device belongs to the same user as this rider's token.
        assertEquals(AccountRoute.storedUser()["userId"].asString, AccountRoute.storedUser(otherToken)["userId"].asString)
    }

    @Test
    fun aFrenchVehicleThatNeedsPairingOpensTheBluetoothBindScreen() {
        AccountRoute.register(AccountRoute.newEmail())
        val vin = newVin()
        // The seeded vehicle is in area FR, needs Bluetooth pairing and carries encryption data.
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Blue Roadster","areaNo":"FR","btPairing":true,"encryptInfo":{"encryptValue":"0A1B2C3D","key":"K1","iv":""}}""")
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The Bluetooth permissions are granted and the default adapter reports itself enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val bind = bindByFrameNumber(vin)

        var ask: android.app.Dialog? = null
        // Waits for a shown dialog that has the def_submit button and keeps the last such dialog.
        idleUntil("the pairing dialog") { ask = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.def_submit) != null }; ask != null }
        ask!!.findViewById<View>(R.id.def_submit).performClick()
        val pairing = follow(bind, BindVehicleScanBtActivity::class.java)
        // The pairing screen holds the bind answer, carrying the seeded encryption value.
        assertEquals("0A1B2C3D", pairing.bindVehicleRsp?.encryptInfo?.encryptValue)
        // Nothing is bound yet: the vehicle list stays empty while pairing is pending.
        assertEquals(0, authedGet("fuel-vehicle/servervehicle/app/vehicle/mine")["data"].asJsonArray.size())
    }

    /** Starts the app, goes Me -> add vehicle, types the frame number, agrees and continues. */
    private fun bindByFrameNumber(vin: String): BindVehicleActivity {
        val main = AccountRoute.startMain()
        AccountRoute.openMine(main).requireView().findViewById<View>(R.id.addVehicles).performClick()
        val bind = follow(main, BindVehicleActivity::class.java)
        bind.findViewById<EditText>(R.id.vehicleCode).setText(vin)
        bind.findViewById<View>(R.id.ll).performClick()
        bind.findViewById<View>(R.id.continueBt).performClick()
        return bind
    }

    /**
     * A depth-first search by content description; runCatching turns a subtree's "no view" error
     * into null so the search moves on, and only the outermost call throws when nothing matches.
     */
    private fun find(view: View, description: String): View =
        if (view.contentDescription == description) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { runCatching { find(g.getChildAt(it), description) }.getOrNull() } }
            ?: error("no view $description")
}
