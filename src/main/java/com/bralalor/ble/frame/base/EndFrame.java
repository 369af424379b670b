/*
 * Encodes the fixed one-byte end marker 0xCF, the same byte CFBleMsg writes at the end of each
 * packet.
 */
package com.bralalor.ble.frame.base;

/**
 * 结束码帧
 */
public class EndFrame extends AbstractFrame {

    public EndFrame() {
        bytes = new byte[1];
    }

    @Override
    public byte[] encode() {
        bytes[0] = (byte) 0xCF;
        return bytes;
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
