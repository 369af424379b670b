/*
 * Exposes the SDK as one eagerly created singleton whose calls mostly forward to PXCService,
 * MediaProjectService and the Wi-Fi Direct helper. preInit must run first, because init and the
 * forwarding calls reach the application through MainApplication. init sets the flag that
 * startPxcListener needs before it turns listening on. destroy stops projection, releases the car
 * link and clears the listening flag.
 */
package net.fennora.carman.sdk_communication;

import android.app.Application;
import android.util.Log;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import net.fennora.carman.ActivityStackManager;
import net.fennora.carman.common.base.IMediaProjectionListener;
import net.fennora.carman.common.base.MainApplication;
import net.fennora.carman.common.base.MediaProjectService;
import net.fennora.carman.common.base.WifiDirectConnectHelper;
import net.fennora.carman.utils.L;

/**
 * Entry point of the head-unit SDK: set up with preInit (application) and init, then the app adds
 * its listeners and starts listening for head units.
 */
public final class EcSdkManager {
    private static final String TAG = "EcSdkManager";
    private static final EcSdkManager INSTANCE = new EcSdkManager();
    private volatile boolean mInit;
    private volatile boolean mPxcListening;
    private volatile boolean mProjectionListening;

    private EcSdkManager() {
    }

    public static EcSdkManager getInstance() {
        return INSTANCE;
    }

    public static void setPrintLog(boolean print) {
        L.setPrintLog(print);
    }

    public void preInit(Application application, boolean debug) {
        MainApplication.init(application);
        ActivityStackManager.getInstance().register(application);
        L.setLogLevel(debug ? Log.DEBUG : Log.INFO);
    }

    public void init() {
        // Without preInit, init logs and returns with mInit still false, so a later
        // startPxcListener(true) leaves listening off.
        if (MainApplication.getInstance() == null) {
            L.e(TAG, "init() before preInit(): the SDK has no application");
            return;
        }
        mInit = true;
        // The projection service's mOutListener is replaced with one that only logs.
        MediaProjectService.getInstance().mOutListener = () -> L.e(TAG, "system projection gives no frames, drawing the car view");
    }

    private PXCService service() {
        return PXCService.getInstance(MainApplication.getInstance());
    }

    public void addPxcCallback(PxcServiceCallBack callBack) {
        service().addCallback(callBack);
    }

    public void setMediaProjectListener(IMediaProjectionListener listener) {
        service().setProjectionListener(listener);
    }

    public void startPxcListener(boolean start) {
        // Listening turns on only when both start and mInit are true; for example,
        // startPxcListener(true) before init stores false.
        mPxcListening = start && mInit;
        if (!mInit) {
            L.e(TAG, "startPxcListener before init()");
        }
    }

    public boolean isPxcListening() {
        return mPxcListening;
    }

    public void startProjectionListener(boolean start) {
        // Unlike startPxcListener, this flag is stored without checking mInit.
        mProjectionListening = start;
    }

    public void stopMirror() {
        MediaProjectService.getInstance().stop();
        // Local projection is stopped first, then CMD_STOP_MIRROR goes to the car with argument 0
        // and no payload.
        service().getPxcForCar().sendFrame(PXCForCar.CMD_STOP_MIRROR, 0, null);
    }

    public void startP2PBackgroundScan() {
        WifiDirectConnectHelper.getInstance(MainApplication.getInstance()).setBackgroundScan(true);
    }

    public void stopP2PBackgroundScan() {
        WifiDirectConnectHelper.getInstance(MainApplication.getInstance()).setBackgroundScan(false);
    }

    public void sendCmd(SendCmdProcessor cmd) {
        service().getPxcForCar().send(cmd);
    }

    /** Tells the car whether the phone is mirroring and whether the app is in the foreground. */
    public void sendCurrentStateToCarBySelf(boolean mirroring, boolean foreground) {
        JsonObject state = new JsonObject();
        state.addProperty("mirroring", mirroring);
        state.addProperty("foreground", foreground);
        // The state goes as UTF-8 JSON text, for example {"mirroring":true,"foreground":false}.
        service().getPxcForCar().sendFrame(PXCForCar.CMD_MIRROR_STATE, 0, state.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void destroy() {
        MediaProjectService.getInstance().stop();
        // mInit stays true, so listening can be started again after destroy.
        service().getPxcForCar().release();
        mPxcListening = false;
    }
}
