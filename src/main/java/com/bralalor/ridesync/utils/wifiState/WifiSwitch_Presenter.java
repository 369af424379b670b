/*
 * The constructor registers the receiver immediately, so the view gets state callbacks from the
 * moment the presenter exists. Each broadcast's WifiManager state is translated one to one into
 * the matching WifiSwitch_Interface constant. onDestroy unregisters that same receiver and belongs
 * at the end of the view's life. Android throws when unregistering a receiver that is not
 * registered, so a second onDestroy call fails.
 */
package com.bralalor.ridesync.utils.wifiState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

/**
 * Follows the Wi-Fi switch and tells the view each state in WifiSwitch_Interface's numbering,
 * until onDestroy.
 */
public class WifiSwitch_Presenter {
    private final Context context;
    private final BroadcastReceiver receiver;

    public WifiSwitch_Presenter(Context context, final WifiSwitch_Interface view) {
        this.context = context;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A broadcast without the extra falls back to UNKNOWN and lands in the default
                // branch.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                switch (state) {
                    case WifiManager.WIFI_STATE_ENABLING: view.wifiSwitchState(WifiSwitch_Interface.WIFI_STATE_ENABLING); break;
                    case WifiManager.WIFI_STATE_ENABLED: view.wifiSwitchState(WifiSwitch_Interface.WIFI_STATE_ENABLED); break;
                    case WifiManager.WIFI_STATE_DISABLING: view.wifiSwitchState(WifiSwitch_Interface.WIFI_STATE_DISABLING); break;
                    case WifiManager.WIFI_STATE_DISABLED: view.wifiSwitchState(WifiSwitch_Interface.WIFI_STATE_DISABLED); break;
                    // WIFI_STATE_UNKNOWN and any value not listed above both end here.
                    default: view.wifiSwitchState(WifiSwitch_Interface.WIFI_STATE_UNKNOWN);
                }
            }
        };
        // This broadcast is sticky, so the current state is delivered right after registering.
        context.registerReceiver(receiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }

    public void onDestroy() {
        context.unregisterReceiver(receiver);
    }
}
