package com.calnevio.lib.widget.dialog

/**
 * Both handlers default to no-ops, so implementers override only what they need.
 */
interface DialogClickListener {
    fun left() {

    }

    fun right() {

    }
}
