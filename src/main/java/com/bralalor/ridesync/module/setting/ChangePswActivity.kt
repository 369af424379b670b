/*
 * Lets the user change the password through three fields: current (psw1), new (psw2) and
 * confirmation (psw3). Text-change streams drive the submit button's enabled state, the rule
 * indicators and each field's eye toggle. On submit, the new and confirmation values must match
 * and differ from the current one, and a dialog must be confirmed. doUpdatePsw then sends MD5
 * hashes of the old and new passwords through UserViewModel. On retCode "0" it finishes all
 * activities, opens the login screen and schedules a logout. Other results show the server
 * message.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.ActivityManagerUtil
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.MD5Util
import com.calnevio.lib.util.RunUiThread
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getRxTextChanges
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityChangePswBinding
import com.bralalor.ridesync.entity.req.UpdatePswReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.login.ForgetPswActivity
import com.bralalor.ridesync.module.login.PhoneEmailLoginActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel
import io.reactivex.Observable

/**
 * 更改密码页面
 */
class ChangePswActivity : BaseTitleBarActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ChangePswActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Built straight from the factory rather than through ViewModelProvider(this), so the instance
     * is not held in this activity's ViewModelStore.
     */
    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(UserViewModel::class.java)
    }

    private val mBinding by lazy { ActivityChangePswBinding.inflate(layoutInflater) }

    override fun initView() {
        // Every eye starts unselected, which matches the masked input types set below.
        mBinding.eye1.isSelected = false
        mBinding.eye2.isSelected = false
        mBinding.eye3.isSelected = false
        mBinding.psw1.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        mBinding.psw2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        mBinding.psw3.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        mBinding.titleBar.titleV.text = getString(R.string.change_password)
        mBinding.forgetPsw.text = getString(R.string.forgot_password) + "?"
    }

    override fun initData() {

    }

    override fun initListener() {
        // The event is logged before validation, so it is counted even when a check fails.
        mBinding.actionBt.getRxClicks().subscribe {
            TrackEventUtils.getInstance().onEvent(10187)
            // Mismatch is checked first. For psw1 "abc123", psw2 "abc123" and psw3 "abc124", only
            // the inconsistency toast appears.
            if (mBinding.psw2.text.toString() != mBinding.psw3.text.toString()) {
                toast(getString(R.string.passwords_inconsisten))
            } else if (mBinding.psw1.text.toString() == mBinding.psw2.text.toString()) {
                toast(getString(R.string.passwords_cannot_be_same))
            } else {
                this.showNoTitleDialog(getString(R.string.change_password_down_line),
                    getString(R.string.cancel_cf), getColor(R.color.ff505050), getString(R.string.sure), getColor(R.color.ff00C5D1),
                    true, true
                ) {
                    // Only a callback value of 1 starts the update. Any other value leaves the
                    // form as it is.
                    if (it == 1) {
                        //修改密码
                        doUpdatePsw()
                    }
                }
            }
        }

        val psw1Changes = mBinding.psw1.getRxTextChanges()
        val psw2Changes = mBinding.psw2.getRxTextChanges()
        val psw3Changes = mBinding.psw3.getRxTextChanges()
        // combineLatest emits only after all three fields have emitted once, and then on each
        // change. All three must have at least six characters.
        Observable.combineLatest(psw1Changes, psw2Changes, psw3Changes) { o1, o2, o3 ->
            o1.length >= 6 && o2.length >= 6 && o3.length >= 6
        }.subscribe {
            mBinding.actionBt.isEnabled = it
        }

        mBinding.forgetPsw.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10188)
            ForgetPswActivity.start(mContext)
        }

        // The combiner also sets the rule indicators from the new password. pswRule0 reflects its
        // length and pswRule1 reflects whether isStrongPassword accepts it. This stream also
        // writes actionBt.isEnabled on every change.
        Observable.combineLatest(mBinding.psw1.getRxTextChanges(), mBinding.psw2.getRxTextChanges(), mBinding.psw3.getRxTextChanges()){ o1, o2, o3 ->
            mBinding.pswRule0.isSelected = o2.length >= 6
            mBinding.pswRule1.isSelected = StringUtil.isStrongPassword(o2.toString())
            // Here the current password only needs to be non-empty, while the new and confirmation
            // values must both pass isStrongPassword.
            o1.isNotEmpty() && StringUtil.isStrongPassword(o2.toString()) && StringUtil.isStrongPassword(o3.toString())
        }.subscribe {
            mBinding.actionBt.isEnabled = it
        }

        // The eye icon is shown only while its field has text.
        mBinding.psw1.getRxTextChanges() .subscribe {
            if (it.isNotEmpty()) {
                mBinding.eye1.visibility = View.VISIBLE
            } else {
                mBinding.eye1.visibility = View.GONE
            }
        }
        mBinding.eye1.setOnClickListener {
            mBinding.eye1.isSelected = !mBinding.eye1.isSelected
            if (mBinding.eye1.isSelected) {
                // Selecting the eye reveals the text, and deselecting it masks the text again.
                mBinding.psw1.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                mBinding.psw1.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Changing the input type can move the cursor, so it is put back at the end. A null
            // text gives position 0.
            mBinding.psw1.setSelection(mBinding.psw1.text?.length ?: 0)
        }
        mBinding.psw2.getRxTextChanges().subscribe {
            if (it.isNotEmpty()) {
                mBinding.eye2.visibility = View.VISIBLE
            } else {
                mBinding.eye2.visibility = View.GONE
            }
        }
        // This is the same toggle as eye1, applied to the new-password field.
        mBinding.eye2.setOnClickListener {
            mBinding.eye2.isSelected = !mBinding.eye2.isSelected
            if (mBinding.eye2.isSelected) {
                mBinding.psw2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                mBinding.psw2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            mBinding.psw2.setSelection(mBinding.psw2.text?.length ?: 0)
        }
        mBinding.psw3.getRxTextChanges() .subscribe {
            if (it.isNotEmpty()) {
                mBinding.eye3.visibility = View.VISIBLE
            } else {
                mBinding.eye3.visibility = View.GONE
            }
        }
        // This is the same toggle as eye1, applied to the confirmation field.
        mBinding.eye3.setOnClickListener {
            mBinding.eye3.isSelected = !mBinding.eye3.isSelected
            if (mBinding.eye3.isSelected) {
                mBinding.psw3.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                mBinding.psw3.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            mBinding.psw3.setSelection(mBinding.psw3.text?.length ?: 0)
        }
    }

    private fun doUpdatePsw() {
        val req = UpdatePswReq()
        // Only the current and new values are hashed and sent. The confirmation field was used
        // only for the equality check.
        req.setOldPassword(MD5Util.getMD5(mBinding.psw1.text.toString()))
        req.setNewPassword(MD5Util.getMD5(mBinding.psw2.text.toString()))
        // Observing with this activity's lifecycle means updates arrive only while the screen is
        // active.
        mUserViewModel.updatePsw(req).observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    this.showLoading()
                }
                Status.ERROR -> {
                    this.hideLoading()
                    toast(getString(R.string.modify_psw_fail))
                }

                Status.SUCCESS -> {
                    hideDialog()
                    val res = resource.data
                    // Any retCode other than "0", or null data, goes to the else branch. There a
                    // null msg shows no toast.
                    if (res?.retCode == "0") {
                        toast(getString(R.string.psw_modify_success))
                        // logout is handed to RunUiThread.run with 800L. finishAllActivity and the
                        // login start below run right after it in this same callback.
                        RunUiThread.run({
                            UserInfoManage.logout(this)
                        }, 800L)
                        ActivityManagerUtil.getInstance().finishAllActivity()

                        // The login screen is started after all activities, including this one,
                        // are asked to finish.
                        PhoneEmailLoginActivity.start(mContext)
                    } else {
                        res?.msg?.let { toast(it) }
                    }
                }
            }
        }
    }

    /**
     * Returns the root of the lazily inflated binding, so the first call inflates it.
     */
    override fun getLayout(): View = mBinding.root
}
