/*
 * Base lifecycle service that sends both binding and start commands through one guarded path.
 * startService asks the subclass's isWorkRunning and calls startWork only when it returns false.
 * Start commands return START_REDELIVER_INTENT, so after the service is killed the system restarts
 * it with the last intent. starNotification moves the service to the foreground.
 */
package com.bralalor.ble.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.lifecycle.LifecycleService

abstract class AbsBleService : LifecycleService() {

  override fun onBind(intent: Intent): IBinder? {
    // Binding also runs the start path, with zero flags and start id, so work begins even when the
    // service is only bound.
    start(intent, 0, 0)
    val binder = bind(intent)
    super.onBind(intent)
    return binder
  }

  override fun onStartCommand(
    intent: Intent?,
    flags: Int,
    startId: Int
  ): Int {
    super.onStartCommand(intent, flags, startId)
    return start(intent, flags, startId)
  }

  private fun start(intent: Intent?, flags: Int, startId: Int): Int {
    startService(intent, flags, startId)
    return Service.START_REDELIVER_INTENT
  }

  open fun startService(intent: Intent?,flags: Int,startId: Int) {
    if (isWorkRunning(intent, flags, startId)) {
      return
    }
    startWork(intent, flags, startId)
  }

  abstract fun isWorkRunning(
    intent: Intent?,
    flags: Int,
    startId: Int
  ): Boolean

  abstract fun startWork(
    intent: Intent?,
    flags: Int,
    startId: Int
  )

  abstract fun bind(intent: Intent?): IBinder

  fun starNotification(serviceId: Int, initNotification: Notification?){
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // From Q onward a null notification skips startForeground entirely. Below Q it is passed
        // through, and any exception is only printed.
        if (initNotification != null) {
          startForeground(
            serviceId,
            initNotification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
          )
        }
      }
      else {
        startForeground(serviceId, initNotification)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }




}
