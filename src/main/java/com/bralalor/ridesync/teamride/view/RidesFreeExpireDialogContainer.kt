/*
 * Acts as a dim backdrop for a dialog: it paints a half-transparent black background and keeps
 * touches that land outside its children.
 */
package com.bralalor.ridesync.teamride.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class RidesFreeExpireDialogContainer : FrameLayout {

    /**
     * Each constructor force-unwraps context, so a null context throws before init runs.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        val backgroundColor = Color.argb(0x80, 0, 0, 0) // 半透明黑色，透明度为50%
        setBackgroundColor(backgroundColor)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
            }

            // On release or cancel, a point inside any child's hit rectangle returns false, so
            // this container does not claim that event; every other case returns true and the
            // backdrop swallows it.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 检查触摸区域是否在子控件内部
                val childRect = Rect()
                for (i in 0 until childCount) {
                    getChildAt(i).getHitRect(childRect)
                    if (childRect.contains(event.x.toInt(), event.y.toInt())) {
                        return false
                    }
                }
            }
        }
        return true
    }
}
