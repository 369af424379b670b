/*
 * Handles a broadcast sent from inside the MQTT service: when its "MqttService.reconnect" extra is
 * true, topics are subscribed again and observers of mqttReconnected are notified.
 */
package com.bralalor.ridesync.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.bralalor.ridesync.utils.mqtt.MQTT
import com.kunminx.architecture.ui.callback.UnPeekLiveData

class MQTTReceiver: BroadcastReceiver() {
    companion object {
        /**
         * Shared by all receiver instances, and updated with postValue so it can be set from a
         * non-main thread.
         */
        val mqttReconnected = UnPeekLiveData<Boolean>()
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        val bundle = intent?.extras
        val b = intent?.run {
            bundle?.getBoolean("MqttService.reconnect")
        }
        // A null intent, missing extras or a missing extra give null or false, and nothing
        // happens.
        if(b == true){
            Log.i(MQTT.TAG, "重连成功--从MQTT内部发出的广播")
            MQTT.reSubscriptTopics()
            mqttReconnected.postValue(true)
        }
    }
}
