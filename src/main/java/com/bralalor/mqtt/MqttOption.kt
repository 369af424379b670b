package com.bralalor.mqtt

/**
 * Connection settings for MqttManager; retryIntervalTime is in seconds, connectionTimeout and
 * keepAliveInterval in seconds as MqttConnectOptions takes them.
 */
class MqttOption private constructor(builder: Builder) {
    val serverUrl: String = builder.url
    val username: String = builder.user
    val passWord: String = builder.pass
    val clientId: String = builder.client
    val retryIntervalTime: Int = builder.retry
    val connectionTimeout: Int = builder.timeout
    val keepAliveInterval: Int = builder.keepAlive

    class Builder {
        internal var url = ""
        internal var user = ""
        internal var pass = ""
        internal var client = ""
        internal var retry = 5
        internal var timeout = 30
        internal var keepAlive = 60

        fun setServerUrl(serverUrl: String) = apply { this.url = serverUrl }
        fun setUsername(username: String) = apply { this.user = username }
        fun setPassWord(passWord: String) = apply { this.pass = passWord }
        fun setClientId(clientId: String) = apply { this.client = clientId }
        fun setRetryIntervalTime(seconds: Int) = apply { this.retry = seconds }
        fun setConnectionTimeout(seconds: Int) = apply { this.timeout = seconds }
        fun setKeepAliveInterval(seconds: Int) = apply { this.keepAlive = seconds }
        fun build() = MqttOption(this)
    }
}
