/*
 * Shows or hides the soft keyboard through the input method manager. Showing first makes the view
 * focusable and focused, because the keyboard serves the focused view.
 */
package com.calnevio.lib.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    private fun imm(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

    /** Focuses the view and shows the soft keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        imm(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        // When nothing is focused, the decor view's token still identifies the activity's window.
        val view = activity.currentFocus ?: activity.window.decorView
        imm(activity)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
