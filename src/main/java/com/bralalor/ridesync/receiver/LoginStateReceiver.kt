/*
 * Listens for login and logout broadcasts by their action string. A login broadcast is only
 * logged, while a logout closes the MQTT connection and disconnects both BleModel and
 * BleModelYouth.
 */
package com.bralalor.ridesync.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calnevio.lib.util.LogUtils
import com.bralalor.ble.service.BleModel
import com.bralalor.ble.service.BleModelYouth
import com.bralalor.ridesync.utils.mqtt.MQTT

/**
 * 广播接收者
 */
class LoginStateReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Senders must use exactly these action strings; any other action is ignored.
         */
        const val on_login = "onLogin"
        const val on_log_out = "onLogOut"
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        // A null intent gives a null action, which matches no branch.
        when(intent?.action) {
            on_login-> {//login
                LogUtils.i("BRALALOR_RIDE_MQTT", "收到了登录广播")
            }
            on_log_out-> {//收到退出广播
                LogUtils.i("BRALALOR_RIDE_MQTT", "收到了退出登录广播")
                MQTT.disconnect()
                BleModel.getInstance().disconnect()
                BleModelYouth.disconnected()
            }
        }

    }
}
