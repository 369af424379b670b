package net.fennora.carman.sdk_communication;

import java.util.HashMap;
import java.util.Map;

import net.fennora.carman.sdk_communication.C2P.ECP_C2P_CLIENT_INFO;
import net.fennora.carman.utils.L;

/**
 * What the app hears about the link to the head unit. The defaults log and accept nothing special.
 */
public abstract class PxcServiceCallBack {
    public void onVerifyFlavorFailure(String channel, int flavor) {
        L.e("PxcServiceCallBack", "flavor " + flavor + " not allowed on channel " + channel);
    }

    public void onReceiveRvMirrorStart(int width, int height) {
        L.d("PxcServiceCallBack", "mirror start " + width + "x" + height);
    }

    /** 0 accepts the unit (after reply()); any other value refuses it with that code. */
    public int onReceiveClientInfo(ECP_C2P_CLIENT_INFO clientInfo) {
        return 0;
    }

    public void onPxcForCarConnectChanged(boolean isConnect) {
    }

    /** Answer to the unit's position query: "location" holds an android.location.Location. */
    public Map<String, Object> onReceiveQueryGps() {
        return new HashMap<>();
    }

    public void onReceiveQueryWeather() {
    }
}
