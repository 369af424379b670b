/*
 * Two-byte command result: a command id, then a status byte, each read as unsigned 0 to 255.
 */
package com.bralalor.ble.frame.cf110;

/**
 * 0x0E
 */
public class BleCmdResult {
    /*
    Byte0：参数id ，0x0B
      Byte1：0-成功，其他错误;
      */
    public int cmd;
    public int result;

    void update(byte[] values, int offset) {
        cmd = values[offset] & 0xff;
        result = values[offset + 1] & 0xff;
    }
}
