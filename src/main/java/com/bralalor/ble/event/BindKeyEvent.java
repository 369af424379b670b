/*
 * Mutable holder pairing a success flag with an integer car type; both come from the constructor
 * and can be changed later through setters.
 */
package com.bralalor.ble.event;

public class BindKeyEvent {
    private boolean success;
    private int carType;

    public BindKeyEvent(boolean success,int carType) {
        this.success = success;
        this.carType = carType;
    }

    public int getCarType() {
        return carType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
