/*
 * Stateless view helpers for on-screen position, running code on the main thread, sizing dialog
 * windows as fractions of the screen, checking whether a child lies inside its parent's visible
 * drawing area, and measuring the width of a TextView's text.
 */
package com.bralalor.ridesync.utils

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment

object ViewUtil {

    fun getTopInScreen(view: View): Int {
        val locations = IntArray(2)
        // Get the x, y location and store it in the location[] array
        // location[0] = x, location[1] = y.
        view.getLocationOnScreen(locations)
        // Index 1 holds the y coordinate, so the result is the view's top edge in screen pixels.
        return locations[1]
    }

    /**
     * 在UI线程运行
     * @param runnable
     */
    fun runOnUIThread(runnable: Runnable?) {
        // A null runnable is ignored.
        runnable ?: return
        // 判断当前线程是否在主线程
        if (Looper.myLooper() != Looper.getMainLooper()) { // 不在主线程
            // Off the main thread the runnable is posted and runs later, after this method
            // returns. On the main thread it runs at once, before this method returns.
            Handler(Looper.getMainLooper()).post(runnable)
        } else runnable.run()
    }

    /**
     * 设置窗口大小
     */
    fun setWindowSize(dialogFragment: DialogFragment, width: Double, height: Double) {
        // Both !! operators throw if the dialog or its window is not created yet, so this must run
        // after the DialogFragment has built its dialog.
        val window = dialogFragment.dialog!!.window!!
        val params = window.attributes
        //获取屏幕信息
        val metrics = dialogFragment.context!!.resources.displayMetrics
        //设置宽度
        params.width = (metrics.widthPixels * width).toInt()
        // Width and height are fractions of the screen. For example, a width of 0.8 on a 1080 px
        // wide screen gives 864 px.
        params.height = (metrics.heightPixels * height).toInt()
        window.attributes = params

        //设置背景色
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    fun isViewVisible(child: View, parent: ViewGroup): Boolean {//View 是否在屏幕可显示
        //获取可见区域
        val scrollBounds = Rect()
        // The drawing rect includes the parent's scroll offset, so it can be compared with
        // child.y, which is in the parent's content coordinates.
        parent.getDrawingRect(scrollBounds)

        //获取子View的上下边界
        val top = child.y
        val bottom = top + child.height
        // The comparisons are strict. With bounds 0..1000, a child at y 0 counts as not visible
        // even though it is fully inside.
        return scrollBounds.top < top && scrollBounds.bottom > bottom
    }

    fun isViewHigher(child: View, parent: ViewGroup): Boolean {//View 底部是否高于可见区域底部
        //获取可见区域
        val scrollBounds = Rect()
        parent.getDrawingRect(scrollBounds)

        val bottom = child.y + child.height
        // True only when the child's bottom edge lies strictly above the bottom of the visible
        // area. The top edge is not checked.
        return scrollBounds.bottom > bottom
    }

    fun getTextWidth(textView: TextView?): Int {
        if (null == textView) return 0
        var bounds = Rect()
        val text1 = textView.text.toString()
        textView.paint.getTextBounds(text1, 0, text1.length, bounds)
        // Adding left to the width gives the right edge of the text bounds, so any leading offset
        // of the first glyph is counted in the width.
        return bounds.left + bounds.width()

    }


}
