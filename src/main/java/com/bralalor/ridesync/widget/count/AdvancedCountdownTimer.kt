package com.bralalor.ridesync.widget.count

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Countdown of totalMillis in steps of intervalMillis on the main thread. timer() starts (or
 * restarts) it, remove() stops it without onFinish. onTick gets the time left and the share of
 * the time that has passed, in percent.
 */
abstract class AdvancedCountdownTimer(
    private val totalMillis: Long,
    private val intervalMillis: Long
) {
    private val handler = Handler(Looper.getMainLooper())
    private var stopAt = 0L

    private val tick = object : Runnable {
        override fun run() {
            val left = stopAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                onFinish()
                return
            }
            val percent = if (totalMillis <= 0) 100 else ((totalMillis - left) * 100 / totalMillis).toInt()
            onTick(left, percent)
            handler.postDelayed(this, minOf(intervalMillis, left))
        }
    }

    fun timer() {
        handler.removeCallbacks(tick)
        stopAt = SystemClock.elapsedRealtime() + totalMillis
        handler.postDelayed(tick, intervalMillis)
    }

    fun remove() {
        handler.removeCallbacks(tick)
    }

    abstract fun onTick(millisUntilFinished: Long, percent: Int)

    abstract fun onFinish()
}
