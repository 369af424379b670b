/*
 * Drives the Robolectric app through the account screens that can be reached before login, against
 * BackendStandIn: a phone sign-up and an e-mail password reset. Both tests start at the splash
 * through openLoginForm, then chain screens with AccountRoute's click and follow. Each test then
 * asserts what the app stored and what the backend accepts. setUp points the app at BackendStandIn
 * before each test, and the splash, login form and account checks all depend on that.
 */
package com.bralalor.ridesync.module.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bralalor.ridesync.module.vehicle.VehicleRoute
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.ProtocolActivity
import com.bralalor.ridesync.module.SplashActivity
import com.bralalor.ridesync.module.setting.AccountRoute
import com.bralalor.ridesync.module.setting.AccountRoute.click
import com.bralalor.ridesync.module.setting.AccountRoute.follow
import com.bralalor.ridesync.module.setting.AccountRoute.idleUntil
import com.bralalor.ridesync.module.setting.BindVehicleActivity
import com.bralalor.ridesync.repository.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Signing up and resetting a forgotten password, from the launcher's welcome page, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountEntryTest {
    /**
     * Runs before every test, so the splash and each request go to BackendStandIn and not to the
     * configured server.
     */
    @Before
    fun setUp() = AccountRoute.pointAtStandIn()

    /**
     * Called on a window's decor view, so one receiver can reach every field of the screen by id.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * The splash's next screen is only read after 2300 ms of the main looper's virtual clock has
     * passed. The welcome page is then followed, and its "log in" button is clicked to open the
     * form.
     */
    private fun openLoginForm(): PhoneEmailLoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        return click(follow(splash, PreLoginActivity::class.java), R.id.loginClick, PhoneEmailLoginActivity::class.java)
    }

    /** Reads an agreement to its end (a scroll of its page) and agrees. */
    private fun readAndAgree(protocol: ProtocolActivity) {
        // The agreement's web view is created asynchronously. Scrolling before it exists would
        // fail on the non-null assertion.
        idleUntil("the agreement page") { protocol.newInstance?.webView != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // the screen listens for the scroll after 1 s
        protocol.newInstance!!.webView!!.scrollTo(0, 1)
        protocol.findViewById<View>(R.id.tv_agree).performClick()
    }

    /**
     * The sign-up reads and accepts two agreements before the form opens, so the registration form
     * is only reached through both ProtocolActivity screens.
     */
    @Test
    fun signUpByPhoneWithCaptchaAndCodeOpensVehicleBinding() {
        val privacy = click(openLoginForm(), R.id.signUp, ProtocolActivity::class.java)
        readAndAgree(privacy)
        val terms = follow(privacy, ProtocolActivity::class.java)
        readAndAgree(terms)
        val form = follow(terms, RegisteActivity::class.java)

        // the country picker: searching "Germ" finds Germany, and picking it sets the phone's country code
        form.findViewById<View>(R.id.countryCode).performClick()
        // The picker's intent is taken before follow so that it can later be matched to the result
        // the picker returns.
        val pick = shadowOf(form).peekNextStartedActivity()
        val picker = follow(form, CountryCodePickActivity::class.java)
        // The country list loads asynchronously, and the search is only typed once rows exist.
        idleUntil("the countries") { picker.adapter.itemCount > 0 }
        picker.findViewById<EditText>(R.id.et_search).setText("Germ")
        // The search has filtered only when Germany is listed and France is gone. Seeing Germany
        // alone could still mean the full list.
        idleUntil("Germany in the list") { VehicleRoute.shows(picker, "Germany") && !VehicleRoute.shows(picker, "France") }
        // Depth-first search for the first TextView whose text is exactly "Germany", returning
        // null if none is found.
        fun row(v: View): View? = if (v is TextView && v.text == "Germany") v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
        // The text itself may not be clickable. The walk goes up from it to the nearest view with
        // a click listener, and first() throws if there is none.
        generateSequence(row(picker.window.decorView)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The picker was built on its own, so its result code and intent are handed to the form by
        // hand. The form then sets "+49".
        shadowOf(form).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("+49", form.findViewById<TextView>(R.id.countryCode).text.toString())

        val phone = AccountRoute.newPhone()
        form.findViewById<View>(R.id.tabPhone).performClick()
        form.window.decorView.type(R.id.account, phone)
        // The block's clicks trigger the send. The captcha must appear and be solved inside it
        // before a code is issued. The returned value is typed in as the verification code.
        val code = AccountRoute.codeSentBy(phone) {
            form.findViewById<View>(R.id.sendCodePhone).performClick()
            idleUntil("the captcha") { form.captcha != null }
            AccountRoute.solveCaptcha(form.captcha!!)
        }
        form.window.decorView.type(R.id.enterCode, code)
        form.window.decorView.type(R.id.enterPassword, "secret-123")
        // The submit button only turns on once the account, code and password are all filled.
        assertTrue(form.findViewById<View>(R.id.actionBt).isEnabled)
        form.findViewById<View>(R.id.actionBt).performClick()

        // A new account is sent on to vehicle binding. The toast and the stored user are checked
        // only after that screen has been reached.
        follow(form, BindVehicleActivity::class.java)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.registe_success), ShadowToast.getTextOfLatestToast())
        assertEquals(phone, UserInfoManage.getUserInfo()?.phone)
        assertEquals(phone, AccountRoute.storedUser()["phone"].asString)
        assertTrue(AccountRoute.passwordWorks(phone, "secret-123"))
    }

    @Test
    fun forgottenPasswordIsResetWithTheEmailCode() {
        val email = AccountRoute.newEmail()
        // The account is created directly through AccountRoute, and the local login is then
        // cleared, so the reset starts from a logged-out app.
        AccountRoute.register(email, BaseAccountReq.TYPE_EMAIL, "secret-123")
        UserInfoManage.cleanUserinfo()

        val reset = click(openLoginForm(), R.id.forgotPassword, ForgetPswActivity::class.java)
        val page = reset.window.decorView
        page.type(R.id.account, email)
        // The e-mail's code is captured while the send button is clicked and goes straight into
        // the code field.
        page.type(R.id.enterCode, AccountRoute.codeSentBy(email) { reset.findViewById<View>(R.id.sendCodeEmail).performClick() })
        page.type(R.id.enterPassword, "renewed-789")
        page.type(R.id.enterPassword2, "renewed-789")
        reset.findViewById<View>(R.id.actionBt).performClick()
        // A confirmation dialog follows the submit. The password is only changed after that dialog
        // is confirmed.
        AccountRoute.confirmDialog()

        follow(reset, PhoneEmailLoginActivity::class.java)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.psw_modify_success), ShadowToast.getTextOfLatestToast())
        assertTrue(AccountRoute.passwordWorks(email, "renewed-789"))
        // The old password must stop working, which shows that the reset replaced the password
        // rather than adding one.
        assertFalse(AccountRoute.passwordWorks(email, "secret-123"))
    }
}
