/*
 * Dialog with an optional title and message, two optional button rows each shown with its divider,
 * and a cancel button that dismisses by default. It is laid out full width and centred with a
 * transparent background. The content view is set in onCreate, which runs during the first show(),
 * so every setter returns without effect unless the dialog is already showing; call show() first,
 * then the setters.
 */
package com.calnevio.lib.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.calnevio.lib.R

/**
 * @description : 多个按钮的对话框
 */
class MutilBtnsDialog(context: Context) : Dialog(context) {

    /**
     * The default cancel action is installed here; a later setCancelBtn call replaces it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_mutil_btns)
        findViewById<TextView>(R.id.tv_cancel).apply {
            setText(this@MutilBtnsDialog.context.getString(R.string.cancel))
            setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * The window exists only once attached, so width, gravity, the 30 px bottom padding and the
     * transparent background are set here rather than in onCreate.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val attributes = window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        window?.attributes = attributes
        window?.decorView?.setPadding(0, 0, 0, 30)
        window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                context,
                R.color.transparent
            )
        )
    }

    fun setTitle(title: String?, onClickListener: View.OnClickListener? = null) {
        // Before show() the views do not exist yet, so this guard makes the call a silent no-op
        // instead of a lookup on a missing view.
        if (!isShowing) return
        findViewById<TextView>(R.id.tv_title).apply {
            visibility = View.VISIBLE
            text = title
            setOnClickListener(onClickListener)
        }
    }

    fun setContent(title: String?, onClickListener: View.OnClickListener? = null) {
        if (!isShowing) return
        findViewById<TextView>(R.id.tv_message).apply {
            visibility = View.VISIBLE
            text = title
            setOnClickListener(onClickListener)
        }
    }

    /**
     * Shows the first button together with divider1; the Int overload below does the same with a
     * string resource id.
     */
    fun setLineOne(title: String?, onClickListener: View.OnClickListener? = null) {
        if (!isShowing) return
        val tv = findViewById<TextView>(R.id.tv_btn1)
        findViewById<View>(R.id.divider1).visibility = View.VISIBLE
        tv.visibility = View.VISIBLE
        tv.text = title
        tv.setOnClickListener(onClickListener)
    }

    fun setLineOne(title: Int, onClickListener: View.OnClickListener? = null) {
        if (!isShowing) return
        val tv = findViewById<TextView>(R.id.tv_btn1)
        findViewById<View>(R.id.divider1).visibility = View.VISIBLE
        tv.visibility = View.VISIBLE
        tv.text = context.getString(title)
        tv.setOnClickListener(onClickListener)
    }

    fun setLineTwo(title: String?, onClickListener: View.OnClickListener? = null) {
        if (!isShowing) return
        val tv = findViewById<TextView>(R.id.tv_btn2)
        findViewById<View>(R.id.divider2).visibility = View.VISIBLE
        tv.visibility = View.VISIBLE
        tv.text = title
        tv.setOnClickListener(onClickListener)
    }

    fun setLineTwo(title: Int, onClickListener: View.OnClickListener? = null) {
        if (!isShowing) return
        val tv = findViewById<TextView>(R.id.tv_btn2)
        findViewById<View>(R.id.divider2).visibility = View.VISIBLE
        tv.visibility = View.VISIBLE
        tv.text = context.getString(title)
        tv.setOnClickListener(onClickListener)
    }

    /**
     * Unlike the Int overload, a null listener here clears the default dismiss, so tapping cancel
     * then does nothing.
     */
    fun setCancelBtn(title: String?, onClickListener: View.OnClickListener? = null) {
        if (!isShowing) return
        findViewById<TextView>(R.id.tv_cancel).apply {
            text = title
            setOnClickListener(onClickListener)
        }
    }

    fun setCancelBtn(title: Int, onClickListener: View.OnClickListener? = null) {
        if (!isShowing) return
        findViewById<TextView>(R.id.tv_cancel).apply {
            text = this@MutilBtnsDialog.context.getString(title)
            // A null listener restores the dismiss behaviour installed in onCreate.
            if (onClickListener == null) {
                setOnClickListener {
                    dismiss()
                }
            } else {
                setOnClickListener(onClickListener)
            }
        }
    }
}
