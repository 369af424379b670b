/*
 * Collects a team password through a verification-code input that starts prefilled with teamPwd,
 * and passes the result to listener. show opens the soft keyboard after a short delay. Listeners
 * attached in onAttachedToWindow enable save once input is complete and disable it again after a
 * deletion. Save reports the entered text and cancel reports an empty string; both dismiss the
 * dialog.
 */
package com.bralalor.ridesync.teamride.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.calnevio.lib.util.KeyboardUtils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.widget.verifyCodeView.VerificationCodeView
import com.bralalor.ridesync.databinding.DialogSetTeamPasswordBinding
import com.bralalor.ridesync.utils.toPX

class SetTeamPasswordDialog(
    val activity: Activity,
    val teamId: String?,
    val teamPwd: String? = "",
    val listener: (pwd:String) -> Unit
) : Dialog(activity) {
    /**
     * Inflated on first access, which happens in onCreate through setContentView.
     */
    private val viewBinding: DialogSetTeamPasswordBinding by lazy {
        DialogSetTeamPasswordBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        viewBinding.vcPwd.editText.setText(teamPwd)
    }

    override fun show() {
        super.show()
        // Waits 400 ms after show so the keyboard is requested once the dialog window is on
        // screen.
        viewBinding.vcPwd.editText.postDelayed(
            {
                KeyboardUtils.showKeyboard(viewBinding.vcPwd.editText)
            },
            400L
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Taps outside do not close the dialog, so only the save and cancel buttons dismiss it.
        setCanceledOnTouchOutside(false)
        window?.apply {
            setDimAmount(0.5f)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.width = toPX(315f)
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setGravity(Gravity.CENTER)
        }
        viewBinding.vcPwd.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                viewBinding.tvSave.isEnabled = true
            }

            override fun deleteContent() {
                // The save button stays enabled while 4 or more characters remain after a deletion
                // and is disabled below that.
                if (viewBinding.vcPwd.inputContent.length < 4) {
                    viewBinding.tvSave.isEnabled = false
                }
            }
        })

        viewBinding.tvSave.setClick {
            listener(viewBinding.vcPwd.inputContent.toString())
            dismiss()
        }
        viewBinding.tvCancle.setClick {
            dismiss()
            // Cancel reports "" after dismissing, so the listener cannot tell a cancel apart from
            // saving empty input.
            listener("")
        }
    }
}
