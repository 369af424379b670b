/*
 * Encodes one sequence byte that gives a frame's place in a message, ORed with an optional confirm
 * flag. Position values are single 0xC0, start 0x80, middle and end 0x40. Confirm sets bit 5,
 * 0x20. Example: setEndFrame(3) with confirm gives 0x03 | 0x40 | 0x20 = 0x63.
 */
package com.bralalor.ble.frame.base;

public class SeqFrame extends AbstractFrame {

    private static final byte SINGLE_FRAME = (byte) 0xC0;
    private static final byte START_FRAME = (byte) 0x80;
    private static final byte MIDDLE_FRAME = (byte) 0x00;
    private static final byte END_FRAME = (byte) 0x40;

    private static final byte CON = 1 << 5;
    private byte mSequence = 0;

    private byte mNeedConfirm = 0;

    public SeqFrame() {
        bytes = new byte[1];
    }

    @Override
    public byte[] encode() {
        bytes[0] = getData();
        return bytes;
    }

    @Override
    public int getLength() {
        return bytes.length;
    }

    private byte getData() {
        return (byte) (mSequence | mNeedConfirm);
    }

    @Override
    public Object decode() {
        return null;
    }

    public void setSingleFrame(){
        mSequence = SINGLE_FRAME;
    }

    public void setStartFrame() {
        mSequence = START_FRAME;
    }

    /**
     * The byte is stored unchanged. Sequence numbers should stay within 0 to 31, or they overlap
     * the confirm and position bits.
     */
    public void setMiddleFrame(byte sequence) {
        mSequence = sequence;
    }

    public void setEndFrame(byte sequence){
        mSequence = (byte) (sequence | END_FRAME);
    }


    public void setNeedConfirm(boolean confirm){
        if(confirm){
            mNeedConfirm = CON;
        }else{
            mNeedConfirm = 0;
        }
    }

}
