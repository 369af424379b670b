/*
 * Contract for a frame piece: its encoded bytes and their length.
 */
package com.bralalor.ble.frame.base;

public interface IFrame{

    /**
     * 所有的帧都可以进行编码,将参数转换成字节数组
     */
    byte[] encode();

    /**
     * 帧长度
     */
    int getLength();

    Object decode();

}
