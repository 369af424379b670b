/*
 * Tracks connectivity broadcasts through one shared receiver and turns them into three events for
 * registered listeners: connection gained, connection lost, and network type changed. register()
 * subscribes the shared instance to CONNECTIVITY_ACTION on the application context. Each broadcast
 * in onReceive compares the active network's type name with the last stored one and picks which
 * event to send out. The stored name, the listener list and the registration flag persist across
 * calls, and adding, removing and notifying all lock the list so other threads cannot change it
 * during a notification pass.
 */
package net.fennora.carman.ecsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fennora.carman.common.base.MainApplication;
import net.fennora.carman.utils.L;

public class NetworkReceiver extends BroadcastReceiver {
    /**
     * Listeners in registration order; a listener whose onConnect or onDisConnect returns true is
     * dropped right after that call.
     */
    private final List<OnConnectStateChangedListener> listenerList = new ArrayList<>();
    /**
     * Lazily built singleton; volatile so the double-checked creation in get() publishes a fully
     * constructed instance to other threads.
     */
    private volatile static NetworkReceiver receiver;

    public static NetworkReceiver get() {
        if(receiver == null) {
            synchronized (NetworkReceiver.class) {
                if(receiver == null) {
                    receiver = new NetworkReceiver();
                }
            }
        }
        return receiver;
    }

    /**
     * 注册连接状态改变监听
     */
    public void registerConnectStateListener(OnConnectStateChangedListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are ignored, so a listener registered twice is still notified once per event.
        if(listenerList.contains(listener)) {
            return;
        }
        synchronized (listenerList) {
            listenerList.add(listener);
        }
    }

    /**
     * 解注册连接状态改变监听
     */
    public void unRegisterConnectStateListener(OnConnectStateChangedListener listener) {
        synchronized (listenerList) {
            listenerList.remove(listener);
        }
    }

    /**
     * Walks the list with an explicit iterator so iterator.remove() can drop listeners that return
     * true; for example, a one-shot listener returning true from onConnect is removed right after
     * its first connect event. Null entries are skipped.
     */
    private void notifyConnectStateChange(boolean isConnect) {
        synchronized (listenerList) {
            Iterator<OnConnectStateChangedListener> iterator = listenerList.iterator();
            while (iterator.hasNext()) {
                OnConnectStateChangedListener listener = iterator.next();
                if(listener == null) {
                    continue;
                }
                boolean unRegister = isConnect ? listener.onConnect() : listener.onDisConnect();
                if(unRegister) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Type-change event; onChange returns nothing, so no listener is removed on this path.
     */
    private void notifyConnectStateChange(String oldName, String newName) {
        synchronized (listenerList) {
            for (OnConnectStateChangedListener listener : listenerList) {
                if(listener == null) {
                    continue;
                }
                listener.onChange(oldName, newName);
            }
        }
    }

    /**
     * 当前的网络类型名称
     */
    private String mNetworkTypeName;
    private ConnectivityManager mConnectivityManager;

    /**
     * 是否已注册
     */
    private boolean isRegister = false;

    /**
     * register
     *
     * @param context context
     */
    public synchronized void register(Context context) {
        // Guarded by isRegister so a second call does not subscribe again; the application context
        // is used so the registration is not tied to the caller's context.
        if (!isRegister) {
            isRegister = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * Only unregisters when register() set the flag, then clears it so register() can subscribe
     * again.
     */
    public void unRegister(Context context) {
        if (isRegister) {
            context.getApplicationContext().unregisterReceiver(receiver);
            isRegister = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a ConnectivityManager the active network cannot be read, so the broadcast is
        // dropped.
        if (getConnectivityManager() == null) {
            return;
        }
        synchronized (NetworkReceiver.class) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action) || !ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                return;
            }
            // The stored name "NULL" marks no usable network: NULL -> WIFI calls onConnect, WIFI
            // -> MOBILE calls onChange("WIFI", "MOBILE"), and a missing or unavailable network
            // after any other name calls onDisConnect. The stored name starts as null rather than
            // "NULL", so a first broadcast with WIFI up goes to onChange(null, "WIFI"), while a
            // first broadcast with no network goes to onDisConnect.
            NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                String name = info.getTypeName();
                if (TextUtils.equals(mNetworkTypeName, "NULL")) {
                    L.d("NetworkReceiver", "网络状态改变1: NULL -> " + name);
                    mNetworkTypeName = name;
                    notifyConnectStateChange(true);
                } else if (!TextUtils.equals(mNetworkTypeName, name)) {
                    L.d("NetworkReceiver", "网络状态改变2: " + mNetworkTypeName + " -> " + name);
                    String oldName = mNetworkTypeName;
                    mNetworkTypeName = name;
                    notifyConnectStateChange(oldName, name);
                }
            } else if (!TextUtils.equals(mNetworkTypeName, "NULL")) {
                L.d("NetworkReceiver", "网络状态改变3: " + mNetworkTypeName + " -> " + "NULL");
                mNetworkTypeName = "NULL";
                notifyConnectStateChange(false);
            }
        }
    }

    /**
     * Fetched lazily from the application singleton rather than the broadcast's context, then
     * cached for later broadcasts.
     */
    private ConnectivityManager getConnectivityManager() {
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) MainApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return mConnectivityManager;
    }

    /**
     * Only onConnect must be implemented; the defaults keep a listener registered on disconnect
     * and ignore type changes.
     */
    public interface OnConnectStateChangedListener {
        boolean onConnect();

        default boolean onDisConnect() {
            return false;
        }

        default void onChange(String before, String after) {

        }
    }

    /**
     * Returns false from onConnect, so with the default onDisConnect it is never removed
     * automatically.
     */
    public static class SafeConnectStateChangeListener implements OnConnectStateChangedListener {

        @Override
        public boolean onConnect() {
            return false;
        }
    }
}
