/*
 * A one-button dialog: setInfo fills the content text, and tapping the positive button dismisses
 * the dialog and then runs positiveBtnListener if one is set.
 */
package com.bralalor.motoplay.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.bralalor.motoplay.databinding.MotoplayLayoutSigleBtnDialogBinding

class SingleButtonDialog(context: Context) : Dialog(context) {

    /**
     * Inflated at construction, so setInfo works even before show() runs onCreate.
     */
    val binding = MotoplayLayoutSigleBtnDialogBinding.inflate(layoutInflater)

    var positiveBtnListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.tvPositive.setOnClickListener {
            // Dismissed first, so the callback runs once the dialog is already closing.
            dismiss()
            positiveBtnListener?.invoke()
        }

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setInfo(content: String) {
        binding.tvContent.text = content
    }
}
