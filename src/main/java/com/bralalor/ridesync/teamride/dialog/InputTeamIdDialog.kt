/*
 * Shows a centered dialog where the user types a team ID and asks the shared UserViewModel to
 * search for that team and join it from the current map position. onCreate only sets the content
 * and blocks tap-outside closing. onAttachedToWindow sizes the window, wires the Join and Cancel
 * buttons, asks for the keyboard after a delay and adds a watcher that gates Join on input length.
 * Handling of the join result is not in this dialog. The host's loading indicator is shown only
 * when the activity is a SearchActivity.
 */
package com.bralalor.ridesync.teamride.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import com.calnevio.lib.util.KeyboardUtils
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.databinding.DialogInputTeamIdBinding
import com.bralalor.ridesync.teamride.SearchActivity
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.utils.toPX
import com.bralalor.ridesync.viewmodel.UserViewModel

class InputTeamIdDialog(
    val activity: Activity,
    val userViewModel: UserViewModel
): Dialog(activity) {
    /**
     * The binding is inflated on first access with the dialog's own layoutInflater, which is
     * setContentView in onCreate.
     */
    private val viewBinding: DialogInputTeamIdBinding by lazy {
        DialogInputTeamIdBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setCanceledOnTouchOutside(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.apply {
            setDimAmount(0.5F)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.apply {
                // The width is 315 converted by toPX, and the height follows the content.
                width = toPX(315f)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
        }

        viewBinding.tvJoin.setClick {
            (activity as? SearchActivity)?.showLoading()
            // With no known current position, the safe call gives null, and toString sends the
            // text "null" for both coordinates. The final argument 1 is passed unchanged.
            userViewModel.searchAndJoin(viewBinding.et.text.toString(),
                TeamRideMapController.currentPosition?.longitude().toString(),
                TeamRideMapController.currentPosition?.latitude().toString(),
                1
            )
        }
        viewBinding.tvCancle.setClick {
            dismiss()
        }

        viewBinding.et.postDelayed({
            KeyboardUtils.showKeyboard(viewBinding.et)
        }, 200)

        viewBinding.et.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               // The check counts characters, not digits. "1234abcd" enables Join, while 7 or 9
               // characters disable it. The enabled state before the first edit comes from the
               // layout.
               viewBinding.tvJoin.isEnabled = s.toString().length == 8
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }
}
