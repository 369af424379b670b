package com.bralalor.ridesync.entity.resp;

/**
 * MQTT broker account, sent AES-encrypted by getMqttUserInfo: user name, password, IoT id and the
 * broker host (domain).
 */
public class MQTTAccount {
    private String username;
    private String password;
    private String iotId;
    private String domain;

    public String getUsername() { return username; }
    public String getPassword() { return password; }
    public String getIotId() { return iotId; }
    public String getDomain() { return domain; }
}
