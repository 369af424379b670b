/*
 * Reports network state and opens the wireless settings screen: whether a connection is active,
 * whether it is Wi-Fi or mobile, and whether Wi-Fi is switched on. The no-argument methods reach
 * the system through the application returned by Utils.getApp(), while getNetworkMode and
 * isWiFiEnabled use the context they are given. getNetworkMode reports 0 for no usable network, or
 * one of the two constants.
 */
package com.calnevio.lib.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * <pre>
 *     desc   : 工具类
 * </pre>
 */
public class NetUtil {

    /**
     * _4G is returned for any network that is not Wi-Fi, not just 4G.
     */
    public static final int _4G = 1;
    public static final int WIFI = 2;

    private NetUtil() {
        // Throwing here means even reflection cannot produce an instance.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 判断是否联网
     */
    public static boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) Utils.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which yields false.
        return info != null && info.isConnected();
    }


    /**
     * 判断是否是wifi连接
     */
    public static boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断是否是4G网络
     */
    public static boolean is4G() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // TYPE_MOBILE covers any cellular generation, so this is also true on 3G.
        return cm != null && cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE;
    }


    /**
     * 打开网络设置界面
     */
    public static void openSetting() {
        // NEW_TASK is needed because the intent is started from the application context rather
        // than an Activity.
        Intent intent = new Intent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
        Utils.getApp().startActivity(intent);
    }

    public static int getNetworkMode(Context paramContext) {
        int result = 0;
        NetworkInfo localNetworkInfo = ((ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        // Uses isAvailable, so a network that is available but not yet connected still counts.
        if ((null != localNetworkInfo) && (localNetworkInfo.isAvailable())) {
            String mTypeName = localNetworkInfo.getTypeName();
            // The type name is compared case-sensitively; "WIFI" gives 2, and any other name, such
            // as "MOBILE", gives 1.
            if (mTypeName.equals("WIFI")) {
                result = WIFI;
            } else {
                result = _4G;
            }
        }
        return result;
    }

    public static boolean isWiFiEnabled(Context paramContext) {
        WifiManager mWifiManager = (WifiManager) paramContext.getSystemService(Context.WIFI_SERVICE);
        // Tells only whether the Wi-Fi radio is on, not whether it is connected.
        return mWifiManager.isWifiEnabled();
    }


}
