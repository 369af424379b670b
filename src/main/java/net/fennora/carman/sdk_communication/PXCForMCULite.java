package net.fennora.carman.sdk_communication;

import net.fennora.carman.sdk_communication.mcu.C2P.MCU_C2P_CLIENT_INFO;

/**
 * The link to a dashboard unit without its own screen (MCU): weather, GPS and OTA only.
 */
public class PXCForMCULite {
    private volatile MCU_C2P_CLIENT_INFO mClientInfo;

    public void setClientInfo(MCU_C2P_CLIENT_INFO clientInfo) {
        mClientInfo = clientInfo;
    }

    public MCU_C2P_CLIENT_INFO getClientInfo() {
        return mClientInfo;
    }
}
