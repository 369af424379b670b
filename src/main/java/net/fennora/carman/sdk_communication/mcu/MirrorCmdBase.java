/*
 * Writes one framed message to an output stream. Each frame has a fixed 21-byte little-endian
 * header, with the command type in byte 0 and the total frame length in bytes 1 to 4, followed by
 * an optional payload. setOutputStream must be called before write().
 */
package net.fennora.carman.sdk_communication.mcu;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MirrorCmdBase {
    public final static byte MCU_MIRROR_DATA_TYPE_VIDEO = 0;

    public final static byte MCU_MIRROR_DATA_TYPE_WEATHER = 1;

    public final static byte MCU_MIRROR_DATA_TYPE_GPS = 2;

    private final byte[] mRealByteBuffer;

    private final ByteBuffer mByteBuffer;

    private byte[] mByteData;
    private int mByteDataLength;

    private OutputStream mOutputStream;


    public MirrorCmdBase() {
        // Only bytes 0 to 4 are set by this class; the remaining header bytes stay zero.
        mRealByteBuffer = new byte[21];
        // Little-endian order stores a length of 25 as bytes 19 00 00 00.
        mByteBuffer = ByteBuffer.wrap(mRealByteBuffer).order(ByteOrder.LITTLE_ENDIAN);
    }

    private int getCmdType() {
        // The byte is sign-extended, so type 0x80 prints as ffffff80 in toString().
        return mByteBuffer.get(0);
    }

    public void setCmdType(byte type) {
        mByteBuffer.put(0, type);
    }

    private void setLength(int length) {
        mByteBuffer.putInt(1, length);
    }

    public void setByteData(byte[] data) {
        mByteData = data;
        if (mByteData != null)
            mByteDataLength = mByteData.length;
        else
            mByteDataLength = 0;
    }

    public void write() throws IOException {

        // total length = 21-byte header + payload
        if (mByteData != null && mByteDataLength > 0) {
            // The length covers the header plus the payload, e.g. a 10-byte payload gives 31.
            setLength(21 + mByteDataLength);
        } else {
            setLength(21);
        }
        // The header array is reused, and write() rewrites the length on every call before sending
        // it.
        mOutputStream.write(mRealByteBuffer);
        if (mByteData != null && mByteData.length > 0) {
            mOutputStream.write(mByteData, 0, mByteDataLength);
        }
        mOutputStream.flush();

    }

    @Override
    public String toString() {
        return "MirrorCmdBase:0x" + Integer.toHexString(getCmdType());
    }

    public void setOutputStream(OutputStream outputStream) {
        this.mOutputStream = outputStream;
    }
}
