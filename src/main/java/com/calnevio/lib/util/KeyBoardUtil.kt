/*
 * Soft keyboard show and hide helpers. showKeyboard and closeKeybord forward to KeyboardUtils,
 * while the other two call the input method manager themselves.
 */
package com.calnevio.lib.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyBoardUtil {
    @JvmStatic
    fun showKeyboard(editText: EditText) {
        KeyboardUtils.showKeyboard(editText)
    }

    @JvmStatic
    fun hideKeyboard(editText: EditText) {
        // The edit text's window token is used, so nothing is hidden while the view is not
        // attached to a window.
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    @JvmStatic
    fun openKeybord(editText: EditText, context: Context) {
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun closeKeybord(activity: Activity) {
        KeyboardUtils.hideSoftInput(activity)
    }
}
