/*
 * Encodes the fixed two-byte header 0xAB 0xCD, which CFBleMsg writes and then checks as the
 * little-endian value 0xCDAB.
 */
package com.bralalor.ble.frame.base;

/**
 * 开始帧
 */
public class HeaderFrame extends AbstractFrame {

    public HeaderFrame() {
        bytes = new byte[2];
    }

    @Override
    public byte[] encode() {
        bytes[0] = (byte) 0xAB;
        bytes[1] = (byte) 0xCD;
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
