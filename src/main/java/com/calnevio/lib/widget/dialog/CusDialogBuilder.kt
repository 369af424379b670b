package com.calnevio.lib.widget.dialog

import android.content.Context
import androidx.annotation.LayoutRes
import com.calnevio.lib.R

/**
 * Builds a CusDialog on a layout. create() builds it once (its views can then be looked up);
 * show() shows that same dialog, creating it first if needed. Mode 1 is the centred dialog at 80%
 * of the screen width.
 */
class CusDialogBuilder(private val context: Context) {
    private var dialogMode = 1
    private var cancelable = true
    private var layoutId = 0
    private var dialog: CusDialog? = null

    fun setDialogMode(mode: Int): CusDialogBuilder {
        dialogMode = mode
        return this
    }

    fun setCancelable(cancelable: Boolean): CusDialogBuilder {
        this.cancelable = cancelable
        dialog?.setCancelable(cancelable)
        return this
    }

    fun setLayoutId(@LayoutRes layoutId: Int): CusDialogBuilder {
        this.layoutId = layoutId
        return this
    }

    fun create(): CusDialog? {
        dialog?.let { return it }
        if (layoutId == 0) return null
        val d = CusDialog(context, R.style.CommDialog)
        d.setContentView(layoutId)
        d.setCancelable(cancelable)
        d.setCanceledOnTouchOutside(cancelable)
        dialog = d
        return d
    }

    fun show() {
        create()?.show()
    }
}
