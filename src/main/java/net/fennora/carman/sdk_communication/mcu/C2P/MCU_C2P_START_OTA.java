package net.fennora.carman.sdk_communication.mcu.C2P;

/**
 * The unit's request to start an OTA update; here only its hex helper, which the OTA data command logs with.
 */
public class MCU_C2P_START_OTA {
    /** Upper-case hex, two digits a byte, e.g. {0x0A, -1} gives "0AFF". */
    public static String byteArrayToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
