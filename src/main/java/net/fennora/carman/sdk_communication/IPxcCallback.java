package net.fennora.carman.sdk_communication;

import net.fennora.carman.sdk_communication.mcu.C2P.MCU_C2P_CLIENT_INFO;

/**
 * Receives what command processors learn from the head unit.
 */
public interface IPxcCallback {
    /** 0 accepts the unit; any other value is returned to it as the error. */
    int onReceiveClientInfo(MCU_C2P_CLIENT_INFO clientInfo);

    void onVerifyFlavorFailure(String channel, Integer flavor);
}
