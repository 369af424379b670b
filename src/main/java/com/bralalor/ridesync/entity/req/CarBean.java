/*
 * A plain vehicle record holding device and vehicle identifiers, a display name, the VIN and two
 * integer type fields. It has no logic beyond getters and setters. The isChoose flag is separate
 * from the data fields and marks whether this car is currently picked.
 */
package com.bralalor.ridesync.entity.req;

public class CarBean {
    private String deviceId;
    private int type;
    private int typeOfProduct;
    private String vehicleId;
    private String vehicleName;
    private String vin;
    /**
     * The selection flag starts false and changes only through setChoose. No other field affects
     * it.
     */
    private boolean isChoose = false;

    public String getDeviceId() {
        return deviceId;
    }

    public int getType() {
        return type;
    }

    public int getTypeOfProduct() {
        return typeOfProduct;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVin() {
        return vin;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeOfProduct(int typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
