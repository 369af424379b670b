// Stand-in for FastBle (com.clj.fastble): not the real library; a small replacement written from the
// app's calls, working over Android's own BluetoothAdapter / BluetoothGatt.
package com.clj.fastble.data;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/** A device seen by a scan or named by its address: the Android device, its advertisement and RSSI. */
public class BleDevice {
    private final BluetoothDevice device;
    private final byte[] scanRecord;
    private final int rssi;
    private boolean ishim;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @SuppressLint("MissingPermission")
    public String getName() {
        return device == null ? null : device.getName();
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public String getKey() {
        return getName() + getMac();
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }

    /** Marks the dashboard (HMI) device in the app's device list. */
    public boolean isIshim() {
        return ishim;
    }

    public void setIshim(boolean ishim) {
        this.ishim = ishim;
    }
}
