package com.calnevio.lib.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space px below every item of a vertical list; with includeFirst, also above the first.
 */
class DividerItemDecoration(private val space: Int, private val includeFirst: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.bottom = space
        if (includeFirst && position == 0) outRect.top = space
    }
}
