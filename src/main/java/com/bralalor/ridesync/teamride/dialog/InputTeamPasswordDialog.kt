/*
 * Collects a team password in a VerificationCodeView and asks a UserViewModel to join the team
 * with it. On each attach, a new view model is created, kept in joinViewModel, and its
 * joinTeamLiveData is observed with the activity as owner. The observer is registered before Join
 * can be tapped. onDetachedFromWindow removes the observer and clears the field. Results come back
 * through that LiveData. Loading shows the activity's progress dialog, and errors hide it and
 * toast the message. A true success closes the dialog, tells TeamRidesFragment's shared LiveData,
 * and toasts a confirmation.
 */
package com.bralalor.ridesync.teamride.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.util.KeyboardUtils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.verifyCodeView.VerificationCodeView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.DialogInputTeamPasswordBinding
import com.bralalor.ridesync.teamride.bean.JoinTeamReq
import com.bralalor.ridesync.teamride.fragment.TeamRidesFragment
import com.bralalor.ridesync.utils.toPX
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.calnevio.lib.net.ResultState

/**
 * force and a possibly null teamId are forwarded unchanged into JoinTeamReq.
 */
class InputTeamPasswordDialog(
    val activity: BaseActivity,
    val teamId: String?,
    val force: Boolean = false
): Dialog(activity) {
    /**
     * The field holds a value only from attach to detach, so the observer can be found and
     * removed.
     */
    private var joinViewModel: UserViewModel? = null

    private val viewBinding: DialogInputTeamPasswordBinding by lazy {
        DialogInputTeamPasswordBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setCanceledOnTouchOutside(false)
    }

    override fun onDetachedFromWindow() {
        // The LiveData belongs to this dialog's own view model instance, so removing every
        // observer the activity owns on it affects only this dialog.
        joinViewModel?.joinTeamLiveData?.removeObservers(activity)
        joinViewModel = null
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val userViewModel = ViewModelProvider.AndroidViewModelFactory
            .getInstance(activity.application)
            .create(UserViewModel::class.java)
        joinViewModel = userViewModel

        window?.apply {
            setDimAmount(0.5F)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.apply {
                width = toPX(315f)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
        }

        viewBinding.vcPwd.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener{
            override fun inputComplete() {
                viewBinding.tvJoin.isEnabled = true
            }

            override fun deleteContent() {
                // Join is disabled only when fewer than 4 characters remain. For example, deleting
                // from 4 characters to 3 turns it off.
                if(viewBinding.vcPwd.inputContent.length < 4){
                    viewBinding.tvJoin.isEnabled = false
                }

            }
        })

        // The observer is bound to the activity and removed when the dialog leaves the window.
        userViewModel.joinTeamLiveData.observe(activity){
            // A state not listed here goes to the empty else branch and changes nothing.
            when(it){
                is ResultState.Loading -> {
                    this.activity.showProgressDialog()
                }
                is ResultState.Error -> {
                    this.activity.hideLoading()
                    toast(it.error.displayMessage)
                }
                is ResultState.ErrorWithParams -> {
                    this.activity.hideLoading()
                    toast(it.error.displayMessage)
                }
                is ResultState.SuccessWithParams -> {
                    this.activity.hideLoading()
                   // When data is false or null, the loading indicator is hidden but the dialog
                   // stays open with no message.
                   if(it.data == true){
                       dismiss()
                       // postValue on the companion LiveData notifies observers of
                       // TeamRidesFragment.joinTeamLiveData that a join succeeded.
                       TeamRidesFragment.joinTeamLiveData.postValue(true)
                       toast(context.getString(R.string.successfully_joined))
                   }
                }
                else -> {}
            }
        }

        viewBinding.vcPwd.postDelayed({
            KeyboardUtils.showKeyboard(viewBinding.vcPwd)
        }, 200)

        viewBinding.tvJoin.setClick {
            // The code is read from the view at tap time and converted to a String.
            userViewModel.joinTeam(
                JoinTeamReq(
                    force, teamId, viewBinding.vcPwd.inputContent.toString()
                )
            )
        }
        viewBinding.tvCancle.setClick {
            dismiss()
        }

    }
}
