package com.calnevio.lib.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Shared executors: one thread for disk work, the main thread, and a scheduler.
 */
object AppExecutors {
    val diskIO: Executor = Executors.newSingleThreadExecutor()

    val mainThread: Executor = object : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    val scheduledExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(2)
}
