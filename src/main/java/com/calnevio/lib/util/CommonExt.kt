/*
 * Small Android helpers for views and activities that accept a null receiver and then usually do
 * nothing. The click helpers wrap a callback in a debouncing listener from ClickUtils. The text
 * helpers replace null, empty or the literal "null" with fallback text before showing it. The
 * visibility, keyboard, navigation and inflation helpers pass the work on to platform or utility
 * calls. Functions marked with JvmName give Java callers a static form that delegates to the
 * matching extension.
 */
package com.calnevio.lib.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * 防抖点击
 */
fun View?.setClick(block: (View) -> Unit) {
    // A null view is skipped, and the block runs only for clicks that the debouncing listener lets
    // through.
    this?.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
        override fun onDebouncingClick(v: View) {
            block(v)
        }
    })
}

@JvmName("setClickOf")
fun setClick(view: View?, block: (View) -> Unit) = view.setClick(block)


/**
 * 防抖点击，自定义延时
 */
fun View?.setClick(duration: Long, block: (View) -> Unit) {
    // Works like the default overload but passes duration to the listener as its debounce window.
    this?.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(duration = duration) {
        override fun onDebouncingClick(v: View) {
            block(v)
        }
    })
}


/**
 * 字符串处理
 */
fun CharSequence?.charSequenceFix() = if (this == null || this == "null" || this.isEmpty()) {
    ""
} else {
    // A receiver that is null, empty or equal to the text "null" becomes ""; a blank value such as
    // " " is returned unchanged.
    this
}


/**
 * 字符串处理
 */
fun String?.charSequenceFix() = if (this == null || this == "null" || this.isEmpty()) {
    ""
} else {
    this
}


/**
 * null判断
 */
fun String?.isEmptyFix() = this?.isBlank() == true || this == "null" || this == null


/**
 * 启动Activity，参数可不传
 */
fun Activity?.start(clz: Class<out Activity?>, extras: Bundle? = null) {
    // An explicit component intent is built from this activity and clz, and extras are copied in
    // only when given.
    this?: return
    val intent = Intent()
    extras?.let {
        intent.putExtras(it)
    }
    intent.component = ComponentName(this, clz)
    startActivity(intent)
}


/**
 * 文字变化监听的扩展函数，回调返回变化后的文字
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Only this hook forwards the text; the before-change and on-change hooks below do
            // nothing.
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    })
}


fun View?.showViewFix(vi: Int) {
    this ?: return
    // Only VISIBLE and GONE are switched: any vi other than VISIBLE hides the view, and an
    // INVISIBLE view is left as it is in both branches.
    if (vi == View.VISIBLE) {
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
        }
    } else {
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
        }
    }
}


fun TextView?.textFix(str: String?, format: String? = "") {
    // When str is null or empty according to StringUtils, format is shown instead, and format
    // defaults to empty text.
    if (StringUtils.isEmpty(str) || str == null) {
        this?.text = format
    } else {
        this?.text = str
    }
}

fun TextView?.textFix(str: String?) {
    if (StringUtils.isEmpty(str) || str == null) {
        this?.text = ""
    } else {
        this?.text = str
    }
}

@JvmName("textFixOf")
fun textFix(view: TextView?, str: String?) = view.textFix(str)


fun TextView?.textFix(str: Int) {
    // Zero clears the text. Any other value is looked up as a string resource through
    // Utils.getApp(), and a failing lookup is printed and leaves the text unchanged.
    if (str == 0) {
        try {
            this ?: return
            this.text = ""
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    } else {
        try {
            if (this != null) {
                this.text = Utils.getApp().getString(str)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}

@JvmName("textFixOf")
fun textFix(view: TextView?, resId: Int) = view.textFix(resId)





/**
 * A null activity is ignored; otherwise the activity is handed to KeyboardUtils.hideSoftInput.
 */
fun Activity?.hideSoftKeyboard() {
    this?.run {
        KeyboardUtils.hideSoftInput(this)
    }
}

/** Inflates a layout with parent's layout params, not attached to it. */
fun Context.inflate(@LayoutRes layoutId: Int, parent: ViewGroup?): View =
    LayoutInflater.from(this).inflate(layoutId, parent, false)
