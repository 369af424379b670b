package net.fennora.carman.sdk_communication.mcu.C2P;

import net.fennora.carman.sdk_communication.IPxcCallback;
import net.fennora.carman.sdk_communication.ReceiveCmdProcessor;
import net.fennora.carman.utils.L;

/**
 * The unit asks to start an OTA update; the request is logged and accepted.
 */
public class MCU_C2P_START_OTA extends ReceiveCmdProcessor {
    public MCU_C2P_START_OTA(IPxcCallback pxcCallback) {
        super(pxcCallback);
    }

    @Override
    public int getCMD() {
        return 0x01090001;
    }

    @Override
    protected int process() {
        byte[] data = mCmdBaseReqWithData.getByteData();
        L.d("MCU_C2P_START_OTA", "start ota: " + (data == null ? "null" : byteArrayToHex(data)));
        return 0;
    }

    /** Upper-case hex, two digits a byte, e.g. {0x0A, -1} gives "0AFF". */
    public static String byteArrayToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
