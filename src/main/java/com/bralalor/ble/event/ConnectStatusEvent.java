/*
 * Mutable holder for a connection status: an integer code, a MAC string and a flag named isToast.
 * All three are set by the constructor, and each has its own getter and setter.
 */
package com.bralalor.ble.event;

public class ConnectStatusEvent {

    private boolean isToast;
    private int code;
    private String mac;



    public ConnectStatusEvent(boolean isToast, int code, String mac) {
        this.isToast = isToast;
        this.code = code;
        this.mac = mac;
    }

    public int getCode() {
        return code;
    }

    public String getMac() {
        return mac;
    }

    public boolean isToast() {
        return isToast;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setToast(boolean toast) {
        isToast = toast;
    }
}
