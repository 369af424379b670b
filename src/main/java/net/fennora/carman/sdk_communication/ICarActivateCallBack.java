package net.fennora.carman.sdk_communication;

/**
 * Told when an accepted unit asks to check its activation.
 */
public interface ICarActivateCallBack {
    void onReceiveCheckCarUuid(String channel, String huid, String pwd, String extra);
}
