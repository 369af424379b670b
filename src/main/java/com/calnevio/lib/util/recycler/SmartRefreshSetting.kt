/*
 * Shared static helpers for SmartRefreshLayout. There are presets that switch overscroll, refresh
 * and load-more on or off, app-wide default header and footer creators, and a builder for a
 * clickable empty-state view.
 */
package com.calnevio.lib.util.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.calnevio.lib.R
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.textFix
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

object SmartRefreshSetting {
    fun setRefreshTimeOut(refresh: SmartRefreshLayout?) {
        // Closes the header after a 60000 ms delay, so a refresh that gets no reply stops
        // spinning.
        refresh?.finishRefresh(60000)
    }

    fun setEnableOverScroll(refresh: SmartRefreshLayout) {
        refresh.setEnableOverScrollBounce(true)
        refresh.setEnableOverScrollDrag(true)
    }

    /**
     * Turns off pull-down refresh and loads more automatically at the bottom.
     */
    fun setOnlyLoad(refresh: SmartRefreshLayout) {
        refresh.setEnableOverScrollBounce(true)
        refresh.setEnableOverScrollDrag(true)
        refresh.setEnableAutoLoadMore(true)
        refresh.setEnableRefresh(false)
    }

    /**
     * Leaves only the overscroll bounce and drag on.
     */
    fun setNotAll(refresh: SmartRefreshLayout?) {
        refresh?.setEnableOverScrollBounce(true)
        refresh?.setEnableOverScrollDrag(true)
        refresh?.setEnableAutoLoadMore(false)
        refresh?.setEnableRefresh(false)
        refresh?.setEnableLoadMore(false)
    }

    fun setNotLoad(refresh: SmartRefreshLayout?) {
        refresh?.setEnableAutoLoadMore(false)
        refresh?.setEnableLoadMore(false)
    }

    /**
     * Sets static creators, so they apply to layouts built after this call.
     */
    fun setDefaultRefreshHeader(){
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout -> MaterialHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout -> ClassicsFooter(context) }
    }

    /**
     * Inflates empty_view with no parent. A drawID of 0 keeps the layout's own image. A tap on the
     * text or the image runs block.
     */
    fun replaceView(context: Context, emptyStr:String, drawID:Int = 0, block:()->Unit = {}): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.empty_view, null )
        val imageView = view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val textView = view.findViewById<TextView>(R.id.empty_tv)
        if(drawID!=0) imageView.setImageResource(drawID)
        textView.textFix(emptyStr)

        textView.setClick { block() }
        imageView.setClick { block() }
        return view

    }
}
