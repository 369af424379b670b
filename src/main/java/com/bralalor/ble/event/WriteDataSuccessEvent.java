/*
 * Carries a successful write as one public integer code.
 */
package com.bralalor.ble.event;

/**
 * 写入数据成功通知
 */
public class WriteDataSuccessEvent {

    public int code;

    public WriteDataSuccessEvent(int code){
        this.code = code;
    }
}
