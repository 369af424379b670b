// Stand-in for FastBle (com.clj.fastble): not the real library; a small replacement written from the
// app's calls, working over Android's own BluetoothAdapter / BluetoothGatt.
package com.clj.fastble.scan;

import com.clj.fastble.BleManager;

public class BleScanner {
    private static final BleScanner INSTANCE = new BleScanner();

    public static BleScanner getInstance() {
        return INSTANCE;
    }

    public void stopLeScan() {
        BleManager.getInstance().cancelScan();
    }
}
