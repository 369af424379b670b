package com.bralalor.ridesync.module.setting

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.login.PhoneEmailLoginActivity
import com.bralalor.ridesync.module.setting.AccountRoute.click
import com.bralalor.ridesync.module.setting.AccountRoute.confirmDialog
import com.bralalor.ridesync.module.setting.AccountRoute.follow
import com.bralalor.ridesync.module.setting.AccountRoute.idleUntil
import com.bralalor.ridesync.module.setting.AccountRoute.step
import com.bralalor.ridesync.module.setting.AccountRoute.storedUser
import com.bralalor.ridesync.repository.BackendStandIn
import com.calnevio.lib.util.LanguageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Settings -> account security / app settings jobs of a logged-in rider, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountSecurityJobsTest {
    @Before
    fun setUp() = AccountRoute.pointAtStandIn()

    /**
     * Works on any root, whether an activity's decor view or a fragment's view, by looking the
     * EditText up by id.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * The string is resolved through the application, so the check still works after the screen
     * that showed the toast has finished.
     */
    private fun toastIs(res: Int) = idleUntil("toast") { ShadowToast.getTextOfLatestToast() == org.robolectric.RuntimeEnvironment.getApplication().getString(res) }

    private fun openAccountSecurity(): AccountSecurityActivity =
        click(AccountRoute.openSettings(), R.id.accountSecurity, AccountSecurityActivity::class.java)

    @Test
    fun changePasswordSignsOutAndOnlyTheNewPasswordWorks() {
        val email = AccountRoute.newEmail()
        AccountRoute.register(email)
        val screen = click(openAccountSecurity(), R.id.changePsw, ChangePswActivity::class.java)
        // The fields are current, new, and repeated new; "secret-123" is register's default
        // password, so the current one matches.
        screen.window.decorView.apply { type(R.id.psw1, "secret-123"); type(R.id.psw2, "fresh-456"); type(R.id.psw3, "fresh-456") }
        screen.findViewById<View>(R.id.actionBt).performClick()
        confirmDialog()

        // A password change ends on the login screen; the success toast is checked after that
        // screen starts.
        follow(screen, PhoneEmailLoginActivity::class.java)
        toastIs(R.string.psw_modify_success)
        // passwordWorks hashes the password with MD5 as the app does, and is true only when the
        // backend answers code "0".
        assertTrue(AccountRoute.passwordWorks(email, "fresh-456"))
        assertFalse(AccountRoute.passwordWorks(email, "secret-123"))
    }

    @Test
    fun changeEmailChecksTheOldAddressThenBindsTheNewOne() {
        val old = AccountRoute.newEmail()
        AccountRoute.register(old)
        val manage = click(openAccountSecurity(), R.id.accountManege, AccountManageActivity::class.java)
        val change = tapState(manage, R.id.emailMange, ChangeEmailActivity::class.java)

        val one = step(change).requireView()
        // codeSentBy notes the outbox time before the tap and waits for a later one, so an older
        // code for the same address is never returned.
        one.type(R.id.enterCode, AccountRoute.codeSentBy(old) { one.findViewById<View>(R.id.sendCode).performClick() })
        one.findViewById<View>(R.id.actionBt).performClick()
        // step returns the last visible fragment, which becomes ChangeEmail2Fragment once the old
        // address is confirmed.
        idleUntil("step two") { step(change) is ChangeEmail2Fragment }

        val fresh = AccountRoute.newEmail()
        val two = step(change).requireView()
        two.type(R.id.account, fresh)
        two.type(R.id.enterCode, AccountRoute.codeSentBy(fresh) { two.findViewById<View>(R.id.sendCode).performClick() })
        two.findViewById<View>(R.id.actionBt).performClick()

        toastIs(R.string.bind_email_success)
        assertTrue(change.isFinishing)
        // The new address must reach both the app's cached user and the backend's record.
        assertEquals(fresh, UserInfoManage.getUserInfo()?.email)
        assertEquals(fresh, storedUser()["email"].asString)
    }

    @Test
    fun bindPhonePassesTheCaptchaAndStoresTheNumber() {
        AccountRoute.register(AccountRoute.newEmail())
        val manage = click(openAccountSecurity(), R.id.accountManege, AccountManageActivity::class.java)
        val bind = tapState(manage, R.id.phoneMange, BindPhoneActivity::class.java)

        val phone = AccountRoute.newPhone()
        // An account registered by email has no phone, so the bind screen opens directly on the
        // phone-entry fragment.
        val fragment = step(bind) as ChangePhone2Fragment
        fragment.requireView().type(R.id.account, phone)
        // The code is sent only after the captcha is answered, so the solve happens inside the
        // send block, after codeSentBy has noted the earlier outbox time.
        val code = AccountRoute.codeSentBy(phone) {
            fragment.requireView().findViewById<View>(R.id.sendCode).performClick()
            idleUntil("the captcha") { fragment.captcha != null }
            AccountRoute.solveCaptcha(fragment.captcha!!)
        }
        fragment.requireView().type(R.id.enterCode, code)
        fragment.requireView().findViewById<View>(R.id.actionBt).performClick()

        toastIs(R.string.bind_phone_success)
        assertEquals(phone, UserInfoManage.getUserInfo()?.phone)
        assertEquals(phone, storedUser()["phone"].asString)
    }

    @Test
    fun changePhoneWithTheLabelledButtonsChecksTheOldNumberThenBindsTheNewOne() {
        val old = AccountRoute.newPhone()
        // Registered by phone, so the row opens the change flow rather than the bind flow.
        AccountRoute.register(old, BaseAccountReq.TYPE_PHONE)
        val manage = click(openAccountSecurity(), R.id.accountManege, AccountManageActivity::class.java)
        val change = tapState(manage, R.id.phoneMange, ChangePhoneActivity::class.java)

        val one = step(change).requireView()
        // The controls are found by their label, not by id, so the test shows that the visible
        // "send code" and "confirm" work.
        one.type(R.id.enterCode, AccountRoute.codeSentBy(old) { tapLabelled(one, R.string.send_code) })
        tapLabelled(one, R.string.confirm)
        idleUntil("step two") { step(change) is ChangePhone2Fragment }

        val fresh = AccountRoute.newPhone()
        val two = step(change) as ChangePhone2Fragment
        val page = two.requireView()
        page.type(R.id.account, fresh)
        val code = AccountRoute.codeSentBy(fresh) {
            tapLabelled(page, R.string.send_code)
            idleUntil("the captcha") { two.captcha != null }
            AccountRoute.solveCaptcha(two.captcha!!)
        }
        page.type(R.id.enterCode, code)
        tapLabelled(page, R.string.confirm)

        toastIs(R.string.bind_phone_success)
        assertEquals(fresh, UserInfoManage.getUserInfo()?.phone)
        assertEquals(fresh, storedUser()["phone"].asString)
    }

    /** Taps the control of [page] that shows [word], once the window, laid out at 480x960, shows it with a size. */
    private fun tapLabelled(page: View, word: Int) {
        val window = page.rootView
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, 480, 960)
        fun find(view: View): View? = when {
            view is TextView && view !is EditText && view.text.toString() == page.context.getString(word) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val control = find(page)!!
        assertTrue(control.isShown && control.width > 0 && control.height > 0)
        control.performClick()
    }

    @Test
    fun deleteAccountWithTheEmailCodeMarksItForCancellation() {
        val email = AccountRoute.newEmail()
        AccountRoute.register(email)
        val intro = click(openAccountSecurity(), R.id.delAccount, AccountCancellationActivity::class.java)
        // The agreement tick is set before submit.
        intro.findViewById<View>(R.id.checkMarkContainer).performClick()
        val check = click(intro, R.id.submit, AccountCancellationCheckActivity::class.java)

        val page = step(check).requireView()
        page.type(R.id.enterCode, AccountRoute.codeSentBy(email) { page.findViewById<View>(R.id.sendCode).performClick() })
        page.findViewById<View>(R.id.actionBt).performClick()
        confirmDialog()

        follow(check, AccountCanclelationResultActivity::class.java)
        toastIs(R.string.account_cancel_submit)
        // After the submission, the stored account's cancelStatus must read 2.
        assertEquals(2, storedUser()["cancelStatus"].asInt)
    }

    @Test
    fun changeLanguageRestartsMainWhichTellsTheBackend() {
        AccountRoute.register(AccountRoute.newEmail())
        val appSettings = click(AccountRoute.openSettings(), R.id.appSettings, AppSettingActivity::class.java)
        val languages = click(appSettings, R.id.languageView, ChangeLanguageActivity::class.java)
        val list = languages.findViewById<RecyclerView>(R.id.recyclerView)
        // The measure and layout let the RecyclerView bind view holders, so adapter position 1 has
        // an item view to click; that entry is expected to be Spanish.
        list.measure(0, 0); list.layout(0, 0, 480, 960)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        languages.findViewById<View>(R.id.iv_save).performClick()

        // Saving a language restarts Main; the new Main is followed and built.
        follow(languages, MainActivity::class.java)
        assertEquals("es", LanguageUtils.getCurrentAppLocale().language)
        // The stored language can be absent or JSON null until Main reports it. The takeIf stops
        // asString from being called on a JsonNull.
        idleUntil("the backend to store the language") { storedUser()["language"]?.takeIf { !it.isJsonNull }?.asString == "es" }
    }

    /** Taps the "change"/"bind" text of an account row (the rows are one included layout). */
    private fun <T : android.app.Activity> tapState(manage: AccountManageActivity, row: Int, cls: Class<T>): T {
        // Every row reuses one layout, so each has its own R.id.state. It is looked up inside the
        // given row, not across the whole screen.
        manage.findViewById<View>(row).findViewById<View>(R.id.state).performClick()
        return follow(manage, cls)
    }
}
