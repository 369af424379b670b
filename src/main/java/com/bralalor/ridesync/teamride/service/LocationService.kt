/*
 * Runs a foreground service that keeps an ongoing notification posted and logs its creation and
 * destruction under the tag MQTT. Callers use start and stop in the companion rather than building
 * intents themselves, and start uses startForegroundService on Android 8.0 and later. Each
 * onStartCommand makes sure the notification channel exists and builds a notification that opens
 * MainActivity when tapped. It then promotes the service with startForeground, which a service
 * started through startForegroundService must do soon after it starts.
 */
package com.bralalor.ridesync.teamride.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R

class LocationService : Service() {

    companion object {
        /**
         * Shared by createNotificationChannel and the notification builder; on Android 8.0+ a
         * notification whose channel id has no matching channel is not shown.
         */
        const val CHANNEL_ID = "LocationForegroundServiceChannel"
        const val NOTIFICATION_ID = 1

        fun start(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(Intent(context, LocationService::class.java))
            } else {
                context.startService(Intent(context, LocationService::class.java))
            }
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, LocationService::class.java))
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("MQTT", "Location Service onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Channels exist only from API 26, and creating one that already exists again is harmless,
        // so this can run on every start command.
        createNotificationChannel()
        val notificationIntent = Intent(this, MainActivity::class.java)
        // Android 12 (S) and later require a mutability flag on pending intents, so FLAG_IMMUTABLE
        // is added only there.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("RIDESYNC")
            .setContentText("LocationService")
            .setSmallIcon(R.drawable.ic_notification_icon_blue)
            .setContentIntent(pendingIntent)
            .build()

        startForeground(NOTIFICATION_ID, notification)
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which this method accepts.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("MQTT", "Location Service OnDestroy")
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(serviceChannel)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
