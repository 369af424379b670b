/*
 * Carries a failed write as a public integer code and error text.
 */
package com.bralalor.ble.event;

/**
 * 写入数据失败通知
 */
public class WriteDataFailureEvent {

    public int code;

    public String error;

    public WriteDataFailureEvent(int code, String error){
        this.code = code;
        this.error = error;
    }

}
