/*
 * Collects a team name, either for a team being created or to rename an existing team. onCreate
 * fills the field with originName and moves the cursor to its end. onAttachedToWindow builds a
 * fresh UserViewModel and wires the buttons. In create mode, Save hands the text straight to
 * onChangeSuccess and closes. Otherwise Save sends an EditTeamSettingsReq, and the callback runs
 * only after the server answers true. Save stays enabled only while the text is not blank.
 */
package com.bralalor.ridesync.teamride.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.util.KeyboardUtils
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.databinding.DialogInputTeamNameBinding
import com.bralalor.ridesync.teamride.bean.EditTeamSettingsReq
import com.bralalor.ridesync.utils.toPX
import com.bralalor.ridesync.viewmodel.UserViewModel

/**
 * teamId is read only in edit mode, when isCreate is false. onChangeSuccess receives the name
 * exactly as typed.
 */
class InputTeamNameDialog(
    val originName: String,
    val isCreate: Boolean,
    val activity: Activity,
    val teamId: Long,
    val onChangeSuccess: (newName: String) -> Unit
): Dialog(activity) {

    private val viewBinding: DialogInputTeamNameBinding by lazy {
        DialogInputTeamNameBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setCanceledOnTouchOutside(false)
        viewBinding.et.setText(originName)

        viewBinding.et.requestFocus()

        // The post lets the selection run after the text is set. For originName "Riders", the
        // cursor lands at index 6.
        viewBinding.et.post {
            viewBinding.et.setSelection(viewBinding.et.text.length)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // AndroidViewModelFactory.create builds a new instance that is not held in any
        // ViewModelStore, so each attach uses its own UserViewModel.
        val userViewModel = ViewModelProvider.AndroidViewModelFactory
            .getInstance(activity.application)
            .create(UserViewModel::class.java)

        window?.apply {
            setDimAmount(0.5F)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.apply {
                width = toPX(315f)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
        }

        viewBinding.tvSave.setClick {
            if(isCreate){
                // Create mode makes no network call. Leading and trailing spaces are kept, because
                // only blankness is checked.
                onChangeSuccess(viewBinding.et.text.toString())
                dismiss()
            } else {
                userViewModel.editTeamSettings2(
                    EditTeamSettingsReq(
                        1, viewBinding.et.text.toString(), teamId
                    )
                ).subscribe({
                    // A false or null apiData keeps the dialog open. A failure prints the
                    // stack trace and shows the error message in a toast.
                    if(it.apiData == true){
                        // The text is read again when the response arrives, so any edit made while
                        // the request was pending is what the caller receives.
                        onChangeSuccess(viewBinding.et.text.toString())
                        dismiss()
                    }
                }, {
                    it.printStackTrace()
                    Toast.makeText(context, it.localizedMessage ?: it.toString(), Toast.LENGTH_SHORT).show()
                })
            }
        }

        viewBinding.tvCancle.setClick {
            dismiss()
        }

        viewBinding.et.postDelayed({
            KeyboardUtils.showKeyboard(viewBinding.et)
        }, 200)

        viewBinding.et.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               // A field of "   " disables Save, while " a " enables it.
               viewBinding.tvSave.isEnabled = s.toString().isNotBlank()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }
}
