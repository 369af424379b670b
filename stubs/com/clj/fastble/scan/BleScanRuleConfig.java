// Stand-in for FastBle (com.clj.fastble): not the real library; a small replacement written from the
// app's calls, working over Android's own BluetoothAdapter / BluetoothGatt.
package com.clj.fastble.scan;

/** Scan rule: an optional device address to look for, autoConnect for the GATT link, scan time-out (0 = none). */
public class BleScanRuleConfig {
    private String deviceMac;
    private boolean autoConnect;
    private long scanTimeOut = 10000;

    public String getDeviceMac() {
        return deviceMac;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setDeviceMac(String mac) {
            config.deviceMac = mac;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            config.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
