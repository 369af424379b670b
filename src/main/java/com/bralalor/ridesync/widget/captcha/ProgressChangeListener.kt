/*
 * Slider start, drag and release callbacks; every method defaults to doing nothing.
 */
package com.bralalor.ridesync.widget.captcha

interface ProgressChangeListener {
    fun changeStart(star: Float) {}
    fun changeProgress(change: Float) {}
    fun changeEnd(end: Float) {}
}
