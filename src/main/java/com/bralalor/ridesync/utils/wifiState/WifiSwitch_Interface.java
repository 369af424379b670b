/*
 * Receives a Wi-Fi switch state as one of the constants below; apart from unknown, these numbers
 * differ from WifiManager's.
 */
package com.bralalor.ridesync.utils.wifiState;

public interface WifiSwitch_Interface {

    int WIFI_STATE_UNKNOWN = 4;
    int WIFI_STATE_DISABLED = 3;
    int WIFI_STATE_DISABLING = 2;
    int WIFI_STATE_ENABLED = 1;
    int WIFI_STATE_ENABLING = 0;

    void wifiSwitchState(int state);
}
