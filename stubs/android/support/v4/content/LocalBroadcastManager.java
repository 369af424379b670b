/*
 * Stand-in for android.support.v4.content.LocalBroadcastManager: not the real class. Paho's Android
 * service 1.1.1 is built against it. support-v4 28.0.0 is served, but its LocalBroadcastManager keeps an
 * instance of its own, apart from androidx's; this one hands every call to androidx's LocalBroadcastManager
 * (served), so the service's callbacks reach MqttAndroidClient and the app's own receivers registered
 * through androidx (MainActivity's MQTTReceiver) alike.
 */
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class LocalBroadcastManager {
    private final androidx.localbroadcastmanager.content.LocalBroadcastManager delegate;

    private LocalBroadcastManager(androidx.localbroadcastmanager.content.LocalBroadcastManager delegate) {
        this.delegate = delegate;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context));
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        delegate.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        delegate.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        return delegate.sendBroadcast(intent);
    }
}
