/*
 * Switches a FrameLayout between its XML children, an empty view inflated on first use and a
 * centred ProgressBar created on first use. Both added views stay as children once made, and the
 * stored empty text and image are applied whenever the empty view exists.
 */
package com.calnevio.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.calnevio.lib.R

/**
 * Wraps its content (the children from the layout) and switches between it, an empty view
 * (R.layout.empty_view, or one set with setEmpty) and a loading spinner.
 */
class LoadingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only the children present at inflation; views added later in code are not shown or hidden by
     * show.
     */
    private val contentViews = ArrayList<View>()
    private var emptyView: View? = null
    private var loadingView: View? = null
    private var emptyText: CharSequence? = null
    private var emptyImage = 0
    @LayoutRes
    private var emptyLayout: Int = R.layout.empty_view

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) contentViews.add(getChildAt(i))
    }

    private fun ensureEmpty(): View =
        emptyView ?: LayoutInflater.from(context).inflate(emptyLayout, this, false).also {
            emptyView = it
            addView(it)
            applyEmpty()
        }

    private fun applyEmpty() {
        val v = emptyView ?: return
        if (emptyText != null) v.findViewById<TextView>(R.id.empty_tv)?.text = emptyText
        if (emptyImage != 0) v.findViewById<ImageView>(R.id.empty_iv)?.setImageResource(emptyImage)
    }

    private fun ensureLoading(): View =
        loadingView ?: ProgressBar(context).also {
            loadingView = it
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }

    /**
     * A null target shows the content and hides both other views; any other target hides the
     * content and shows only that view.
     */
    private fun show(target: View?) {
        contentViews.forEach { it.visibility = if (target == null) View.VISIBLE else View.GONE }
        emptyView?.visibility = if (target === emptyView && target != null) View.VISIBLE else View.GONE
        loadingView?.visibility = if (target === loadingView && target != null) View.VISIBLE else View.GONE
    }

    fun showContent() = show(null)

    fun showEmpty() = show(ensureEmpty())

    fun showLoading() = show(ensureLoading())

    fun setEmptyText(text: String?) {
        emptyText = text
        applyEmpty()
    }

    fun setEmptyImage(@DrawableRes resId: Int) {
        emptyImage = resId
        applyEmpty()
    }

    /** Uses another layout as the empty view. */
    fun setEmpty(@LayoutRes layoutId: Int) {
        // The next showEmpty inflates the new layout and applies the stored text and image again.
        emptyView?.let { removeView(it) }
        emptyView = null
        emptyLayout = layoutId
    }
}
