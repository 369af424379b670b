/*
 * Runs a shared countdown on the main thread, passing each remaining second to the currently
 * registered callback. The callback can be swapped or cleared without stopping the timer.
 */
package com.bralalor.ridesync.utils

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CountDownManager {

    private val scope = CoroutineScope(Dispatchers.Main)
    private var job: Job? = null
    private val timerCallbackRef = AtomicReference<((Int) -> Unit)?>()

    fun setTimerCallback(callback: ((Int) -> Unit)?) {
        timerCallbackRef.set(callback)
    }

    fun startCountdown() {

        job = scope.launch {
            // Ticks 61 times, each after a one-second wait: 60 arrives after 1 s and 0 after 61 s.
            for (i in 60 downTo 0) {
                delay(1000)
                timerCallbackRef.get()?.invoke(i)
            }
        }

    }

    fun cancelCountdown() {
        job?.cancel()
    }

    fun onDestroy() {
        job?.cancel()
        scope.cancel()
    }
}
