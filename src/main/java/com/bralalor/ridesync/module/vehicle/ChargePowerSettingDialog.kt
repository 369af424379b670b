/*
 * Bottom-sheet dialog that lets the user pick a charge power from a fixed list of labels on a
 * non-cyclic wheel. show(power) preselects the wheel at that label's index. Scrolling updates
 * select, and Save dismisses the dialog before passing that index to callback. Cancel dismisses
 * without calling back, and tapping outside does nothing.
 */
package com.bralalor.ridesync.module.vehicle

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.DialogChargePowerSettingBinding
import com.bralalor.ridesync.widget.wheel.WheelAdapter

class ChargePowerSettingDialog(context: BaseActivity, val callback: (index: Int) -> Unit) :
    Dialog(context, R.style.cart_dialog) {

    companion object {

        /**
         * The callback gets an index into this list, so its order must stay in step with whatever
         * the caller maps the index to.
         */
        val chargePowers = listOf("350W", "450W", "550W", "650W", "750W", "1900W")
    }

    /**
     * Default index 4 ("750W") is kept only if show(power) is not used and the wheel is never
     * scrolled.
     */
    private var select = 4

    private val binding: DialogChargePowerSettingBinding by lazy {
        DialogChargePowerSettingBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // The window is reconfigured on every start: pinned to the bottom, full width, content
        // height, with the translate animation.
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        lp?.windowAnimations = R.style.Bottom_dialog_anim_translate
        dialogWindow?.setGravity(Gravity.BOTTOM)
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow?.setAttributes(lp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        initClick()
        initData()
    }

    private fun initClick() {
        binding.run {
            tvCancel.setClick { dismiss() }
            tvSave.setClick {
                // The dialog is dismissed before the callback, so the callback runs with the
                // dialog already closing.
                dismiss()
                callback(select)
            }
        }
    }

    private fun initData() {
        binding.wvPower.run {
            isCyclic = false
            adapter = object : WheelAdapter<String> {
                override fun getItemsCount(): Int {
                    return chargePowers.size
                }

                override fun getItem(index: Int): String {
                    return chargePowers[index]
                }

                override fun indexOf(o: String): Int {
                    return chargePowers.indexOf(o)
                }
            }
            // The latest wheel position is kept in select, so Save reports wherever the wheel
            // stopped.
            setOnItemSelectedListener {
                select = it
            }
        }
    }

    fun show(power: String) {
        // A label not in chargePowers gives -1 here. binding is lazy, so touching it before the
        // first onCreate inflates the view early, and onCreate then uses that same root.
        select = chargePowers.indexOf(power)
        binding.wvPower.currentItem = select
        show()
    }

}
