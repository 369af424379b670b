/*
 * Holds one process-wide list of found head units; getInstance creates it lazily with
 * double-checked locking, and adding and clearing synchronize on that single instance.
 */
package net.fennora.carman.common.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The head units found so far.
 */
public final class WifiDirectScanner {
    private static volatile WifiDirectScanner sInstance;
    private final List<WifiDirectDevice> mDevices = new ArrayList<>();

    private WifiDirectScanner() {
    }

    public static WifiDirectScanner getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WifiDirectScanner.class) {
                if (sInstance == null) sInstance = new WifiDirectScanner();
            }
        }
        return sInstance;
    }

    public synchronized void addDevice(WifiDirectDevice device) {
        for (WifiDirectDevice d : mDevices) {
            // The first entry for a host and port wins; a later unit with the same pair is not
            // added, even with a different name or MAC.
            if (d.host.equals(device.host) && d.port == device.port) return;
        }
        mDevices.add(device);
    }

    public synchronized void clearDeviceList() {
        mDevices.clear();
    }
}
