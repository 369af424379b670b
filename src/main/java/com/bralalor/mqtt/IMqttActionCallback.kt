/*
 * Receives the outcome of each asynchronous MQTT operation from MqttManager; connect and
 * disconnect pass an empty topic, and the token and the exception may be null.
 */
package com.bralalor.mqtt

import org.eclipse.paho.client.mqttv3.IMqttToken

interface IMqttActionCallback {
    fun onSuccess(
        topic: String,
        type: ActionType,
        asyncActionToken: IMqttToken?
    )

    fun onFailure(
        topic: String,
        type: ActionType,
        asyncActionToken: IMqttToken?,
        exception: Throwable?
    )
}
