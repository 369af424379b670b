/*
 * Exercises login and logout end to end under Robolectric against BackendStandIn. Covered cases
 * are e-mail and phone logins, a wrong password, a malformed address, an old account that must be
 * migrated, a token the server rejects, and the settings screens reached after login. Each test
 * creates its own unique account over the repositories, then drives the real screens by starting
 * activities from the intents the previous screen queued. The helpers idleUntil and awaitStarted
 * poll the main looper while network calls finish on other threads. All tests share the
 * process-wide UserInfoManage and ApiManager state, which the @Before method resets.
 */
package com.bralalor.ridesync.module.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.datamigration.DataMigrationActivity
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.SplashActivity
import com.bralalor.ridesync.module.setting.AccountManageActivity
import com.bralalor.ridesync.module.setting.AccountRoute
import com.bralalor.ridesync.module.setting.AccountSecurityActivity
import com.bralalor.ridesync.module.setting.ChangeEmail2Fragment
import com.bralalor.ridesync.module.setting.ChangeEmail3Fragment
import com.bralalor.ridesync.module.setting.ChangeEmailActivity
import com.bralalor.ridesync.module.setting.SettingActivity
import com.bralalor.ridesync.module.vehicle.VehicleRoute
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.UserRepository
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.bean.TokenInfoBean
import com.calnevio.lib.net.NetWorkManager
import com.calnevio.lib.util.MD5Util
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Start, log in by e-mail and by phone (an old account migrated first), a malformed e-mail refused, and log out, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginFlowTest {
    /**
     * Read each time it is used, so the getter always returns the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtStandIn() {
        // The property must be set before remakeAllService. Otherwise the rebuilt services would
        // keep the previous base URL.
        System.setProperty("ridesync.baseUrl", BackendStandIn.baseUrl)
        ApiManager.getInstance().remakeAllService()
        // Gives the network layer UserInfoManage as its token source, so requests carry whatever
        // the tests log in with.
        NetWorkManager.getInstance().setToken(UserInfoManage)
        // Each test starts logged out, so a login left behind by an earlier test cannot send the
        // splash to Main.
        UserInfoManage.cleanUserinfo()
    }

    /**
     * Waits on two clocks at once. The main looper is drained so posted callbacks run, and the 10
     * ms real sleep lets network threads deliver. After 15 s of wall time, check throws with the
     * awaited thing named in its message.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Registers an account over the repositories rather than the UI. It sends a code, reads that
     * code back from BackendStandIn for this id, and registers with the MD5 of the password. Both
     * steps must answer retCode "0".
     */
    private fun register(idcard: String, type: String, password: String) {
        val account = BaseAccountReq().apply { this.idcard = idcard; idcardType = type; areaCode = "1" }
        assertEquals("0", BackendStandIn.await(UserRepository.sendSmsCode(account)).data?.retCode)
        val req = RegisteReq().apply {
            this.idcard = idcard; idcardType = type; areaCode = "1"; this.password = MD5Util.getMD5(password)
            verifyCode = BackendStandIn.lastCode(idcard)
        }
        assertEquals("0", BackendStandIn.await(UserRepository.registe(req)).data?.retCode)
        UserInfoManage.cleanUserinfo() // registering logs in; these tests start logged out
    }

    /** From the launcher: the splash, with nobody logged in, leads to the welcome page, whose "log in" opens the form. */
    private fun openLoginForm(): PhoneEmailLoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        val welcome = shadowOf(splash).nextStartedActivity
        assertEquals(PreLoginActivity::class.java.name, welcome.component!!.className)
        // Each screen is built from the intent its predecessor queued, so extras pass through
        // exactly as the app set them.
        val preLogin = Robolectric.buildActivity(PreLoginActivity::class.java, welcome).setup().get()
        preLogin.findViewById<View>(R.id.loginClick).performClick()
        val form = shadowOf(preLogin).nextStartedActivity
        return Robolectric.buildActivity(PhoneEmailLoginActivity::class.java, form).setup().get()
    }

    /**
     * Ticks the agreement checkbox before submitting, because login is not sent without it.
     * Nothing here waits, so callers poll for the outcome.
     */
    private fun fillAndSubmit(form: PhoneEmailLoginActivity, account: String, password: String) {
        form.findViewById<EditText>(R.id.account).setText(account)
        form.findViewById<EditText>(R.id.password).setText(password)
        form.findViewById<View>(R.id.iv_protocol).performClick()
        form.findViewById<View>(R.id.actionBt).performClick()
    }

    /**
     * nextStartedActivity removes the intent it returns, so successive calls return successive
     * screens. The wait fails after 15 s if nothing starts.
     */
    private fun awaitStarted(activity: Activity): Intent {
        var started: Intent? = null
        idleUntil("the next screen") { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    @Test
    fun logInByEmailOpensMainAndKeepsTheAccount() {
        // Uses nanoTime for an address that is unique per test run, so repeated registrations on
        // the same backend never collide.
        val email = "rider${System.nanoTime()}@test.example"
        register(email, BaseAccountReq.TYPE_EMAIL, "secret-123")

        val form = openLoginForm()
        form.findViewById<View>(R.id.tabEmail).performClick()
        fillAndSubmit(form, email, "secret-123")

        assertEquals(MainActivity::class.java.name, awaitStarted(form).component!!.className)
        assertTrue(UserInfoManage.isLogin())
        assertEquals(email, UserInfoManage.getUserInfo()?.email)
    }

    @Test
    fun anOldAccountIsMigratedThenReachesMain() {
        val email = "old${System.nanoTime()}@test.example"
        // Seeds an account directly in BackendStandIn's old-account store, with the password
        // already MD5-hashed, so logging in triggers the migration path.
        BackendStandIn.post("standin/users/old", """{"idcard":"$email","password":"${MD5Util.getMD5("secret-123")}"}""")

        val form = openLoginForm()
        form.findViewById<View>(R.id.tabEmail).performClick()
        fillAndSubmit(form, email, "secret-123")
        // the app asks the rider to migrate the old account's data
        idleUntil("the migration question") { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        val migration = Robolectric.buildActivity(DataMigrationActivity::class.java, awaitStarted(form)).setup().get()
        // the screen asks for the status every 3 s until the backend reports the migration done
        val main = awaitStarted(migration)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        VehicleRoute.screenshot(Robolectric.buildActivity(MainActivity::class.java, main).setup().get(), "migrated-main")
        assertTrue(UserInfoManage.isLogin())
        assertEquals(email, UserInfoManage.getUserInfo()?.email)
        // After a completed migration, the migration flag is off and the temporary login info no
        // longer contains the password hash.
        assertFalse(MMKV.defaultMMKV().decodeBool(DataMigrationActivity.KEY_MIGRATION))
        assertFalse(MD5Util.getMD5("secret-123") in MMKV.defaultMMKV().decodeString(DataMigrationActivity.KEY_LOGIN_INFO_TEMP)!!)
    }

    @Test
    fun aFailedMigrationWaitsForRetryOrQuitWhenBackIsPressed() {
        val email = "old${System.nanoTime()}@test.example"
        BackendStandIn.post("standin/users/old", """{"idcard":"$email","password":"${MD5Util.getMD5("secret-123")}"}""")

        val form = openLoginForm()
        form.findViewById<View>(R.id.tabEmail).performClick()
        fillAndSubmit(form, email, "secret-123")
        idleUntil("the migration question") { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        val started = awaitStarted(form)
        // the backend cannot be reached when the migration starts
        System.setProperty("ridesync.baseUrl", "http://127.0.0.1:1/")
        ApiManager.getInstance().remakeAllService()
        Robolectric.buildActivity(DataMigrationActivity::class.java, started).setup()
        // The failure is recognised by the dialog's confirm button reading "retry".
        idleUntil("the failed dialog") { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_sure).text == app.getString(R.string.retry) }
        val failed = ShadowDialog.getLatestDialog()
        // Back does not dismiss the failure dialog, so the rider must choose to retry or quit.
        failed.onBackPressed()
        assertTrue(failed.isShowing)
    }

    @Test
    fun logInByPhoneOpensMain() {
        // The last ten digits of nanoTime give a phone number that differs between runs.
        val phone = System.nanoTime().toString().takeLast(10)
        register(phone, BaseAccountReq.TYPE_PHONE, "secret-123")

        val form = openLoginForm()
        form.findViewById<View>(R.id.tabPhone).performClick()
        fillAndSubmit(form, phone, "secret-123")

        assertEquals(MainActivity::class.java.name, awaitStarted(form).component!!.className)
        assertEquals(phone, UserInfoManage.getUserInfo()?.phone)
    }

    @Test
    fun wrongPasswordKeepsTheFormOpen() {
        val email = "rider${System.nanoTime()}@test.example"
        register(email, BaseAccountReq.TYPE_EMAIL, "secret-123")

        val form = openLoginForm()
        form.findViewById<View>(R.id.tabEmail).performClick()
        fillAndSubmit(form, email, "wrong-pass")

        // Any toast is taken as the refusal. Only then is it checked that no screen started and
        // that nothing was logged in.
        idleUntil("the refusal") { ShadowToast.getLatestToast() != null }
        assertNull(shadowOf(form).nextStartedActivity)
        assertFalse(UserInfoManage.isLogin())
    }

    @Test
    fun malformedEmailIsRefusedWithoutARequest() {
        val form = openLoginForm()
        form.findViewById<View>(R.id.tabEmail).performClick()
        // An address with a space and no "@" character.
        form.findViewById<EditText>(R.id.account).setText("rider .at.test.example")
        form.findViewById<EditText>(R.id.password).setText("secret-123")
        form.findViewById<View>(R.id.iv_protocol).performClick()
        // Lets the field's filtering and the button-state update run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // The screen drops the space and leaves "log in" off until the address is well formed.
        assertEquals("rider.at.test.example", form.findViewById<EditText>(R.id.account).text.toString())
        assertFalse(form.findViewById<View>(R.id.actionBt).isEnabled)
        form.findViewById<EditText>(R.id.account).setText("rider@test.example")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.findViewById<View>(R.id.actionBt).isEnabled)
        // Even with the button enabled, no click happened, so no request was sent and no screen
        // was started.
        assertNull(shadowOf(form).nextStartedActivity)
        assertFalse(UserInfoManage.isLogin())
    }

    /** A stored login whose token the server no longer knows: the first request's 401 logs out to the welcome page. */
    @Test
    fun storedLoginTheServerDoesNotKnowEndsOnTheWelcomePage() {
        // Stores a login whose access token BackendStandIn does not know. The splash still goes to
        // Main, because it only sees that a login is saved.
        UserInfoManage.saveLoginInfo(LoginResp().apply {
            apiData = LoginBean().apply { userId = "u1"; tokenInfo = TokenInfoBean().apply { accessToken = "not-a-token" } }
        })
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, main).setup()

        var welcome: Intent? = null
        idleUntil("the welcome page") {
            // The 401 logout starts the welcome page from the application rather than from an
            // activity. Intents queued on the application are drained until PreLoginActivity
            // appears, and the others are dropped.
            welcome = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == PreLoginActivity::class.java.name }
            welcome != null
        }
        // The welcome page is told the cause through the is401 extra, and it shows the
        // login-expired toast when it is built.
        assertTrue(welcome!!.getBooleanExtra("is401", false))
        assertFalse(UserInfoManage.isLogin())
        Robolectric.buildActivity(PreLoginActivity::class.java, welcome).setup()
        assertEquals(app.getString(R.string.login_expired), (ShadowToast.getLatestToast().view as TextView).text.toString())
    }

    @Test
    fun logInKeepsNoUsablePasswordYetTheEmailChangeStillChecksIt() {
        val email = "rider${System.nanoTime()}@test.example"
        register(email, BaseAccountReq.TYPE_EMAIL, "secret-123")
        val form = openLoginForm()
        form.findViewById<View>(R.id.tabEmail).performClick()
        fillAndSubmit(form, email, "secret-123")
        val main = Robolectric.buildActivity(MainActivity::class.java, awaitStarted(form)).setup().get()
        // what the backend takes as the password is not kept on the device
        assertFalse(MD5Util.getMD5("secret-123") in app.getSharedPreferences("share_data", 0).all.values)

        // me -> settings -> account security -> account -> change e-mail, the old address unreachable: the password lets the rider on
        AccountRoute.openMine(main).requireView().findViewById<View>(R.id.setting).performClick()
        val settings = AccountRoute.follow(main, SettingActivity::class.java)
        val security = AccountRoute.click(settings, R.id.accountSecurity, AccountSecurityActivity::class.java)
        val manage = AccountRoute.click(security, R.id.accountManege, AccountManageActivity::class.java)
        manage.findViewById<View>(R.id.emailMange).findViewById<View>(R.id.state).performClick()
        val change = AccountRoute.follow(manage, ChangeEmailActivity::class.java)
        // Choosing "old address unreachable" leads to password verification instead of a code sent
        // to the old address.
        AccountRoute.step(change).requireView().findViewById<View>(R.id.phoneNotAvailable).performClick()
        idleUntil("the password step") { AccountRoute.step(change) is ChangeEmail3Fragment }
        val page = AccountRoute.step(change).requireView()
        page.findViewById<EditText>(R.id.password).setText("secret-123")
        page.findViewById<View>(R.id.actionBt).performClick()
        // Reaching the new-address step means the backend accepted the typed password, even though
        // the device never stored it.
        idleUntil("the new address step") { AccountRoute.step(change) is ChangeEmail2Fragment }
    }

    @Test
    fun logOutFromSettingsClearsTheAccountAndShowsTheWelcomePage() {
        val email = "rider${System.nanoTime()}@test.example"
        register(email, BaseAccountReq.TYPE_EMAIL, "secret-123")
        val form = openLoginForm()
        form.findViewById<View>(R.id.tabEmail).performClick()
        fillAndSubmit(form, email, "secret-123")
        val main = Robolectric.buildActivity(MainActivity::class.java, awaitStarted(form)).setup().get()
        assertTrue(UserInfoManage.isLogin())

        // Main -> me -> settings, as a rider goes
        AccountRoute.openMine(main).requireView().findViewById<View>(R.id.setting).performClick()
        val settings = AccountRoute.follow(main, SettingActivity::class.java)
        settings.findViewById<View>(R.id.tvOut).performClick()
        // Logout asks for confirmation, and def_submit confirms it. The welcome page is queued
        // right away.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.def_submit).performClick()
        assertEquals(PreLoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        // The login state is checked only after 900 ms more of the main looper has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertFalse(UserInfoManage.isLogin())
        assertNull(UserInfoManage.getUserInfo())
    }
}
