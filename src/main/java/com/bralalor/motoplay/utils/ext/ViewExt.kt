/*
 * Provides View helpers that do nothing when the view is null. They set visibility or wrap a click
 * block in ClickUtils.OnDebouncingClickListener, and plain-call forms with @JvmName let callers
 * pass the view as an argument.
 */
package com.bralalor.motoplay.utils.ext

import android.view.View

import com.bralalor.motoplay.utils.ClickUtils

fun View?.visible() {
  this?.visibility = View.VISIBLE
}

fun View?.invisible() {
  this?.visibility = View.INVISIBLE
}

fun View?.gone() {
  this?.visibility = View.GONE
}


/**
 * A null or false condition hides the view with GONE, so it takes no layout space.
 */
fun View?.visibleIf(condition: Boolean?) {
  this?.visibility = if(condition == true) View.VISIBLE else View.GONE
}

/**
 * The block is called only from onDebouncingClick, and a new call replaces the view's earlier
 * listener.
 */
fun View?.setClick(block: (View) -> Unit){
  this?.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {

    override fun onDebouncingClick(v: View) {

      block(v)

    }

  })
}

// Plain-call forms, as the layers call them: visible(view), gone(view).
@JvmName("visibleOf")
fun visible(view: View?) = view.visible()

@JvmName("goneOf")
fun gone(view: View?) = view.gone()
