/*
 * Encodes the data frame's length as two bytes, low byte first. The length is read at encode time,
 * so it follows later setData calls. A 300-byte payload gives 0x2C 0x01.
 */
package com.bralalor.ble.frame.base;

public class RemainingLengthFrame extends AbstractFrame {

    private DataFrame dataFrame;

    public RemainingLengthFrame(DataFrame dataFrame){
        this.dataFrame = dataFrame;
        bytes = new byte[2];
    }

    @Override
    public byte[] encode() {
        int length = dataFrame.getLength();
        bytes[0] = (byte) (length & 0xff);
        bytes[1] = (byte) (length >> 8 & 0xff);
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
