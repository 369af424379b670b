/*
 * Tags each IMqttActionCallback report with the MQTT operation that produced it.
 */
package com.bralalor.mqtt

enum class ActionType {
    ACTION_CONNECT,
    ACTION_SUBSCRIBE,
    ACTION_UNSUBSCRIBE,
    ACTION_PUBLISH,
    ACTION_DISCONNECT;
}
