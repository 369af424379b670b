/*
 * Shows the signed-in user's phone, email and five further account rows, each with an icon, a
 * label and a bind-state action. matchView rebuilds every row from UserInfoManage.getUserInfo() on
 * each onResume, so coming back from a bind or change screen shows the stored values again. For
 * the phone and email rows, matchView writes whether a value is bound into the row root's
 * isSelected flag. The click listeners from initListener read that flag to choose between the
 * change screen and the bind screen, so the flag must be set by matchView before a click means
 * anything.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.view.View
import com.calnevio.lib.util.StringUtil
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityAccountManageBinding
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.utils.TrackEventUtils

/**
 * 账号管理
 */
class AccountManageActivity : BaseTitleBarActivity() {
    companion object {
        /**
         * Starts the screen with a plain explicit Intent built from the caller's context, with no
         * extras.
         */
        fun start(context: Context) = run {
            context.startActivity(Intent(context, AccountManageActivity::class.java))
        }
    }

    /**
     * Inflated on first access, which happens in getLayout; every later access reuses the same
     * view tree.
     */
    private val viewBinding: ActivityAccountManageBinding by lazy {
        ActivityAccountManageBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View = viewBinding.root

    override fun initView() {
    }

    /**
     * Rows are filled here rather than in initView so they are re-read each time the screen
     * becomes visible again.
     */
    override fun onResume() {
        super.onResume()
        matchView()
    }

    override fun initData() {
    }

    /**
     * When getUserInfo() returns null, null phone and email values are passed to
     * StringUtil.isEmpty.
     */
    private fun matchView() {
        val userBean = UserInfoManage.getUserInfo()

        viewBinding.titleBar.titleV.text = getString(R.string.account_management)
        viewBinding.phoneMange.pic.setImageResource(R.drawable.slc_phone_account_manage)
        viewBinding.phoneMange.name.text = getString(R.string.phone_tab_login)
        viewBinding.phoneMange.tips.visibility = View.VISIBLE
        // Empty phone: the tips text is cleared, the state reads not bound, and the root is
        // unselected. Otherwise the tips show the masked number, the state reads change2, and the
        // root is selected.
        if(StringUtil.isEmpty(userBean?.phone)){
            viewBinding.phoneMange.tips.text = ""
            viewBinding.phoneMange.state.text = getString(R.string.not_bound)
            viewBinding.phoneMange.root.isSelected=false
        }else{
            viewBinding.phoneMange.tips.text = StringUtil.hidePhoneMiddleNum(userBean?.phone)
            viewBinding.phoneMange.state.text = getString(R.string.change2)
            viewBinding.phoneMange.root.isSelected=true
        }

        viewBinding.emailMange.pic.setImageResource(R.drawable.slc_email_account_manage)
        viewBinding.emailMange.name.text = getString(R.string.email_tab_login)
        viewBinding.emailMange.tips.visibility = View.VISIBLE

        // Uses the same three-part rule as the phone row, with the email value masked by
        // hideEmailMiddleNum.
        if(StringUtil.isEmpty(userBean?.email)){
            viewBinding.emailMange.tips.text = ""
            viewBinding.emailMange.state.text = getString(R.string.not_bound)
            viewBinding.emailMange.root.isSelected=false
        }else{
            viewBinding.emailMange.tips.text = StringUtil.hideEmailMiddleNum(userBean?.email)
            viewBinding.emailMange.state.text = getString(R.string.change2)
            viewBinding.emailMange.root.isSelected=true
        }

        // The youTube row is marked selected and labelled unbind unconditionally, without reading
        // user data. The four rows after it only get the not_bound label, and their isSelected is
        // never set.
        viewBinding.youTube.root.isSelected=true
        viewBinding.youTube.pic.setImageResource(R.drawable.slc_youtubi_account_manage)
        viewBinding.youTube.name.text = getString(R.string.youtubi_accoubt_manage)
        viewBinding.youTube.state.text = getString(R.string.unbind)


        viewBinding.facebook.pic.setImageResource(R.drawable.slc_facebook_account_manage)
        viewBinding.facebook.name.text = getString(R.string.facebook_accoubt_manage)
        viewBinding.facebook.state.text = getString(R.string.not_bound)

        viewBinding.twitter.pic.setImageResource(R.drawable.slc_twitter_account_manage)
        viewBinding.twitter.name.text = getString(R.string.twitter_accoubt_manage)
        viewBinding.twitter.state.text = getString(R.string.not_bound)

        viewBinding.google.pic.setImageResource(R.drawable.slc_google_account_manage)
        viewBinding.google.name.text = getString(R.string.google_accoubt_manage)
        viewBinding.google.state.text = getString(R.string.not_bound)

        viewBinding.ins.pic.setImageResource(R.drawable.slc_ins_account_manage)
        viewBinding.ins.name.text = getString(R.string.ins_accoubt_manage)
        viewBinding.ins.state.text = getString(R.string.not_bound)
    }

    override fun initListener() {
        // Logs the tracking event first. It then routes on the selected flag that matchView set: a
        // bound phone opens ChangePhoneActivity, an unbound one opens BindPhoneActivity.
        viewBinding.phoneMange.state.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10190)
           if(viewBinding.phoneMange.root.isSelected){
               ChangePhoneActivity.start(mContext)
           }else{
               BindPhoneActivity.start(mContext)
           }
        }

        viewBinding.emailMange.state.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10191)
            // Mirrors the phone row: the selected flag picks ChangeEmailActivity over
            // BindEmailActivity.
            if(viewBinding.emailMange.root.isSelected){
                ChangeEmailActivity.start(mContext)
            }else{
                BindEmailActivity.start(mContext)
            }
        }

        viewBinding.youTube.state.setOnClickListener {  }
        viewBinding.facebook.state.setOnClickListener {  }
        viewBinding.twitter.state.setOnClickListener {  }
        viewBinding.google.state.setOnClickListener {  }
        viewBinding.ins.state.setOnClickListener {  }
    }
}
