/*
 * Slides a view up by a given height and back again by animating translationY with a decelerating
 * curve, 200 ms by default. A null view is ignored.
 */
package com.bralalor.ridesync.widget

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.bralalor.ridesync.utils.toPX

fun View?.popup(heightDp: Int = 0, duration: Long = 200) {
    if (this == null) {
        return
    }
    var toHeightPx = heightDp.toPX().toFloat()
    // A height of 0 dp falls back to the layout height in pixels. For example, layoutParams.height
    // 300 animates translationY from 0 to -300.
    if (toHeightPx == 0f){
        toHeightPx = layoutParams.height.toFloat()
    }
    ObjectAnimator.ofFloat(this, "translationY", 0f, -toHeightPx).apply {
        this.duration = duration
        interpolator = DecelerateInterpolator()
    }.start()
}

fun View?.popupRevert(heightDp: Int = 0, duration: Long = 200) {
    if (this == null) {
        return
    }
    var toHeightPx = heightDp.toPX().toFloat()
    if (toHeightPx == 0f){
        toHeightPx = layoutParams.height.toFloat()
    }
    ObjectAnimator.ofFloat(this, "translationY", -toHeightPx, 0f).apply {
        this.duration = duration
        interpolator = DecelerateInterpolator()
    }.start()
}
