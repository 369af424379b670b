// Stand-in for FastBle (com.clj.fastble): not the real library; a small replacement written from the
// app's calls, working over Android's own BluetoothAdapter / BluetoothGatt.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleRssiCallback {
    public abstract void onRssiFailure(BleException exception);

    public abstract void onRssiSuccess(int rssi);
}
