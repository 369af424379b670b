/*
 * Computes a one-byte checksum by re-encoding the control, remaining-length, sequence and data
 * frames and adding up all their bytes. Header and end frames are left out. Byte addition wraps,
 * so the result is the low eight bits of the sum. Because each part is encoded again here, a
 * control frame without a code or a data frame without data throws.
 */
package com.bralalor.ble.frame.base;

/**
 * CRC校验
 */
public class CrcFrame extends AbstractFrame {

    private ControlFrame controlFrame;
    private RemainingLengthFrame remainingLengthFrame;
    private SeqFrame seqFrame;
    private DataFrame dataFrame;

    public CrcFrame(ControlFrame controlFrame, RemainingLengthFrame remainingLengthFrame, SeqFrame seqFrame, DataFrame dataFrame){
        this.controlFrame = controlFrame;
        this.remainingLengthFrame = remainingLengthFrame;
        this.seqFrame = seqFrame;
        this.dataFrame = dataFrame;
        bytes = new byte[1];
    }

    @Override
    public byte[] encode() {
        bytes[0] = calculateCrc();
        return bytes;
    }

    private byte calculateCrc() {
        byte[] controlBytes = controlFrame.encode();
        byte[] remainingLengthBytes = remainingLengthFrame.encode();
        byte[] seqBytes = seqFrame.encode();
        byte[] dataBytes = dataFrame.encode();
        // Example: control 0x5A, length 0x02 0x00, sequence 0xC0 and data 0x01 0x02 add up to
        // 0x11F, which wraps to 0x1F.
        byte crc = 0;
        for(byte b : controlBytes){
            crc += b;
        }

        for (byte b : remainingLengthBytes){
            crc += b;
        }

        for(byte b : seqBytes){
            crc += b;
        }

        for(byte b : dataBytes){
            crc += b;
        }
        return crc;
    }

    @Override
    public int getLength() {
        return bytes.length;
    }

    @Override
    public Object decode() {
        return null;
    }
}
