/*
 * Shows a bottom, full-width agreement dialog with two underlined links and an agree button. Each
 * link opens ProtocolActivity with a type_key and a flag named for hiding its agree buttons, and
 * it leaves this dialog open. The agree button forwards the click to the supplied listener and
 * then dismisses. The window's placement and transparency are applied in onAttachedToWindow.
 */
package com.bralalor.ridesync.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.module.ProtocolActivity

class ReadProtocolDialog (context: Context, val listener: View.OnClickListener) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_read_protocol)
        findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener {
            val intent = Intent(context, ProtocolActivity::class.java)
            intent.putExtra("not_show_agree_btns", true)
            // The two links differ only in this value: "2" for the user-agreement link and "1" for
            // the privacy-policy link.
            intent.putExtra("type_key", "2")
            context.startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener {
            val intent = Intent(context, ProtocolActivity::class.java)
            intent.putExtra("not_show_agree_btns", true)
            intent.putExtra("type_key", "1")
            context.startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_agree_and_continue).setOnClickListener {
            // The listener receives the tapped view and runs before the dialog dismisses.
            listener.onClick(it)
            dismiss()
        }
        // Underline is added to the view's existing paintFlags instead of replacing
        // them.
        findViewById<TextView>(R.id.tv_user_agreement).apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        findViewById<TextView>(R.id.tv_privacy_policy).apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
    }

    /**
     * Placement is set here, once the dialog is attached to the window: gravity bottom, width
     * matching the parent, and wrapped height. A transparent background is set on both the window
     * and its decor view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        window?.apply {
            this.setBackgroundDrawableResource(android.R.color.transparent)
            val wl = this.attributes
            wl.gravity = Gravity.BOTTOM
            wl.width = WindowManager.LayoutParams.MATCH_PARENT
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.attributes = wl
            this.decorView.setBackgroundColor(Color.TRANSPARENT)
        }

    }
}
