/*
 * Builds and posts the single status notification for the BLE service, always under
 * BleService.SERVICE_ID on a silent, high-importance channel. initNotification caches the
 * NotificationManager, cancels the previous notification, creates the channel on Android O and
 * later, and builds an ongoing notification whose text comes from actionText(action).
 * sendNotification hands the result to an AbsBleService through starNotification when
 * BleConstant.notifyViaForegroundService is set and the context is that service; otherwise it
 * posts it with notify. The status strings are read once from BleConstant.sApp and cached.
 */
package com.bralalor.ble.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.calnevio.lib.util.RomUtils
import com.bralalor.ble.BleConstant
import com.bralalor.ble.R
import com.bralalor.ble.service.AbsBleService
import com.bralalor.ble.service.BleService

object BleNotificationUtils {
    val CF_CHANNEL_ID1 = "CF_ZEEHO_SERVICE_CHANNEL_1"
    /**
     * Shared by both entry points and filled from whichever Context arrives first.
     */
    private var manager: NotificationManager? = null
    private fun setNotifyChannel(
        manager: NotificationManager?,
        channeId: String,
        channelName: String
    ) {
        // An empty id or name skips channel creation with no error.
        if (TextUtils.isEmpty(channeId) || TextUtils.isEmpty(channelName)) {
            return
        }
        // Channels exist only from API 26; on older versions the builder's priority and sound
        // settings apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel: NotificationChannel =
                NotificationChannel(channeId, channelName, importance)
            //如果是指定Id不需要声音
            if (channeId == CF_CHANNEL_ID1) {
                channel.enableVibration(false)
                channel.vibrationPattern = longArrayOf(0)
                channel.setSound(null, null)
            }
            manager?.createNotificationChannel(channel)
        }
    }

    fun sendNotification(
        context: Context,
        action: Int
    ) {
        // Both conditions must hold; any other context takes the plain notify path under the same
        // id.
        if (BleConstant.notifyViaForegroundService && context is AbsBleService) {
            context.starNotification(
                BleService.SERVICE_ID,
                initNotification(
                    context,
                    action
                )
            )
        } else {
            if (!isCould()) {
                return
            }
            Log.e("sendNotification", "sendNotification")
            if (null == manager) {
                manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            }
            // getSystemService can yield null, and then nothing is posted.
            if (null != manager)
                manager?.notify(
                    BleService.SERVICE_ID,
                    initNotification(
                        context,
                        action
                    )
                )
        }
    }

    fun initNotification(
        context: Context,
        action: Int
    ): Notification {
        if (null == manager) {
            manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        }
        // The old notification disappears at once, so callers must post the returned one or none
        // is shown.
        manager?.cancel(BleService.SERVICE_ID)
        // The builder's channel id matches the channel created just below.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, BleService.CF_CHANNEL_ID)
        //通知内容之后在进行设置
        setNotifyChannel(
            manager,
            BleService.CF_CHANNEL_ID,
            context.getString(R.string.ble_channel_name)
        )
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        //setAutoCancel表示用户点击后通知后，该通知是否自动消失
        builder.setAutoCancel(false)
        //setOngoing表示该通知是否是正在运行的，比如正在下载、播放音乐，这种通知一般不允许删除
        builder.setOngoing(true)
        // Both ids name the same constant, so this branch runs and clears vibration, sound and
        // lights for devices below Android O.
        if (BleService.CF_CHANNEL_ID == CF_CHANNEL_ID1) {
            builder.setVibrate(null)
            // This empty pattern replaces the null set on the line above.
            builder.setVibrate(longArrayOf(0))
            builder.setSound(null)
            builder.setLights(0, 0, 0)
            builder.setDefaults(
                Notification.DEFAULT_LIGHTS
            )
        } else {
            // -1 equals DEFAULT_ALL, which enables default sound, vibration and lights.
            builder.setDefaults(-1)
        }
        //此方法是必须的，调用后在通知消息上就会显示出对应的通知消息了
        builder.setSmallIcon(R.mipmap.ic_launcher_ble)
        // For example, action 2 gives the "connecting" text and action -3 gives "not connected".
        builder.setContentText(actionText(action))
        if (titleShow()) {
            builder.setContentTitle(BleUtils.getAppName(context))
        }
        return builder.build()
    }

    //系统内消息需要显示消息的title
    private fun titleShow() = when {
        // Checks run in order and the first match wins: Xiaomi, OnePlus and any other ROM show the
        // title, while OPPO and Huawei or Honor hide it.
        RomUtils.isXiaomi() -> true
        RomUtils.isOneplus() -> true
        RomUtils.isOppo() -> false
        RomUtils.isHuaweiOrHonor() -> false
        else -> true
    }

    /**
     * Builds a custom-layout view with the app name and the same status text that actionText
     * gives.
     */
    fun getRemoteView(
        context: Context,
        action: Int
    ): RemoteViews {
        val remoteView =
            RemoteViews(context.packageName, R.layout.ble_connnect_notifaication)
        remoteView.setTextViewText(R.id.connect_app_name, BleUtils.getAppName(context))
        remoteView.setTextViewText(R.id.connect_content, actionText(action))
        return remoteView
    }

    /**
     * Read once, on first use; if sApp is still null then, the empty string stays cached for the
     * life of the process.
     */
    val bluetooth_connect_success by lazy {
        BleConstant.sApp?.getString(R.string.ble_connect_on) ?: ""
    }
    val bluetooth_connect_loading by lazy {
        BleConstant.sApp?.getString(R.string.ble_connecting) ?: ""
    }
    val bluetooth_not_connected by lazy {
        BleConstant.sApp?.getString(R.string.ble_connect_off) ?: ""
    }

    private fun actionText(action: Int): CharSequence {
        // Only 6 means connected and 1 to 3 mean connecting; every other code, listed or unknown,
        // gives "not connected".
        return when (action) {
            6 ->
                bluetooth_connect_success
            1, 2, 3 -> {
                bluetooth_connect_loading
            }
            -1, -7, -6, -5, -4, -3, -2, 0 -> {
                bluetooth_not_connected
            }
            else -> bluetooth_not_connected
        }
    }

    private fun isCould(): Boolean {
        return true
    }
}
