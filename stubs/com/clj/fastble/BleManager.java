// Stand-in for FastBle (com.clj.fastble): not the real library; a small replacement written from the
// app's calls, working over Android's own BluetoothAdapter / BluetoothGatt. It also has the members the
// app calls that the published FastBle lacks: connect(mac, scanRecord, callback), disconnect(mac),
// getGattCharacteristic(...), destroyByMac(mac).
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManager {
    private static final String TAG = "FastBle";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** FastBle's packet size when a write is split. */
    private static final int SPLIT_SIZE = 20;
    private static final long CONNECT_TIME_OUT = 10000;
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    /** Links by upper-case address. */
    private final Map<String, Link> links = new HashMap<>();
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private boolean log;
    private ScanCallback systemScanCallback;
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeOut = this::cancelScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        if (app != null) context = app;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    private int reConnectCount;
    private long reConnectInterval;
    private int operateTimeout = 5000;

    /** Kept for the app's settings call; this stand-in makes one connection attempt per connect(). */
    public BleManager setReConnectCount(int count, long intervalMillis) {
        // Both values are stored but never read, so a failed or timed-out connection is reported
        // at once; the real FastBle tries again up to count times, waiting intervalMillis between
        // tries.
        reConnectCount = count;
        reConnectInterval = intervalMillis;
        return this;
    }

    public BleManager setOperateTimeout(int millis) {
        // Stored but never read. No write, notify, MTU or RSSI request in this stub ever times
        // out, while the real FastBle fails such an operation with a timeout exception after this
        // many milliseconds.
        operateTimeout = millis;
        return this;
    }

    private void log(String msg) {
        if (log) Log.d(TAG, msg);
    }

    private BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    private static String key(String mac) {
        return mac == null ? "" : mac.toUpperCase(Locale.ROOT);
    }

    private synchronized Link link(String mac) {
        return links.get(key(mac));
    }

    private Link link(BleDevice device) {
        return device == null ? null : link(device.getMac());
    }

    public synchronized boolean isConnected(String mac) {
        Link link = links.get(key(mac));
        return link != null && link.connected;
    }

    public boolean isConnected(BleDevice device) {
        return device != null && isConnected(device.getMac());
    }

    // ---- scan ----

    public void scan(BleScanCallback callback) {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            main.post(() -> callback.onScanStarted(false));
            return;
        }
        cancelScan();
        synchronized (this) {
            scanCallback = callback;
            scanResults.clear();
        }
        systemScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                onFound(callback, result);
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed " + errorCode);
            }
        };
        main.post(() -> callback.onScanStarted(true));
        scanner.startScan(systemScanCallback);
        long timeOut = scanRule.getScanTimeOut();
        if (timeOut > 0) {
            main.postDelayed(scanTimeOut, timeOut);
        }
    }

    private void onFound(BleScanCallback callback, ScanResult result) {
        byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
        BleDevice device = new BleDevice(result.getDevice(), result.getRssi(), record);
        // Only the rule's device address narrows the results reported to onScanning. The real
        // FastBle also filters scans by the rule's device names and service UUIDs, which this stub
        // ignores.
        String mac = scanRule.getDeviceMac();
        main.post(() -> {
            if (scanCallback != callback) return;
            callback.onLeScan(device);
            if (mac != null && !mac.isEmpty() && !mac.equalsIgnoreCase(device.getMac())) return;
            synchronized (this) {
                for (BleDevice seen : scanResults) {
                    if (seen.getMac().equals(device.getMac())) return;
                }
                scanResults.add(device);
            }
            callback.onScanning(device);
        });
    }

    public void cancelScan() {
        BleScanCallback callback;
        List<BleDevice> found;
        synchronized (this) {
            callback = scanCallback;
            found = new ArrayList<>(scanResults);
            scanCallback = null;
        }
        main.removeCallbacks(scanTimeOut);
        BluetoothAdapter adapter = adapter();
        if (systemScanCallback != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(systemScanCallback);
        }
        systemScanCallback = null;
        if (callback != null) main.post(() -> callback.onScanFinished(found));
    }

    // ---- connect ----

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        return connect(mac, null, callback);
    }

    /** Connects by address; the scan record (the advertiser's manufacturer data) is kept on the BleDevice. */
    public BluetoothGatt connect(String mac, byte[] scanRecord, BleGattCallback callback) {
        if (!BluetoothAdapter.checkBluetoothAddress(key(mac)) || adapter() == null) {
            main.post(() -> callback.onConnectFail(null, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth address invalid")));
            return null;
        }
        return connect(new BleDevice(adapter().getRemoteDevice(key(mac)), 0, scanRecord), callback);
    }

    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        if (!isBlueEnable()) {
            main.post(() -> callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!")));
            return null;
        }
        Link old = link(device);
        if (old != null) {
            old.close();
        }
        Link link = new Link(device, callback);
        synchronized (this) {
            links.put(key(device.getMac()), link);
        }
        main.post(callback::onStartConnect);
        link.gatt = device.getDevice().connectGatt(context, scanRule.isAutoConnect(), link, BluetoothDevice.TRANSPORT_LE);
        main.postDelayed(link.timeOut, CONNECT_TIME_OUT);
        return link.gatt;
    }

    public void disconnect(String mac) {
        Link link = link(mac);
        if (link != null) link.disconnect();
    }

    public void disconnect(BleDevice device) {
        Link link = link(device);
        if (link != null) link.disconnect();
    }

    /** Drops the link to this address and its callbacks, without reporting the disconnect. */
    public void destroyByMac(String mac) {
        Link link;
        synchronized (this) {
            link = links.remove(key(mac));
        }
        if (link != null) link.close();
    }

    public void destroy() {
        cancelScan();
        List<Link> all;
        synchronized (this) {
            all = new ArrayList<>(links.values());
            links.clear();
        }
        for (Link link : all) link.close();
    }

    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        Link link = link(device);
        return link == null ? null : link.gatt;
    }

    // ---- characteristics ----

    private static BluetoothGattCharacteristic find(Link link, String service, String characteristic) {
        if (link == null || link.gatt == null || !link.connected) return null;
        BluetoothGattService svc = link.gatt.getService(UUID.fromString(service));
        return svc == null ? null : svc.getCharacteristic(UUID.fromString(characteristic));
    }

    public void write(BleDevice device, String service, String characteristic, byte[] data, BleWriteCallback callback) {
        write(device, service, characteristic, data, true, callback);
    }

    /** Queued per link; with split the data goes out in 20-byte packets, each reported to the callback. */
    public void write(BleDevice device, String service, String characteristic, byte[] data, boolean split, BleWriteCallback callback) {
        Link link = link(device);
        BluetoothGattCharacteristic chr = find(link, service, characteristic);
        // A null data array gets the "not support write" message here, while the real FastBle
        // rejects it with its own "data is Null!" failure.
        if (chr == null || data == null) {
            fail(callback, link == null || !link.connected ? "This device not connect!" : "this characteristic not support write!");
            return;
        }
        int size = split ? SPLIT_SIZE : Math.max(data.length, 1);
        int total = Math.max(1, (data.length + size - 1) / size);
        for (int i = 0; i < total; i++) {
            int from = i * size;
            byte[] packet = new byte[Math.min(size, data.length - from)];
            System.arraycopy(data, from, packet, 0, packet.length);
            link.enqueue(new Packet(chr, packet, i + 1, total, callback));
        }
    }

    private void fail(BleWriteCallback callback, String why) {
        if (callback != null) main.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, why)));
    }

    /**
     * useCharacteristicDescriptor is ignored, so the standard client configuration descriptor is
     * always written. In the real FastBle, true makes it write the descriptor whose UUID equals
     * the characteristic's own.
     */
    public void notify(BleDevice device, String service, String characteristic, boolean useCharacteristicDescriptor, BleNotifyCallback callback) {
        Link link = link(device);
        BluetoothGattCharacteristic chr = find(link, service, characteristic);
        if (chr == null) {
            main.post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support notify!")));
            return;
        }
        link.enableNotify(chr, callback, true);
    }

    /**
     * Finds a characteristic, switches its notifications on towards callback and returns it, so the
     * caller can write to it through the BluetoothGatt itself. Null when the link or characteristic is missing.
     */
    public BluetoothGattCharacteristic getGattCharacteristic(BleDevice device, String service, String characteristic, BleNotifyCallback callback) {
        Link link = link(device);
        BluetoothGattCharacteristic chr = find(link, service, characteristic);
        if (chr != null) link.enableNotify(chr, callback, false);
        return chr;
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        Link link = link(device);
        if (mtu > 512 || mtu < 23 || link == null || !link.connected) {
            main.post(() -> callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "requestMtu not allowed")));
            return;
        }
        link.mtuCallback = callback;
        if (!link.gatt.requestMtu(mtu)) {
            link.mtuCallback = null;
            main.post(() -> callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt requestMtu fail")));
        }
    }

    public void readRssi(BleDevice device, BleRssiCallback callback) {
        Link link = link(device);
        if (link == null || !link.connected) {
            main.post(() -> callback.onRssiFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            return;
        }
        link.rssiCallback = callback;
        if (!link.gatt.readRemoteRssi()) {
            link.rssiCallback = null;
            main.post(() -> callback.onRssiFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt readRemoteRssi fail")));
        }
    }

    public void removeRssiCallback(BleDevice device) {
        Link link = link(device);
        if (link != null) link.rssiCallback = null;
    }

    private static final class Packet {
        final BluetoothGattCharacteristic chr;
        final byte[] data;
        final int current;
        final int total;
        final BleWriteCallback callback;

        Packet(BluetoothGattCharacteristic chr, byte[] data, int current, int total, BleWriteCallback callback) {
            this.chr = chr;
            this.data = data;
            this.current = current;
            this.total = total;
            this.callback = callback;
        }
    }

    /** One GATT client link: turns the system callbacks into the FastBle callbacks, on the main thread. */
    private final class Link extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        volatile boolean connected;
        boolean activeDisconnect;
        boolean closed;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final Map<UUID, BleNotifyCallback> pendingNotify = new HashMap<>();
        BleMtuChangedCallback mtuCallback;
        BleRssiCallback rssiCallback;
        final ArrayDeque<Packet> queue = new ArrayDeque<>();
        Packet inFlight;
        final Runnable timeOut = () -> {
            if (!connected && !closed) {
                drop();
                callbackFail(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
            }
        };

        Link(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        private void drop() {
            synchronized (BleManager.this) {
                if (links.get(key(device.getMac())) == this) links.remove(key(device.getMac()));
            }
            close();
        }

        void close() {
            closed = true;
            connected = false;
            main.removeCallbacks(timeOut);
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }

        private void callbackFail(BleException e) {
            main.post(() -> callback.onConnectFail(device, e));
        }

        void disconnect() {
            activeDisconnect = true;
            if (gatt == null) return;
            gatt.disconnect();
            if (connected) {
                // No state callback came back from the stack: report the disconnect ourselves.
                onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (closed) return;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (!g.discoverServices()) {
                    main.removeCallbacks(timeOut);
                    drop();
                    callbackFail(new BleException(BleException.ERROR_CODE_GATT, "GATT discover services exception occurred!"));
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean was = connected;
                main.removeCallbacks(timeOut);
                drop();
                if (was) {
                    boolean active = activeDisconnect;
                    main.post(() -> callback.onDisConnected(active, device, g, status));
                } else {
                    callbackFail(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (closed) return;
            main.removeCallbacks(timeOut);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connected = true;
                main.post(() -> callback.onConnectSuccess(device, g, status));
            } else {
                drop();
                callbackFail(new BleException(BleException.ERROR_CODE_GATT, "GATT discover services exception occurred!"));
            }
        }

        void enableNotify(BluetoothGattCharacteristic chr, BleNotifyCallback cb, boolean reportFailure) {
            synchronized (this) {
                notifyCallbacks.put(chr.getUuid(), cb);
            }
            if (!gatt.setCharacteristicNotification(chr, true)) {
                if (reportFailure) {
                    main.post(() -> cb.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt setCharacteristicNotification fail")));
                }
                return;
            }
            BluetoothGattDescriptor descriptor = chr.getDescriptor(CCCD);
            // A characteristic without the configuration descriptor counts as a successful
            // subscription here, while the real FastBle reports a notify failure when the
            // descriptor is missing.
            if (descriptor == null) {
                main.post(cb::onNotifySuccess);
                return;
            }
            synchronized (this) {
                pendingNotify.put(chr.getUuid(), cb);
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!gatt.writeDescriptor(descriptor)) {
                synchronized (this) {
                    pendingNotify.remove(chr.getUuid());
                }
                main.post(() -> cb.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeDescriptor fail")));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            BleNotifyCallback cb;
            synchronized (this) {
                cb = pendingNotify.remove(descriptor.getCharacteristic().getUuid());
            }
            if (cb == null) return;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                main.post(cb::onNotifySuccess);
            } else {
                main.post(() -> cb.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "descriptor write status " + status)));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic chr, byte[] value) {
            BleNotifyCallback cb;
            synchronized (this) {
                cb = notifyCallbacks.get(chr.getUuid());
            }
            if (cb != null && !closed) {
                byte[] copy = value == null ? null : value.clone();
                main.post(() -> cb.onCharacteristicChanged(copy));
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic chr) {
            onCharacteristicChanged(g, chr, chr.getValue());
        }

        void enqueue(Packet packet) {
            synchronized (this) {
                queue.add(packet);
                if (inFlight != null) return;
            }
            pump();
        }

        @SuppressWarnings("deprecation")
        private void pump() {
            Packet next;
            synchronized (this) {
                if (inFlight != null || queue.isEmpty()) return;
                next = queue.poll();
                inFlight = next;
            }
            if (!connected || closed) {
                synchronized (this) {
                    inFlight = null;
                    queue.clear();
                }
                fail(next.callback, "This device not connect!");
                return;
            }
            next.chr.setValue(next.data);
            next.chr.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            if (!gatt.writeCharacteristic(next.chr)) {
                synchronized (this) {
                    if (inFlight == next) inFlight = null;
                }
                fail(next.callback, "gatt writeCharacteristic fail");
                pump();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic chr, int status) {
            Packet done;
            synchronized (this) {
                done = inFlight;
                // A write the app made through the BluetoothGatt itself is not ours to report.
                if (done == null || done.chr != chr) return;
                inFlight = null;
            }
            BleWriteCallback cb = done.callback;
            if (cb != null) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    main.post(() -> cb.onWriteSuccess(done.current, done.total, done.data));
                } else {
                    main.post(() -> cb.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write status " + status)));
                }
            }
            pump();
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            BleMtuChangedCallback cb = mtuCallback;
            mtuCallback = null;
            if (cb == null) return;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                main.post(() -> cb.onMtuChanged(mtu));
            } else {
                main.post(() -> cb.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "mtu status " + status)));
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            BleRssiCallback cb = rssiCallback;
            if (cb == null) return;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                main.post(() -> cb.onRssiSuccess(rssi));
            } else {
                main.post(() -> cb.onRssiFailure(new BleException(BleException.ERROR_CODE_GATT, "rssi status " + status)));
            }
        }
    }
}
