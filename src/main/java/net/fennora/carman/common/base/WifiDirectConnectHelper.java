package net.fennora.carman.common.base;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.fennora.carman.sdk_communication.EcSdkManager;
import net.fennora.carman.sdk_communication.MDNSClient;
import net.fennora.carman.sdk_communication.PXCService;
import net.fennora.carman.utils.L;

/**
 * Links to a head unit, from its QR code (http://host[:port]/...?name=..&mac=..) or a known
 * device, and links the saved unit again in the background. Results are reported on the main
 * thread.
 */
public final class WifiDirectConnectHelper {
    private static final String TAG = "WifiDirectConnectHelper";
    public static final int DEFAULT_PXC_PORT = 5288;
    public static final int ERROR_CONNECT_FAILED = 100007;
    public static final int ERROR_INVALID_QR = 100013;
    public static final int ERROR_NOT_LISTENING = 100001;

    private static volatile WifiDirectConnectHelper sInstance;
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService mExecutor;
    private volatile WifiDirectDevice mConnecting;
    private volatile boolean mBackgroundScan;

    public abstract static class OnConnectResultListener {
        public void onStart() {
        }

        public void onFindDevice(String device) {
        }

        public void onError(int code, String message) {
        }

        public void onConnectSuccess() {
        }
    }

    public abstract static class OnQrConnectResultListener extends OnConnectResultListener {
        /** Whether to show the pairing prompt while linking. */
        public boolean showPairDialog() {
            return false;
        }
    }

    private WifiDirectConnectHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static WifiDirectConnectHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WifiDirectConnectHelper.class) {
                if (sInstance == null) sInstance = new WifiDirectConnectHelper(context);
            }
        }
        return sInstance;
    }

    public synchronized boolean isInit() {
        return mExecutor != null;
    }

    public synchronized void init() {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "wifi-direct"));
        }
    }

    /** The unit passed the client-info check: remember it for automatic linking. */
    public void onPxcConnected() {
        WifiDirectDevice device = mConnecting;
        if (device != null) {
            WifiDirectService.saveDevice(mContext, device);
        }
    }

    /** Parses a unit's QR code; null when it is not one. */
    public static WifiDirectDevice parseQr(String qrUrl) {
        if (TextUtils.isEmpty(qrUrl)) return null;
        Uri uri = Uri.parse(qrUrl);
        if (uri.getHost() == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) return null;
        String name = uri.getQueryParameter("name");
        String mac = uri.getQueryParameter("mac");
        int port = uri.getPort() > 0 ? uri.getPort() : DEFAULT_PXC_PORT;
        return new WifiDirectDevice(name == null ? uri.getHost() : name, mac == null ? uri.getHost() + ":" + port : mac, uri.getHost(), port);
    }

    public void connectDevice(String qrUrl, OnQrConnectResultListener listener) {
        WifiDirectDevice device = parseQr(qrUrl);
        if (device == null) {
            mMainHandler.post(() -> listener.onError(ERROR_INVALID_QR, "invalid qr code: " + qrUrl));
            return;
        }
        connectDevice(device, listener);
    }

    /** A link the user starts clears any refusal of that unit's host. */
    public void connectDevice(WifiDirectDevice device, OnConnectResultListener listener) {
        MDNSClient.getInstance().removeFromRefuseList(device.host);
        connect(device, listener);
    }

    private void connect(WifiDirectDevice device, OnConnectResultListener listener) {
        init();
        mConnecting = device;
        post(listener, l -> l.onStart());
        // Dialled once the caller's current work on the main thread is done, as a real link takes
        // its time: a PXC listener the caller starts right after asking to connect is then in place.
        mMainHandler.post(() -> mExecutor.execute(() -> {
            if (!EcSdkManager.getInstance().isPxcListening()) {
                post(listener, l -> l.onError(ERROR_NOT_LISTENING, "pxc listener not started"));
                return;
            }
            WifiDirectScanner.getInstance(mContext).addDevice(device);
            post(listener, l -> l.onFindDevice(device.macAddress));
            try {
                PXCService.getInstance(mContext).getPxcForCar().connect(device.host, device.port, (int) device.time);
                WifiDirectService.onConnected(mContext, device);
                post(listener, OnConnectResultListener::onConnectSuccess);
            } catch (Exception e) {
                L.e(TAG, e);
                post(listener, l -> l.onError(ERROR_CONNECT_FAILED, String.valueOf(e.getMessage())));
            }
        }));
    }

    /** Links the saved unit again when automatic linking is on and it is not refused. */
    public void startWifiDirectExecutor(boolean showDialog) {
        WifiDirectDevice saved = WifiDirectService.getSavedDevice(mContext);
        if (!mBackgroundScan || !WifiDirectService.mAutoConnect || saved == null
                || MDNSClient.getInstance().isRefused(saved.host)
                || PXCService.getInstance(mContext).getPxcForCar().isConnected()) {
            return;
        }
        connect(saved, null);
    }

    public void setBackgroundScan(boolean on) {
        mBackgroundScan = on;
        if (on) {
            startWifiDirectExecutor(false);
        }
    }

    private interface Call {
        void run(OnConnectResultListener listener);
    }

    private void post(OnConnectResultListener listener, Call call) {
        if (listener != null) {
            mMainHandler.post(() -> call.run(listener));
        }
    }
}
