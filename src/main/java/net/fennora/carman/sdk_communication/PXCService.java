package net.fennora.carman.sdk_communication;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fennora.carman.common.base.IMediaProjectionListener;
import net.fennora.carman.common.base.MainApplication;
import net.fennora.carman.sdk_communication.C2P.ECP_C2P_CLIENT_INFO;
import net.fennora.carman.sdk_communication.mcu.C2P.MCU_C2P_CLIENT_INFO;
import net.fennora.carman.utils.ClientVerify;
import net.fennora.carman.utils.L;

/**
 * The phone side of the head-unit link: holds the links and hands what they receive to the app's
 * PxcServiceCallBack listeners and projection listener.
 */
public final class PXCService implements IPxcCallback, ICarActivateCallBack {
    private static final String TAG = "PXCService";
    public static final int PXC_TYPE_CAR = 1;
    public static final int PXC_TYPE_MCU_LITE = 2;
    /** Refusal codes sent to a unit that is refused or not yet allowed by the user. */
    public static final int ERROR_REFUSED = -0x7FFFFFFC;
    public static final int ERROR_NEED_AGREE = -0x7FFFFFFB;

    private static volatile PXCService sInstance;
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<PxcServiceCallBack> mCallbacks = new CopyOnWriteArrayList<>();
    private final PXCForCar mPxcForCar = new PXCForCar(this);
    private final PXCForMCULite mPxcForMCULite = new PXCForMCULite();
    private volatile IMediaProjectionListener mProjectionListener;
    private volatile int mPxcType = PXC_TYPE_CAR;

    private PXCService(Context context) {
        mContext = context.getApplicationContext();
    }

    public static PXCService getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PXCService.class) {
                if (sInstance == null) {
                    sInstance = new PXCService(context);
                }
            }
        }
        return sInstance;
    }

    public PXCForCar getPxcForCar() {
        return mPxcForCar;
    }

    public PXCForMCULite getPXCForMCULite() {
        return mPxcForMCULite;
    }

    public void setPXCType(int type) {
        mPxcType = type;
    }

    public void addCallback(PxcServiceCallBack callBack) {
        if (callBack != null && !mCallbacks.contains(callBack)) {
            mCallbacks.add(callBack);
        }
    }

    public void setProjectionListener(IMediaProjectionListener listener) {
        mProjectionListener = listener;
    }

    public IMediaProjectionListener getProjectionListener() {
        return mProjectionListener;
    }

    /** The first listener decides; with none the unit is refused. */
    public int dispatchClientInfo(ECP_C2P_CLIENT_INFO info) {
        if (mCallbacks.isEmpty()) {
            L.e(TAG, "no listener for client info, refuse " + info.getHuid());
            return ERROR_REFUSED;
        }
        int ret = mCallbacks.get(0).onReceiveClientInfo(info);
        if (ret == 0) {
            setPXCType(PXC_TYPE_CAR);
        }
        return ret;
    }

    public void notifyVerifyFlavorFailure(String channel, int flavor) {
        for (PxcServiceCallBack callBack : mCallbacks) {
            callBack.onVerifyFlavorFailure(channel, flavor);
        }
    }

    void notifyConnectChanged(boolean connected) {
        for (PxcServiceCallBack callBack : mCallbacks) {
            callBack.onPxcForCarConnectChanged(connected);
        }
    }

    void notifyRvMirrorStart(int width, int height) {
        for (PxcServiceCallBack callBack : mCallbacks) {
            callBack.onReceiveRvMirrorStart(width, height);
        }
    }

    Map<String, Object> queryGps() {
        return mCallbacks.isEmpty() ? null : mCallbacks.get(0).onReceiveQueryGps();
    }

    void queryWeather() {
        for (PxcServiceCallBack callBack : mCallbacks) {
            callBack.onReceiveQueryWeather();
        }
    }

    void onCarBack(int displayId) {
        IMediaProjectionListener listener = mProjectionListener;
        if (listener != null) {
            mMainHandler.post(() -> listener.onCarBackPressed(displayId));
        }
    }

    /** A dashboard unit: allowed units are answered, others refused or put to the user. */
    @Override
    public int onReceiveClientInfo(MCU_C2P_CLIENT_INFO clientInfo) {
        int check = ClientVerify.checkHUID(MainApplication.getInstance(), clientInfo.getHUID(), clientInfo.getUUID(), clientInfo.getHUName());
        if (check == ClientVerify.ALLOWED) {
            clientInfo.reply();
            return 0;
        }
        if (check == ClientVerify.UNKNOWN) {
            IMediaProjectionListener listener = mProjectionListener;
            if (listener != null) {
                listener.showAuthDialog(clientInfo.getHUName(), clientInfo.getHUID());
            }
            return ERROR_NEED_AGREE;
        }
        return ERROR_REFUSED;
    }

    @Override
    public void onVerifyFlavorFailure(String channel, Integer flavor) {
        notifyVerifyFlavorFailure(channel, flavor == null ? 0 : flavor);
    }

    @Override
    public void onReceiveCheckCarUuid(String channel, String huid, String pwd, String extra) {
        L.d(TAG, "check car uuid channel=" + channel + " huid=" + huid);
    }
}
