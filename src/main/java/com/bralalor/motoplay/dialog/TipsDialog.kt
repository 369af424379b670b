/*
 * A two-button confirm dialog. Callers set both texts and listeners, then show it. onCreate
 * inflates the layout, copies the texts into the buttons and wires each button to dismiss and then
 * run its listener. The texts are read only in onCreate, so changes made after the first show do
 * not reach the views.
 */
package com.bralalor.motoplay.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.bralalor.motoplay.databinding.MotoplayLayoutDialogTipBinding

class TipsDialog(context: Context) : Dialog(context) {
    lateinit var binding: MotoplayLayoutDialogTipBinding
    var positiveText = ""
    var negativeText = ""

    var positiveBtnListener: (() -> Unit)? = null
    var negativeBtnListener: (() -> Unit)? = null

    // Setter forms, as the map screen calls them.
    @JvmName("setPositiveTextFn")
    fun setPositiveText(text: String) { positiveText = text }

    @JvmName("setNegativeTextFn")
    fun setNegativeText(text: String) { negativeText = text }

    @JvmName("setPositiveBtnListenerFn")
    fun setPositiveBtnListener(listener: (() -> Unit)?) { positiveBtnListener = listener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MotoplayLayoutDialogTipBinding.inflate(layoutInflater)
        setContentView(this.binding.root)
        this.binding.tvPositive.text = positiveText
        this.binding.tvNegative.text = negativeText
        this.binding.tvPositive.setOnClickListener {
            dismiss()
            positiveBtnListener?.invoke()
        }
        this.binding.tvNegative.setOnClickListener {
            dismiss()
            negativeBtnListener?.invoke()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears the default window background so only the layout's own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
