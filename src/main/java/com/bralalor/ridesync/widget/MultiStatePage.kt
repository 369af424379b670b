/*
 * Stacks three inflated child views (loading, load error, no network) in one FrameLayout and shows
 * at most one of them, chosen by a private integer state. Each show call stores a state, then
 * either hides the whole page (success) or runs refreshView to make the page visible and toggle
 * the children. The retry text on the error and no-network views reads onRefreshListener at click
 * time, so the listener can be set after construction.
 */
package com.bralalor.ridesync.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R

/**
 *  包含 加载中、加载中错误、没有网络三种状态
 */
class MultiStatePage : FrameLayout {

    private var viewLoading: View? = null
    private var viewErr: View? = null
    private var viewNoNet: View? = null

    private val LOADING = 1
    private val LOADERROR = 2
    private val NETERROR = 3
    private val LOADED = 4

    private var currentState = LOADING

    constructor(context: Context) : super(context) {
        createView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        createView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        createView(context)
    }

    private fun createView(context: Context) {

        // Inflated with a null parent so that the addView calls below attach them, stacked on top
        // of each other.
        viewLoading = View.inflate(context, R.layout.view_loading, null);
        viewErr = View.inflate(context, R.layout.view_load_err, null)
        viewNoNet = View.inflate(context, R.layout.view_load_no_net, null)

        viewErr?.findViewById<TextView>(R.id.tvRefresh)?.apply {
            setClick {
                onRefreshListener?.refresh()
            }
        }

        viewNoNet?.findViewById<TextView>(R.id.tvRefresh)?.apply {
            // A bitwise or adds the underline bit while keeping the paint flags already set.
            paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
        }

        viewNoNet?.findViewById<TextView>(R.id.tvRefresh)?.apply {
            setClick {
                onRefreshListener?.refresh()
            }
        }

        addView(viewLoading)
        addView(viewErr)
        addView(viewNoNet)

    }

    private var onRefreshListener: OnRefreshListener? = null

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        onRefreshListener = listener
    }

    private fun refreshView() {
        // The page itself is restored first because showSuccess may have set it to GONE; for
        // example, showSuccess then showErr shows the page again with only the error view visible.
        visibility = View.VISIBLE

        viewLoading?.visibility = if (currentState == LOADING) View.VISIBLE else View.GONE
        viewErr?.visibility = if (currentState == LOADERROR) View.VISIBLE else View.GONE
        viewNoNet?.visibility = if (currentState == NETERROR) View.VISIBLE else View.GONE
    }


    fun showLoading() {
        currentState = LOADING
        refreshView()
    }

    fun showSuccess() {
        currentState = LOADED
        // Only the page is hidden; the children keep their last visibility until the next show
        // call runs refreshView.
        visibility = GONE
    }

    fun showErr() {
        currentState = LOADERROR
        refreshView()
    }

    fun showNoNet() {
        currentState = NETERROR
        refreshView()
    }


    interface OnRefreshListener {
        fun refresh()
    }

    fun setCustomBackgroundColor(colorStr: String) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so a bad
        // value fails here before any background changes.
        viewLoading?.setBackgroundColor(Color.parseColor(colorStr))
        viewErr?.setBackgroundColor(Color.parseColor(colorStr))
        viewNoNet?.setBackgroundColor(Color.parseColor(colorStr))
    }

}
