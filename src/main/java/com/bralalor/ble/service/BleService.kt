/*
 * Runs the BLE work as a long-lived Android service that clients reach through a Messenger.
 * onCreate sets up the shared BleModel singleton, posts the service notification built with action
 * -1, starts a 5-second repeating task and then calls postStart; onDestroy undoes these steps.
 * Bound clients send Messages to BleServiceHandler on the main looper, which stores the reply
 * Messenger on the service and the model and passes CONNECT_WHAT bundles to the model. The
 * destroyed flag set in onDestroy makes the handler drop any later messages.
 */
package com.bralalor.ble.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.calnevio.lib.util.AppExecutors
import com.bralalor.ble.BleConstant
import com.bralalor.ble.utils.BleNotificationUtils
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class BleService : AbsBleService() {
    companion object {
        /**
         * The same id is used for starNotification, notify and cancel in BleNotificationUtils, so
         * each status update replaces one notification.
         */
        var SERVICE_ID = 1003
        val CF_CHANNEL_ID = BleNotificationUtils.CF_CHANNEL_ID1
        var description = "CF_ZEEHO_SERVICE_CHANNEL_KEY"
    }

    /**
     * Taken from the replyTo of the most recent message, so only the latest sender is kept, and it
     * is null if that sender set none.
     */
    private var clientMessager: Messenger? = null
    private var destroyed = false
    private var scannerModel: BleModel = BleModel.instance

    //control message
    private val serviceMessenger: Messenger by lazy {
        // Created once, on first bind; the handler holds only a weak reference, so queued messages
        // do not keep the service reachable.
        Messenger(BleServiceHandler(this))
    }

    /**
     * Every bind returns this one binder, so all clients feed the same handler.
     */
    override fun bind(intent: Intent?): IBinder = serviceMessenger.binder

    override fun onCreate() {
        super.onCreate()
        scannerModel.bleOnCreate()
        starNotification(SERVICE_ID, BleNotificationUtils.initNotification(this, -1))
        // Runs lockStatus at once and then 5 seconds after each run ends; the future is kept so
        // onDestroy can cancel it.
        scheduleWithFixedDelay = AppExecutors.scheduledExecutor
            .scheduleWithFixedDelay({ lockStatus() }, 0, 5, TimeUnit.SECONDS) as ScheduledFuture<Any>?
        scannerModel.postStart()
    }

    protected var scheduleWithFixedDelay: ScheduledFuture<Any>? = null

    private fun lockStatus() {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY has the system recreate the service after it is killed, with a null intent.
        return START_STICKY
    }

    override fun isWorkRunning(intent: Intent?, flags: Int, startId: Int): Boolean = false

    override fun startWork(intent: Intent?, flags: Int, startId: Int) {
        // The intent may be null after a sticky restart.
        scannerModel.onStart(intent)
    }

    override fun unbindService(conn: ServiceConnection) {
        super.unbindService(conn)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        // destroyed is already set, so new messages are dropped while the task is cancelled and
        // interrupted.
        scheduleWithFixedDelay?.cancel(true)
        scannerModel.stopBleService()
        stopForeground(STOP_FOREGROUND_REMOVE)
    }


    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        try {
            val mNM = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Clears every notification of this app when its task is swiped away; failures are
            // only printed.
            mNM.cancelAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class BleServiceHandler(service: BleService) :
        Handler(Looper.getMainLooper()) {
        private var bleServiceWeek: WeakReference<BleService> = WeakReference(service)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages that arrive after the WeakReference is cleared or the service is destroyed are dropped.
            val service: BleService = bleServiceWeek.get()?.takeIf { !it.destroyed } ?: return
            // This runs for every message, whatever its what value.
            service.clientMessager = msg.replyTo
            service.scannerModel.clientMessager = msg.replyTo
            when (msg.what) {
                BleConstant.CONNECT_WHAT -> {
                    val bundle = msg.data
                    // The app class loader lets parcelables in the bundle be unmarshalled before
                    // the model reads it.
                    bundle?.classLoader = service.classLoader
                    service.scannerModel.onStart(bundle)
                }
            }
        }
    }

    fun log(msg: String) {
    }
}
