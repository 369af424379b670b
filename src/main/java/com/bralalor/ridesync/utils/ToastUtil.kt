/*
 * Shows centered custom toasts in two styles. show inflates layout_toast afresh on every call,
 * fills in an icon, a title and an optional hint, and keeps the new toast in mToast. showImage
 * instead reuses one lazily created toast built on App.INSTANCE. It swaps a freshly inflated
 * dialog_black_tip view into that toast each time.
 */
package com.bralalor.ridesync.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.calnevio.lib.util.getPx
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R

object ToastUtil {
    private var mToast: Toast? = null
    /**
     * Sizes default to 220 by 134, converted by getPx. An empty hint is hidden, leaving only the
     * icon and the title.
     */
    private fun MyToast(context: Context, strTitle: String, strHint: String, res: Int, width: Int = getPx(220), height: Int = getPx(134)) {
        val viewToast: View = LayoutInflater.from(context).inflate(R.layout.layout_toast, null)
        val clRoot: ConstraintLayout = viewToast.findViewById(R.id.cl_root)
        val ivToast: ImageView = viewToast.findViewById(R.id.iv_toast)
        val tvTitle: TextView = viewToast.findViewById(R.id.tv_title)
        val tvHint: TextView = viewToast.findViewById(R.id.tv_hint)
        // toast根布局区域大小
        clRoot.layoutParams = FrameLayout.LayoutParams(width, height);
        ivToast.setImageResource(res)
        tvTitle.text = strTitle
        tvHint.text = strHint
        tvHint.visibility = if (strHint.isEmpty()) View.GONE else View.VISIBLE
        // 实例化toast
        mToast = Toast(context)
        // 设置toast显示时长
        mToast?.setDuration(2000)
        // 设置toast展示View
        mToast?.setView(viewToast)
        // 设置Toast显示的位置（ Gravity.CENTER 居中、 Gravity.BOTTOM 底部 ， Gravity.TOP 顶部）
        mToast?.setGravity(Gravity.CENTER, 0, 0)
    }

    /**
     * Each call builds and stores a new toast. The previous mToast is not cancelled here.
     */
    fun show(context: Context, strTitle: String, strHint: String, res: Int, width: Int = getPx(220), height: Int = getPx(134)) {
        MyToast(context, strTitle, strHint, res, width, height)
        mToast?.show()
    }

    private var imageToast: Toast? = null

    /**
     * Created once on the application context, so the cached toast keeps no reference to an
     * activity.
     */
    private fun initImageToast(): Toast? {
        if (imageToast == null) {
            imageToast = Toast(App.INSTANCE).apply {
                setGravity(Gravity.CENTER, 0, 0)
            }
        }
        return imageToast
    }

    /**
     * A String message is set as text, and an Int is treated as a string resource id. Any other
     * type keeps the layout's default text. The icon is icon_correct unless img is given.
     */
    fun showImage(message: Any, img: Int? = null) {
        initImageToast()
        val toast = imageToast
        if (null != toast) {
            val view: View = LayoutInflater.from(App.INSTANCE).inflate(R.layout.dialog_black_tip, null)
            val textView = view.findViewById<TextView>(R.id.tv_msg)
            if (message is String) {
                textView.text = message
            } else if (message is Int) {
                textView.setText(message)
            }
            val logo = view.findViewById<ImageView>(R.id.iv_logo)
            logo.setImageResource(R.drawable.icon_correct)
            if (null != img) {
                logo.setImageResource(img)
            }
            toast.setView(view)
            toast.duration = 2000
            toast.show()
        }
    }

}
