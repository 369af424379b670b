/*
 * Requests an animation-frame redraw of a view and ignores a null view.
 */
package com.dravonex.util

import android.view.View

object CompatibleHelper {
    fun postInvalidateOnAnimation(view: View?) {
        if (view != null) {
            view.postInvalidateOnAnimation()
        }
    }
}
