/*
 * Runs a registered callback whenever a WebView scroll change leaves the bottom of the viewport
 * within 50 pixels of the end of the scaled content.
 */
package com.bralalor.ridesync.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import kotlin.math.absoluteValue

/**
 * 滚动到底部时回调的WebView
 */
class ScrollListenerWebView : WebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    var onScrollToBottomListener: (() -> Unit)? = null
        private set

    fun setOnScrollToBottomListener(listener: () -> Unit) {
        onScrollToBottomListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (onScrollToBottomListener == null) return

        // contentHeight × scale converts the content height to view pixels. For example, 1000 × 2
        // = 2000 against scrollY 1300 + height 680 = 1980 leaves 20 ≤ 50, so the callback fires,
        // and it fires again on each further scroll within that band.
        if ((contentHeight * scale - (scrollY + height)).absoluteValue <= 50) {
            onScrollToBottomListener?.invoke()
        }
    }
}
