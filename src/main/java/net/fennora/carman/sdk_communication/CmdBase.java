/*
 * Holds one frame's payload bytes as the array given, with no copy; a null payload reports a
 * length of 0.
 */
package net.fennora.carman.sdk_communication;

/**
 * The payload of one command frame.
 */
public class CmdBase {
    private byte[] mByteData;

    public void setByteData(byte[] data) {
        mByteData = data;
    }

    public byte[] getByteData() {
        return mByteData;
    }

    public int getByteDataLength() {
        return mByteData == null ? 0 : mByteData.length;
    }
}
