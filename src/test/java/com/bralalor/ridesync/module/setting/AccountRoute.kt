package com.bralalor.ridesync.module.setting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.SplashActivity
import com.bralalor.ridesync.module.mine.MineFragment
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.UserRepository
import com.calnevio.lib.base.ActivityManagerUtil
import com.calnevio.lib.net.NetWorkManager
import com.calnevio.lib.util.MD5Util
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.bralalor.ridesync.widget.captcha.CaptchaView
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.util.Base64
import javax.imageio.ImageIO
import java.net.URL
import java.time.Duration

/** The route a logged-in rider takes from the launcher to the account screens, against the backend stand-in. */
object AccountRoute {
    fun pointAtStandIn() {
        System.setProperty("ridesync.baseUrl", BackendStandIn.baseUrl)
        ApiManager.getInstance().remakeAllService()
        NetWorkManager.getInstance().setToken(UserInfoManage)
        UserInfoManage.cleanUserinfo()
        ActivityManagerUtil.getInstance().mActivityStack.clear() // activities of earlier tests in this JVM
    }

    private fun sent(idcard: String) = runCatching { BackendStandIn.get(BackendStandIn.baseUrl + "standin/outbox?idcard=$idcard")["data"].asJsonObject }.getOrNull()

    /** Does [send] (a tap on a screen's "send code") and returns the new code the backend sent to [idcard]. */
    fun codeSentBy(idcard: String, send: () -> Unit): String {
        val before = sent(idcard)?.get("time")?.asLong ?: 0
        send()
        idleUntil("a new code to $idcard") { (sent(idcard)?.get("time")?.asLong ?: 0) > before }
        return sent(idcard)!!["code"].asString
    }

    fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun newEmail() = "rider${System.nanoTime()}@test.example"
    fun newPhone() = System.nanoTime().toString().takeLast(10)

    /** Registers through the app's repository; registering stores the login as the app does. */
    fun register(idcard: String, type: String = BaseAccountReq.TYPE_EMAIL, password: String = "secret-123") {
        val account = BaseAccountReq().apply { this.idcard = idcard; idcardType = type; areaCode = "1" }
        assertEquals("0", BackendStandIn.await(UserRepository.sendSmsCode(account)).data?.retCode)
        val req = RegisteReq().apply {
            this.idcard = idcard; idcardType = type; areaCode = "1"; this.password = MD5Util.getMD5(password)
            verifyCode = BackendStandIn.lastCode(idcard)
        }
        assertEquals("0", BackendStandIn.await(UserRepository.registe(req)).data?.retCode)
    }

    /** The launcher with a stored login opens Main. */
    fun startMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        return follow(splash, MainActivity::class.java)
    }

    /** Main's "me" tab. */
    fun openMine(main: MainActivity): MineFragment {
        main.findViewById<View>(R.id.mineGrp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /** Main -> me -> settings. */
    fun openSettings(): SettingActivity {
        val main = startMain()
        openMine(main).requireView().findViewById<View>(R.id.setting).performClick()
        return follow(main, SettingActivity::class.java)
    }

    /** Takes the screen the activity started, checks it is [cls], and builds it. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        var next: Intent? = null
        idleUntil("${cls.simpleName} to start") { next = shadowOf(from).nextStartedActivity; next != null }
        assertEquals(cls.name, next!!.component!!.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    fun <T : Activity> click(from: Activity, id: Int, cls: Class<T>): T {
        from.findViewById<View>(id).performClick()
        return follow(from, cls)
    }

    fun confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.def_submit).performClick()
    }

    fun step(activity: FragmentActivity) = activity.supportFragmentManager.fragments.last { it.isVisible }

    /**
     * Slides the captcha's piece into its gap as a rider would by eye: the gap is where the picture
     * differs from its own top row (the stripes run top to bottom). Under Robolectric the drag
     * itself can't be made, so the release reaches the screen's listener as the view reports it.
     */
    fun solveCaptcha(view: CaptchaView) {
        idleUntil("the captcha picture") { view.captcha != null }
        val png = Base64.getDecoder().decode(view.captcha!!.backgroundImage!!.substringAfter(","))
        val img = ImageIO.read(ByteArrayInputStream(png))
        val gap = (0 until img.width).first { x -> (0 until img.height).any { y -> img.getRGB(x, y) != img.getRGB(x, 0) } }
        val now = System.currentTimeMillis()
        view.refreshListener!!.load(img.height, img.width, gap.toFloat(), now - 800, now)
    }

    /** The account as the backend stores it, read with the app's token. */
    fun storedUser(token: String = UserInfoManage.getToken()!!): JsonObject {
        val c = URL(BackendStandIn.baseUrl + "fuel-user/serveruser/app/auth/user/user_info").openConnection() as HttpURLConnection
        c.setRequestProperty("token", token)
        return c.inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject }["data"].asJsonObject
    }

    /** Whether the backend accepts this password for the account (the app's password login). */
    fun passwordWorks(idcard: String, password: String): Boolean =
        BackendStandIn.post("fuel-user/serveruser/app/migrate/oldUserCheck",
            """{"idcard":"$idcard","password":"${MD5Util.getMD5(password)}"}""")["code"].asString == "0"
}
