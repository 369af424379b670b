package com.bralalor.ble.frame.control;

import com.bralalor.ble.frame.base.AbstractFrame;
import com.bralalor.ble.frame.base.ControlFrame;
import com.bralalor.ble.frame.base.DataFrame;
import com.bralalor.ble.frame.base.RemainingLengthFrame;

/**
 * One-byte checksum field of a frame. It sums the encoded control, length and data parts, keeping
 * only the low eight bits. TboxMessageFrame writes it while building a frame, and TboxFrameDecoder
 * recomputes it to check incoming frames.
 */
public class TBoxCrcFrame extends AbstractFrame {
    private ControlFrame controlFrame;
    private RemainingLengthFrame remainingLengthFrame;
    private DataFrame dataFrame;

    public TBoxCrcFrame(ControlFrame controlFrame, RemainingLengthFrame remainingLengthFrame, DataFrame dataFrame) {
        this.controlFrame = controlFrame;
        this.remainingLengthFrame = remainingLengthFrame;
        this.dataFrame = dataFrame;
        // Fixed one-byte buffer, so getLength is always 1.
        bytes = new byte[1];

    }

    @Override
    public int getLength() {
        return bytes.length;
    }

    @Override
    public byte[] encode() {
        // Recomputed on every encode, so later changes to the data part are reflected.
        bytes[0] = calculateCrc();
        return bytes;
    }

    @Override
    public Object decode() {
        return null;
    }

    // 控制域、长度域、数据域逐字节累加和（取低8位）
    public byte calculateCrc() {

        // Each part is encoded again here, so the sum covers the same bytes the message writes.
        byte[] controlBytes = controlFrame.encode();
        byte[] lengthBytes = remainingLengthFrame.encode();
        byte[] dataBytes = dataFrame.encode();
        // Byte addition wraps, e.g. 0xF0 + 0x20 leaves 0x10.
        byte t = 0;
        for (byte b : controlBytes) {
            t += b;
        }
        for (byte b : lengthBytes) {
            t += b;
        }
        for (byte b : dataBytes) {
            t += b;
        }
        return t;
    }
}
