/*
 * Tracks the current Wi-Fi Direct link in static volatile fields and keeps one saved unit in
 * preferences under a single key. onConnected records the unit and sets the connected flag.
 * saveDevice writes the unit as one pipe-joined string, and getSavedDevice splits it back into a
 * device. disconnect releases the PXC link before it clears both fields.
 */
package net.fennora.carman.common.base;

import android.content.Context;

import net.fennora.carman.sdk_communication.PXCService;
import net.fennora.carman.utils.SpUtil;

/**
 * The Wi-Fi Direct link state and the saved unit that is linked again automatically.
 */
public final class WifiDirectService {
    static final String KEY_SAVED_DEVICE = "sp_saved_wifi_direct_device";
    public static volatile boolean mAutoConnect = true;
    public static volatile boolean mWifiDirectConnected;
    private static volatile WifiDirectDevice sConnectedDevice;

    private WifiDirectService() {
    }

    static void onConnected(Context context, WifiDirectDevice device) {
        sConnectedDevice = device;
        mWifiDirectConnected = true;
    }

    /** Remembers the linked unit for automatic linking ("name|mac|host|port"). */
    static void saveDevice(Context context, WifiDirectDevice device) {
        SpUtil.put(context, KEY_SAVED_DEVICE, device.name + "|" + device.macAddress + "|" + device.host + "|" + device.port);
    }

    public static WifiDirectDevice getSavedDevice(Context context) {
        String saved = SpUtil.getString(context, KEY_SAVED_DEVICE, null);
        if (saved == null) return null;
        // The -1 limit keeps empty fields, so "a||b|8" still gives four parts with an empty MAC; a
        // name or MAC that itself holds '|' gives more than four parts, and the method then
        // returns null.
        String[] parts = saved.split("\\|", -1);
        return parts.length == 4 ? new WifiDirectDevice(parts[0], parts[1], parts[2], Integer.parseInt(parts[3])) : null;
    }

    public static String getConnectedAddress() {
        WifiDirectDevice device = sConnectedDevice;
        return device == null ? null : device.macAddress;
    }

    public static void removeSavedMacAddress(Context context) {
        SpUtil.put(context, KEY_SAVED_DEVICE, null);
    }

    public static void disconnect(Context context) {
        PXCService.getInstance(context).getPxcForCar().release();
        sConnectedDevice = null;
        mWifiDirectConnected = false;
    }
}
