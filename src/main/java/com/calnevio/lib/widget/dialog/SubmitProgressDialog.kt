/*
 * Centred waiting dialog shown during a submit, with optional message text. onCreate picks the
 * layout from the message, and show() fills in the text after the base show() has created the
 * view.
 */
package com.calnevio.lib.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.calnevio.lib.R
import com.calnevio.lib.util.textFix

/**
 * 提交时弹出等待框
 */
class SubmitProgressDialog(
    context: Context,
    var message: String?,
) :
    Dialog(context, R.style.CustomProgressDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or blank message picks the layout without text; any other value picks the message
        // layout.
        setContentView(
            if (message.isNullOrBlank()) R.layout.layout_submit_process_dialog
            else R.layout.layout_submit_process_message_dialog
        )

        window?.attributes?.apply {
            gravity = Gravity.CENTER
        }
    }

    override fun show() {
        super.show()
        // A message of only spaces passes this check although onCreate chose the plain layout; the
        // safe call skips the text if progress_text is missing from that layout.
        if (!message.isNullOrEmpty()) {
            try {
                findViewById<TextView>(R.id.progress_text)?.let { textView ->
                    textFix(textView, message)
                }
            } catch (ex: Exception) {
                // Any failure while setting the text is printed and swallowed, so the dialog stays
                // on screen without its message.
                ex.printStackTrace()
            }
        }
    }
}
