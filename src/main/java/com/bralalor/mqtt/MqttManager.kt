/*
 * Wraps one Paho MqttAndroidClient so callers can connect, subscribe, unsubscribe, publish and
 * disconnect, with every asynchronous result reported to a single IMqttActionCallback tagged by
 * ActionType and topic. The broker options are fixed at construction. Connect has to finish first,
 * because subscribe, unsubscribe and publish each return without any callback while the client is
 * not connected. Failed connects are retried from a main-thread handler, and disconnect stops them
 * through a flag and by clearing that handler. Exceptions thrown synchronously by the client are
 * only printed, so only asynchronous failures reach the action callback.
 */
package com.bralalor.mqtt

import android.content.Context
import android.os.Handler
import android.os.Looper

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage

class MqttManager(
    context: Context,
    mqttOption: MqttOption
) {

    private val mqttClient: MqttAndroidClient
    private val connectOptions: MqttConnectOptions

    /**
     * Null until setMqttActionCallback is called, and every listener calls it through a safe call,
     * so results from before that point are dropped; set it before connect to receive the connect
     * outcome.
     */
    private var mqttActionCallback: IMqttActionCallback? = null

    /**
     * Held in milliseconds: a configured 5 becomes 5000 in init, but setRetryIntervalTime stores
     * its argument unchanged, so setRetryIntervalTime(5) means 5 ms.
     */
    private var retryIntervalTime: Long

    private val mHandler: Handler

    /**
     * Cleared by connect and set by disconnect; a failed connect reads it to decide whether to
     * post another attempt.
     */
    private var retryCancelled = false

    init {
        mqttClient =
            MqttAndroidClient(context, mqttOption.serverUrl, mqttOption.clientId)

        connectOptions = MqttConnectOptions()
        connectOptions.userName = mqttOption.username
        connectOptions.password = mqttOption.passWord.toCharArray()
        connectOptions.connectionTimeout = mqttOption.connectionTimeout
        connectOptions.keepAliveInterval = mqttOption.keepAliveInterval
        connectOptions.isAutomaticReconnect = true
        // With a clean session the broker keeps no subscriptions from earlier sessions, so topics
        // have to be subscribed again after a new connection.
        connectOptions.isCleanSession = true

        // Configured in seconds, stored in milliseconds
        retryIntervalTime = mqttOption.retryIntervalTime * 1000L
        // Bound to the main looper, so a rescheduled connect runs on the main thread no matter
        // which thread reported the failure.
        mHandler = Handler(Looper.getMainLooper())
    }

    fun connect(mqttCallback: MqttCallback) {
        // Reset here so that a connect made after disconnect can retry again.
        retryCancelled = false
        // Installed before connecting, so incoming messages and connection loss go to this
        // MqttCallback; each retry installs the same one again.
        mqttClient.setCallback(mqttCallback)
        try {
            mqttClient.connect(connectOptions, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    mqttActionCallback?.onSuccess("", ActionType.ACTION_CONNECT, asyncActionToken)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    mqttActionCallback?.onFailure(
                        "",
                        ActionType.ACTION_CONNECT,
                        asyncActionToken,
                        exception
                    )

                    // Retry the connection after the configured delay
                    if (retryIntervalTime > 0 && !retryCancelled) {
                        // Calls connect again, which sets the callback and registers a new
                        // listener. Failures keep rescheduling until one succeeds, the interval
                        // is no longer positive, or disconnect is called.
                        mHandler.postDelayed(
                            { connect(mqttCallback) },
                            retryIntervalTime
                        )
                    }
                }
            })
        } catch (e: Exception) {
            // A synchronous exception here is only printed: no action callback fires and no retry
            // is scheduled.
            e.printStackTrace()
        }
    }

    fun subscribe(topic: String, qos: Int = 1) {
        try {
            // When the client is not connected this returns silently with no callback, so a
            // subscribe issued before the connect succeeds is lost rather than queued.
            if (!mqttClient.isConnected) return
            mqttClient.subscribe(topic, qos, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    mqttActionCallback?.onSuccess(
                        topic,
                        ActionType.ACTION_SUBSCRIBE,
                        asyncActionToken
                    )
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    mqttActionCallback?.onFailure(
                        topic,
                        ActionType.ACTION_SUBSCRIBE,
                        asyncActionToken,
                        exception
                    )
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unSubscribe(topic: String) {
        try {
            if (!mqttClient.isConnected) return
            mqttClient.unsubscribe(topic, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    mqttActionCallback?.onSuccess(
                        topic,
                        ActionType.ACTION_UNSUBSCRIBE,
                        asyncActionToken
                    )
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    mqttActionCallback?.onFailure(
                        topic,
                        ActionType.ACTION_UNSUBSCRIBE,
                        asyncActionToken,
                        exception
                    )
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * msg is sent as UTF-8 bytes, so "é" becomes 2 payload bytes; the defaults are QoS 1 and not
     * retained.
     */
    fun publish(topic: String, msg: String, qos: Int = 1, retained: Boolean = false) {
        try {
            if (!mqttClient.isConnected) return
            val message = MqttMessage()
            message.payload = msg.toByteArray(Charsets.UTF_8)
            message.qos = qos
            message.isRetained = retained
            mqttClient.publish(topic, message, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    mqttActionCallback?.onSuccess(
                        topic,
                        ActionType.ACTION_PUBLISH,
                        asyncActionToken
                    )
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    mqttActionCallback?.onFailure(
                        topic,
                        ActionType.ACTION_PUBLISH,
                        asyncActionToken,
                        exception
                    )
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun disconnect() {
        retryCancelled = true
        // Both steps run before the connection check, so a retry pending from a failed connect is
        // cancelled even if the client never connected. Passing null clears every post on this
        // handler, and the only posts made to it are retry attempts.
        mHandler.removeCallbacksAndMessages(null)
        try {
            if (!mqttClient.isConnected) return
            mqttClient.disconnect(null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    mqttActionCallback?.onSuccess("", ActionType.ACTION_DISCONNECT, asyncActionToken)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    mqttActionCallback?.onFailure(
                        "",
                        ActionType.ACTION_DISCONNECT,
                        asyncActionToken,
                        exception
                    )
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isConnected(): Boolean = mqttClient.isConnected

    fun setMqttActionCallback(callback: IMqttActionCallback) {
        mqttActionCallback = callback
    }

    /**
     * A value of 0 or less stops retries at the next failure, and a retry that is already posted
     * keeps its old delay.
     */
    fun setRetryIntervalTime(time: Long) {
        retryIntervalTime = time
    }

}
