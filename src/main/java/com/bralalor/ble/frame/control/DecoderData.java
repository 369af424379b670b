/*
 * Decoded result of one frame: controll holds the frame's control code, data the main parsed value
 * and errCode an optional error value. The constants are cast to byte before widening, so 0xEA
 * becomes -22, which matches the signed control byte the decoder compares against.
 */
package com.bralalor.ble.frame.control;

public class DecoderData {
    /**
     * Stays -1 when the decoder meets a control code it does not handle.
     */
    public int controll = -1;
    public Object data;
    public Object errCode;

    //车辆控制
    public final static int FindCar = (byte) 0xEA;
    public final static int KL15 = (byte) 0xF9;
    public final static int LightControll = (byte) 0xEB;
    public final static int LockControll = (byte) 0xE7;
    public final static int CHARGE_OPT = (byte) 0xF1;
    /**
     * Same value as LockControll, so such frames are decoded by the lock branch.
     */
    public final static int NAVIRES = (byte) 0xE7;
    public final static int KEEP_ALIVE = (byte) 0xEC;

    //认证
    public final static int TboxAUTH = 0x5A;
    public final static int TboxRandomNum = 0x5B;
    public final static int TboxSendNumRESULT = 0x5C;
    public final static int TboxAuthResult = 0x5D;
}
