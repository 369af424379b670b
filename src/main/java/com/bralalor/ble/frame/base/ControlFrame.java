/*
 * Encodes a one-byte control code. The code starts at 0x00, which encode treats as unset and
 * rejects. Call setControlCode with a nonzero value before encode, or before any frame that
 * encodes this one.
 */
package com.bralalor.ble.frame.base;

public class ControlFrame extends AbstractFrame {

    /**
     * 控制码
     */
    private byte controlCode = 0x00;

    public ControlFrame() {
        bytes = new byte[1];
    }

    @Override
    public byte[] encode() {
        if(controlCode == 0x00){
            throw new RuntimeException("please set controlCode");
        }

        bytes[0] = controlCode;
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

    public void setControlCode(byte controlCode) {
        this.controlCode = controlCode;
    }
}
