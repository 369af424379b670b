/*
 * Shows a two-button migration prompt in one of two modes. By default it keeps the layout's own
 * texts and Back can cancel it. In failed mode it relabels the buttons to retry and quit, shows
 * the failure text, and cannot be cancelled. Each button runs its optional callback and then
 * dismisses the dialog.
 */
package com.bralalor.ridesync.datamigration

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calnevio.lib.util.ScreenUtil
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R

class DataMigrationTipsDialog(context: Context, private val isMigrationFailed: Boolean = false) :
    Dialog(context) {

    init {
        setContentView(R.layout.dialog_data_migration_tips)
    }

    var onStartMigrationClick: (() -> Unit)? = null

    var onCancelClick: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.let {
            // Width is the screen width less 120, so a 1080-wide screen gives 960; the height
            // wraps its content.
            it.attributes.width = ScreenUtil.getScreenWidth(it.context) - 120
            it.attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT
            it.attributes.gravity = Gravity.CENTER
            it.decorView.background = ContextCompat.getDrawable(it.context, R.drawable.transparent)
        }

        // Back still cancels the question before a migration (Dialog is cancelable by default), and
        // that runs neither callback. The failed dialog waits for retry or quit, as its screen
        // ignores Back.
        setCanceledOnTouchOutside(false)
        setCancelable(!isMigrationFailed)

        val tvSure = findViewById<TextView>(R.id.tv_sure)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvContent = findViewById<TextView>(R.id.tv_content)

        // The callbacks are read at click time, so they may be assigned before or after show(). A
        // button whose callback is unset only dismisses the dialog.
        tvSure.setClick {
            onStartMigrationClick?.invoke()
            dismiss()
        }
        tvCancel.setClick {
            onCancelClick?.invoke()
            dismiss()
        }

        if (isMigrationFailed) {
            tvSure.text = context.getString(R.string.retry)
            tvCancel.text = context.getString(R.string.quit)
            tvContent.text = context.getString(R.string.data_migration_failed)
        }
    }
}
