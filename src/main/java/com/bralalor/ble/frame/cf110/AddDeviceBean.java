/*
 * Mutable Android Parcelable record for a device: a MAC address, a name, seven integer settings
 * and a checkMaxSpeed flag. writeToParcel, the Parcel constructor and readFromParcel must all use
 * the same field order: two strings, seven ints, then one byte for the boolean. Adding, removing
 * or moving a field means changing all three together, or reads shift into the wrong fields.
 */
package com.bralalor.ble.frame.cf110;

import android.os.Parcel;
import android.os.Parcelable;

public class AddDeviceBean implements Parcelable {

    private String addressMac;
    private String deviceName;
    private int unitSwitch;
    private int safeDistance;
    private int lowBattery;
    private int modelCar;
    private int maxSpeed;
    private int lock;
    private int elecFence;
    private boolean checkMaxSpeed;

    public AddDeviceBean() {
    }

    /**
     * Rebuilds an instance for CREATOR by reading fields in exactly the order writeToParcel wrote
     * them.
     */
    protected AddDeviceBean(Parcel in) {
        addressMac = in.readString();
        deviceName = in.readString();
        unitSwitch = in.readInt();
        safeDistance = in.readInt();
        lowBattery = in.readInt();
        modelCar = in.readInt();
        maxSpeed = in.readInt();
        lock = in.readInt();
        elecFence = in.readInt();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        checkMaxSpeed = in.readByte() != 0;
    }

    /**
     * The Parcelable contract requires this. Android uses it to create instances and typed arrays
     * when unparceling, and newArray returns an array whose slots are all null.
     */
    public static final Creator<AddDeviceBean> CREATOR = new Creator<AddDeviceBean>() {
        @Override
        public AddDeviceBean createFromParcel(Parcel in) {
            return new AddDeviceBean(in);
        }

        @Override
        public AddDeviceBean[] newArray(int size) {
            return new AddDeviceBean[size];
        }
    };

    public String getAddressMac() {
        return addressMac;
    }

    public void setAddressMac(String addressMac) {
        this.addressMac = addressMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getUnitSwitch() {
        return unitSwitch;
    }

    public void setUnitSwitch(int unitSwitch) {
        this.unitSwitch = unitSwitch;
    }

    public int getSafeDistance() {
        return safeDistance;
    }

    public void setSafeDistance(int safeDistance) {
        this.safeDistance = safeDistance;
    }

    public int getLowBattery() {
        return lowBattery;
    }

    public void setLowBattery(int lowBattery) {
        this.lowBattery = lowBattery;
    }

    public int getModelCar() {
        return modelCar;
    }

    public void setModelCar(int modelCar) {
        this.modelCar = modelCar;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getElecFence() {
        return elecFence;
    }

    public void setElecFence(int elecFence) {
        this.elecFence = elecFence;
    }

    public boolean isCheckMaxSpeed() {
        return checkMaxSpeed;
    }

    public void setCheckMaxSpeed(boolean checkMaxSpeed) {
        this.checkMaxSpeed = checkMaxSpeed;
    }

    /**
     * Reports no special contents, since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two strings first, then the seven ints in declaration order, then the flag as 1
     * or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(addressMac);
        parcel.writeString(deviceName);
        parcel.writeInt(unitSwitch);
        parcel.writeInt(safeDistance);
        parcel.writeInt(lowBattery);
        parcel.writeInt(modelCar);
        parcel.writeInt(maxSpeed);
        parcel.writeInt(lock);
        parcel.writeInt(elecFence);
        parcel.writeByte((byte) (checkMaxSpeed ? 1 : 0));
    }

    /**
     * Performs the same reads as the Parcel constructor but fills this existing instance in place,
     * so keep it in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        addressMac = in.readString();
        deviceName = in.readString();
        unitSwitch = in.readInt();
        safeDistance = in.readInt();
        lowBattery = in.readInt();
        modelCar = in.readInt();
        maxSpeed = in.readInt();
        lock = in.readInt();
        elecFence = in.readInt();
        checkMaxSpeed = in.readByte() != 0;
    }

    /**
     * Debug text listing every field. Strings are quoted, and a null string prints as null.
     */
    @Override
    public String toString() {
        return "AddDeviceBean{" +
                "addressMac='" + addressMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", unitSwitch=" + unitSwitch +
                ", safeDistance=" + safeDistance +
                ", lowBattery=" + lowBattery +
                ", modelCar=" + modelCar +
                ", maxSpeed=" + maxSpeed +
                ", lock=" + lock +
                ", elecFence=" + elecFence +
                ", checkMaxSpeed=" + checkMaxSpeed +
                '}';
    }
}
