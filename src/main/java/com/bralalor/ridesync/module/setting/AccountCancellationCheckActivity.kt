/*
 * Hosts the account-cancellation check flow as fragments added into one container. It picks the
 * first page from the launch type, or else from the logged-in user's bound phone and email. The
 * four page fragments are created lazily and reused. toEmail and toPhone either add a page once or
 * switch between the two already added by hiding one and showing the other. Each add goes on the
 * back stack under a name, and both back paths read the top entry's name. The two "not available"
 * pages are reset and popped, while any other top entry, or a stack of one entry or less, goes to
 * the normal back handling.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.view.View
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityChangePhoneBinding
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity

class AccountCancellationCheckActivity : BaseTitleBarActivity() {

    private val accountEmail1Fragment : AccountEmail1Fragment by lazy {
        AccountEmail1Fragment.newInstance()
    }

    private val accountEmail2Fragment : AccountEmail2Fragment by lazy {
        AccountEmail2Fragment.newInstance()
    }

    private val accountPhone1Fragment : AccountPhone1Fragment by lazy {
        AccountPhone1Fragment.newInstance()
    }

    private val accountPhone2Fragment : AccountPhone2Fragment by lazy {
        AccountPhone2Fragment.newInstance()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AccountCancellationCheckActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The "type" extra set here is read in initView: "phone" or "email" opens the matching
         * not-available page directly, and any other value, or none, falls to the account-based
         * choice.
         */
        fun start(context: Context, type:String) {
            val intent = Intent(context, AccountCancellationCheckActivity::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.account_cancel))
    }

    override fun getLayout(): View {
        return ActivityChangePhoneBinding.inflate(layoutInflater).root
    }

    override fun initData() {

    }

    override fun initView() {
        val type = intent.getStringExtra("type")
        if("phone" == type){
            phoneNotAvailable()
        }else if("email" == type){
            emailNotAvailable()
        }
        else{
            // Without an explicit type, pick the page from the bound account
            val userInfo = UserInfoManage.getUserInfo()
            // Phone bound with no email gives the phone page, and no phone with an email gives the
            // email page; with both bound, or neither, this branch adds no page.
            if(userInfo?.phone.isNullOrEmpty().not()){
                if(userInfo?.email.isNullOrEmpty()){
                    supportFragmentManager.beginTransaction().add(R.id.container,accountPhone1Fragment).addToBackStack("AccountPhone1Fragment").commit()
                }
            }else{
                if(userInfo?.email.isNullOrEmpty().not()){
                    supportFragmentManager.beginTransaction().add(R.id.container,accountEmail1Fragment).addToBackStack("accountEmail1Fragment").commit()
                }
            }
        }
    }

    override fun initListener() {

    }

    fun toEmail(){
        // isAdded separates a first visit from a return; a return only toggles visibility in two
        // separate commits and adds no back-stack entry.
        if(!accountEmail1Fragment.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.container, accountEmail1Fragment)
                .addToBackStack("accountEmail1Fragment").commit()
        }
        else{
            if(accountPhone1Fragment.isAdded){
                supportFragmentManager.beginTransaction().hide(accountPhone1Fragment).commit()
            }
            supportFragmentManager.beginTransaction().show(accountEmail1Fragment).commit()
        }
    }

    fun toPhone(){
        if(!accountPhone1Fragment.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.container, accountPhone1Fragment)
                .addToBackStack("accountPhone1Fragment").commit()
        }
        else{
            if(accountEmail1Fragment.isAdded){
                supportFragmentManager.beginTransaction().hide(accountEmail1Fragment).commit()
            }
            supportFragmentManager.beginTransaction().show(accountPhone1Fragment).commit()
        }
    }

    /**
     * Each call adds a fresh back-stack entry named after the page, which is the name the back
     * handlers match on to pop it.
     */
    fun emailNotAvailable(){
        supportFragmentManager.beginTransaction().add(R.id.container,accountEmail2Fragment).addToBackStack("accountEmail2Fragment").commit()
    }

    fun phoneNotAvailable(){
        supportFragmentManager.beginTransaction().add(R.id.container,accountPhone2Fragment).addToBackStack("accountPhone2Fragment").commit()
    }

    override fun onBackClick() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        // With at most one back-stack entry nothing is popped, and the title bar's default back
        // action runs.
        if (backStackEntryCount <= 1) {
            super.onBackClick()
        }else{
            // The "not available" pages are reset and popped instead of leaving
            when(supportFragmentManager.getBackStackEntryAt(backStackEntryCount-1).name){
                "accountEmail2Fragment"->{
                    // reset() runs on the reused lazy instance before it is popped, because the
                    // same object is added again on the next visit.
                    accountEmail2Fragment.reset()
                    supportFragmentManager.popBackStack()
                }

                "accountPhone2Fragment"->{
                    accountPhone2Fragment.reset()
                    supportFragmentManager.popBackStack()
                }

                else->{
                    super.onBackClick()
                }
            }
        }
    }

    /**
     * Handles the system back key the same way as onBackClick, except that a stack of one entry or
     * less finishes the activity directly.
     */
    override fun onBackPressed() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        if (backStackEntryCount <= 1) {
            finish()
        }else{
            when(supportFragmentManager.getBackStackEntryAt(backStackEntryCount-1).name){
                "accountEmail2Fragment"->{
                    accountEmail2Fragment.reset()
                    supportFragmentManager.popBackStack()
                }

                "accountPhone2Fragment"->{
                    accountPhone2Fragment.reset()
                    supportFragmentManager.popBackStack()
                }

                else->{
                    super.onBackClick()
                }
            }
        }
    }

}
