/*
 * Handles the client-info command that arrives from the car side. process() decodes a ClientInfo
 * protobuf from the request bytes, keeps its fields in this object and reports the hardware auth
 * state. It then checks the received flavor against the channel and returns the result of either
 * the success path or the failure path. On success the object registers itself with the callback
 * and PXCService and starts the car activation check. reply() builds the answer using
 * mProtoVersion from process(), so process() must have parsed a message first, because protobuf
 * builders reject null strings.
 */
package net.fennora.carman.sdk_communication.mcu.C2P;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import net.fennora.carman.ECTinyPlus;
import net.fennora.carman.MobclickAgent;
import net.fennora.carman.common.base.MCUMediaDataCache;
import net.fennora.carman.common.field.NewMotion;
import net.fennora.carman.sdk_communication.C2P.ECP_C2P_CLIENT_INFO;
import net.fennora.carman.sdk_communication.ICarActivateCallBack;
import net.fennora.carman.sdk_communication.IPxcCallback;
import net.fennora.carman.sdk_communication.PXCService;
import net.fennora.carman.sdk_communication.ReceiveCmdProcessor;
import net.fennora.carman.utils.ChannelUtil;
import net.fennora.carman.utils.L;
import net.fennora.carman.utils.SpUtil;

public class MCU_C2P_CLIENT_INFO extends ReceiveCmdProcessor {
    /**
     * Bit flags tested against mSupportFunction; bit 0 (OTA) is tested inline in supportOTA().
     */
    public final static int MCU_SUPPORT_FUNCTION_WEATHER = 1 << 1;


    public final static int MCU_SUPPORT_FUNCTION_GPS = 1 << 2;


    private final ICarActivateCallBack activateCallBack;

    private String mSDKVersion;

    private String mProtoVersion;

    private int mSupportFunction;
    private String mChannel;
    private Integer mFlavor;
    private String mHUID;

    private String mUUID;



    public MCU_C2P_CLIENT_INFO(IPxcCallback pxcCallback, ICarActivateCallBack activateCallBack) {
        super(pxcCallback);
        this.activateCallBack = activateCallBack;
    }

    @Override
    public int getCMD() {
        return 0x01080010;
    }

    @Override
    protected int process() {
        ECTinyPlus.ClientInfo info = null;
        // Missing or empty payload leaves info null, so process() returns ERROR_NO_DATA.
        if (mCmdBaseReqWithData.getByteData() != null
                && mCmdBaseReqWithData.getByteDataLength() > 0) {
            try {
                info = ECTinyPlus.ClientInfo.parseFrom(
                        getWrappedData(mCmdBaseReqWithData.getByteData(), mCmdBaseReqWithData.getByteDataLength()));
            } catch (InvalidProtocolBufferException e) {
                L.e("MCU_C2P_CLIENT_INFO", e);
            }
        }
        L.d("MCU_C2P_CLIENT_INFO", "receive: " + info);
        if (info != null) {
            mSDKVersion = info.getSdkVersion();
            mProtoVersion = info.getProtoVersion();
            mSupportFunction = info.getSupportFunction();
            // Kept as text because both the flavor check and the report value take the channel as
            // a String.
            mChannel = String.valueOf(info.getChannel());
            mFlavor = info.getFlavor();
            mHUID = info.getHuid();
            mUUID = info.getUuid();

            Map<String, String> map = new HashMap<>();
            // Joins auth state, channel and HUID with "+", e.g. state 1, channel "12", HUID "abc"
            // gives "1+12+abc".
            map.put("chuid", info.getHardwareAuthState() + "+" + mChannel + "+" + mHUID);
            MobclickAgent.onAction(NewMotion.HARDWARE_AUTH_STATE, map);

            // The chosen branch's return value becomes process()'s result.
            if (checkFlavor(mFlavor, mChannel)) {
                return verifyFlavorSuccess(info);
            } else {
                return verifyFlavorFailure();
            }
        } else {
            return ECP_C2P_CLIENT_INFO.ERROR_NO_DATA;
        }
    }

    public void reply() {
        ECTinyPlus.ClientInfoRly.Builder builder = ECTinyPlus.ClientInfoRly.newBuilder()
                .setProtoVersion(mProtoVersion)
                .setPhoneType(ECTinyPlus.ClientInfoRly.PhoneType.ANDROID);
        SecureRandom random = new SecureRandom();
        // The bound is exclusive, so the token is always in 0..Integer.MAX_VALUE-1 and never
        // negative.
        int token = random.nextInt(Integer.MAX_VALUE);
        builder.setToken(token);
        // Falls back to 0 when the permission state was never stored.
        int hardwarePermissionState = SpUtil.getInt(mContext, "sp_hardware_auth_permission_state", 0);
        builder.setHardwarePermissionState(hardwarePermissionState);
        builder.setHardwarePermissionMsg("");

        // Holds the same token in the shared cache, so the value sent in this reply stays
        // available after reply() returns.
        MCUMediaDataCache.getInstance().setToken(token);

        GeneratedMessageV3 rly = builder.build();
        L.d("MCU_C2P_CLIENT_INFO", "rly: " + rly);
        // The serialized reply becomes the response payload.
        mCmdResp.setByteData(rly.toByteArray());
    }

    public String getSDKVersion() {
        return mSDKVersion;
    }

    public String getProtoVersion() {
        return mProtoVersion;
    }

    public int getSupportFunction() {
        return mSupportFunction;
    }

    private static boolean checkFlavor(Integer flavor, String channel) {
        // flavor is boxed, and String.valueOf turns a null Integer into the text "null" instead of
        // throwing.
        return ECP_C2P_CLIENT_INFO.checkFlavor(String.valueOf(flavor), channel);
    }

    private int verifyFlavorSuccess(ECTinyPlus.ClientInfo info) {
        ChannelUtil.initLinkChannel(mContext, String.valueOf(info.getChannel()));

        // A non-zero result from the callback stops here, before anything is persisted or
        // registered, and is returned as the error.
        int ret = mPxcCallback.onReceiveClientInfo(this);
        if (ret != 0) {
            return ret;
        }

        SpUtil.put(mContext, "sp_flavor", mFlavor);
        SpUtil.setCarHuid(mContext, getHUID());



        // Registers this object as the client info before the PXC type is switched to MCU lite.
        PXCService.getInstance(mContext).getPXCForMCULite().setClientInfo(this);
        PXCService.getInstance(mContext).setPXCType(PXCService.PXC_TYPE_MCU_LITE);

        L.d("MCU_C2P_CLIENT_INFO", "supportOTA:"+supportOTA()+", supportGPS:"+supportGPS()+", supportWeather:"+supportWeather());

        SpUtil.putSupportFunction(getSupportFunction());
        // The password is taken from the parsed message and is not stored in this object.
        activateCallBack.onReceiveCheckCarUuid(getChannel(), getHUID(), info.getPwd(), "");
        return ret;
    }

    private int verifyFlavorFailure() {
        L.d("MCU_C2P_CLIENT_INFO", "verifyFlavorFailure: ");
        // The failure callback runs first, then the thread blocks for one second before the error
        // code is returned. An interrupt during the wait is printed and the same error code is
        // still returned.
        mPxcCallback.onVerifyFlavorFailure(mChannel, mFlavor);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return ECP_C2P_CLIENT_INFO.ERROR_FLAVOR;
    }

    public boolean supportGPS() {
        // Example: mSupportFunction 5 (binary 101) gives GPS true (5 & 4 = 4), weather false (5 &
        // 2 = 0) and OTA true.
        return (mSupportFunction & MCU_SUPPORT_FUNCTION_GPS) == MCU_SUPPORT_FUNCTION_GPS;
    }

    public boolean supportWeather() {
        return (mSupportFunction & MCU_SUPPORT_FUNCTION_WEATHER) == MCU_SUPPORT_FUNCTION_WEATHER;
    }


    // bit 0 of the support flags marks OTA
    public boolean supportOTA() {
        return (mSupportFunction & 1) == 1;
    }

    public int getSocketTimeoutPeriodWifi() {
        // Fixed value, independent of the received info.
        return 20;
    }

    public Integer getFlavor() {
        return mFlavor;
    }

    public String getChannel() {
        return mChannel;
    }

    public void setFlavor(Integer flavor) {
        mFlavor = flavor;
    }

    public String getHUName() {
        // Always an empty name; the received message is not consulted.
        return "";
    }

    public String getHUID() {
        return mHUID;
    }

    public String getUUID() {
        return mUUID;
    }
}
