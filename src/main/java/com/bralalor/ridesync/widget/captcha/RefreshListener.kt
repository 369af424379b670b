/*
 * Receives a slider result or a refresh request; both default to doing nothing.
 */
package com.bralalor.ridesync.widget.captcha

interface RefreshListener {
    fun load(
        height: Int,
        width: Int,
        x: Float,
        startSlidingTime: Long,
        endSlidingTime: Long,
    ) {
    }

    fun refresh() {}
}
