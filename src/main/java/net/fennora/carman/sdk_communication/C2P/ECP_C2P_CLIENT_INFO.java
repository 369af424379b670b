/*
 * Parses the unit's client-info payload as UTF-8 JSON, checks its flavor against its channel and
 * hands itself to PXCService for the app's decision. process fills the fields and applies the
 * screen type. On a 0 result from dispatchClientInfo it records the link channel and stores this
 * object on the car link. reply builds the acceptance response with a fresh token. Non-zero
 * returns are error codes: the two constants here or whatever the dispatch returns.
 */
package net.fennora.carman.sdk_communication.C2P;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import net.fennora.carman.common.base.MCUMediaDataCache;
import net.fennora.carman.sdk_communication.IPxcCallback;
import net.fennora.carman.sdk_communication.PXCService;
import net.fennora.carman.sdk_communication.ReceiveCmdProcessor;
import net.fennora.carman.utils.ChannelUtil;
import net.fennora.carman.utils.L;
import net.fennora.carman.utils.OrientationManager;

/**
 * Client info of a screen head unit, as JSON: huid, uuid, huName, pxcVersion, protoVersion,
 * screenType, channel and flavor. The flavor must match the channel; then the app decides through
 * PxcServiceCallBack.onReceiveClientInfo, and an accepted unit gets the reply with its token.
 */
public class ECP_C2P_CLIENT_INFO extends ReceiveCmdProcessor {
    public static final int CMD = 0x00010001;
    public static final int ERROR_NO_DATA = -2147483644;
    public static final int ERROR_FLAVOR = -2147483642;

    private int screenType;
    private String huid;
    private String uuid;
    private String huName;
    private String pxCVersion;
    private String protoVersion;
    private String channel;
    private int flavor;

    public ECP_C2P_CLIENT_INFO(IPxcCallback pxcCallback) {
        super(pxcCallback);
    }

    @Override
    public int getCMD() {
        return CMD;
    }

    @Override
    protected int process() {
        JsonObject json;
        try {
            byte[] data = mCmdBaseReqWithData.getByteData();
            // An absent or empty payload and JSON that fails to parse or is not an object both end
            // as ERROR_NO_DATA.
            if (data == null || data.length == 0) {
                return ERROR_NO_DATA;
            }
            json = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            L.e("ECP_C2P_CLIENT_INFO", e);
            return ERROR_NO_DATA;
        }
        huid = text(json, "huid");
        uuid = text(json, "uuid");
        huName = text(json, "huName");
        pxCVersion = text(json, "pxcVersion");
        protoVersion = text(json, "protoVersion");
        channel = text(json, "channel");
        // A missing flavor becomes 0, which passes checkFlavor only when channel is "0".
        flavor = json.has("flavor") ? json.get("flavor").getAsInt() : 0;
        screenType = json.has("screenType") ? json.get("screenType").getAsInt() : OrientationManager.SCREEN_TYPE_RECT;
        L.d("ECP_C2P_CLIENT_INFO", "receive: " + this);
        PXCService service = PXCService.getInstance(mContext);
        // Flavor is compared as its decimal string: flavor 12 passes only with channel "12", and a
        // null channel always fails.
        if (!checkFlavor(String.valueOf(flavor), channel)) {
            service.notifyVerifyFlavorFailure(channel, flavor);
            return ERROR_FLAVOR;
        }
        // The screen type is applied before the app is asked, even if the app then rejects the
        // unit.
        OrientationManager.setScreenType(screenType);
        int ret = service.dispatchClientInfo(this);
        if (ret == 0) {
            ChannelUtil.initLinkChannel(mContext, channel);
            service.getPxcForCar().setClientInfo(this);
        }
        return ret;
    }

    private static String text(JsonObject json, String key) {
        // Absent keys and JSON nulls both read as Java null, not as the text "null".
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    /**
     * A unit's flavor must be the one of its link channel; both are compared in string form and
     * neither may be empty.
     */
    public static boolean checkFlavor(String flavor, String channel) {
        return !TextUtils.isEmpty(flavor) && !TextUtils.isEmpty(channel) && flavor.equals(channel);
    }

    /** Accepts the unit: a new session token goes back to it and into the media cache. */
    public void reply() {
        // nextInt(Integer.MAX_VALUE) gives a token from 0 to Integer.MAX_VALUE - 1, never
        // negative; the same value is cached and sent.
        int token = new SecureRandom().nextInt(Integer.MAX_VALUE);
        MCUMediaDataCache.getInstance().setToken(token);
        JsonObject rly = new JsonObject();
        // The reply echoes the protoVersion that the unit sent.
        rly.addProperty("protoVersion", protoVersion);
        rly.addProperty("phoneType", "ANDROID");
        rly.addProperty("token", token);
        mCmdResp.setByteData(rly.toString().getBytes(StandardCharsets.UTF_8));
    }

    public int getScreenType() { return screenType; }
    public String getHuid() { return huid; }
    public String getUuid() { return uuid; }
    public String getHuName() { return huName; }
    public String getPxCVersion() { return pxCVersion; }
    public String getChannel() { return channel; }
    public int getFlavor() { return flavor; }

    @Override
    public String toString() {
        return "ECP_C2P_CLIENT_INFO{huid=" + huid + ", huName=" + huName + ", screenType=" + screenType
                + ", channel=" + channel + ", flavor=" + flavor + ", pxcVersion=" + pxCVersion + "}";
    }
}
