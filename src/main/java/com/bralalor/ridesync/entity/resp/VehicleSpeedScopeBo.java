/*
 * Holds two integer speed limits, one for normal mode and one for power mode, and passes them
 * between Android components as a Parcelable. writeToParcel writes normalMax first and powerMax
 * second, and the Parcel constructor and readFromParcel both read them back in that order.
 */
package com.bralalor.ridesync.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆速度范围实体，包含普通模式和动力模式最大速度
 */
public class VehicleSpeedScopeBo implements Parcelable {

    private int normalMax; // 普通模式最大速度
    private int powerMax; // 动力模式最大速度

    /**
     * Parcel 写入方法
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(normalMax);
        dest.writeInt(powerMax);
    }

    /**
     * Parcel 读取方法
     */
    public void readFromParcel(Parcel dest) {
        // Fills an existing instance in place instead of creating a new one. The parcel must be
        // positioned at data written by writeToParcel, or the two values are read from the wrong
        // bytes.
        normalMax = dest.readInt();
        powerMax = dest.readInt();
    }

    /**
     * Both limits stay 0 until the setters or readFromParcel fill them.
     */
    public VehicleSpeedScopeBo() {
    }

    /**
     * Parcel 构造方法
     */
    protected VehicleSpeedScopeBo(Parcel in) {
        normalMax = in.readInt();
        powerMax = in.readInt();
    }

    /**
     * Parcelable 创建器
     */
    public static final Creator<VehicleSpeedScopeBo> CREATOR = new Creator<VehicleSpeedScopeBo>() {
        @Override
        public VehicleSpeedScopeBo createFromParcel(Parcel in) {
            return new VehicleSpeedScopeBo(in);
        }

        @Override
        public VehicleSpeedScopeBo[] newArray(int size) {
            return new VehicleSpeedScopeBo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getNormalMax() {
        return normalMax;
    }

    public int getPowerMax() {
        return powerMax;
    }

    /**
     * The setters accept any int; this class does not check ranges or compare the two limits with
     * each other.
     */
    public void setNormalMax(int normalMax) {
        this.normalMax = normalMax;
    }

    public void setPowerMax(int powerMax) {
        this.powerMax = powerMax;
    }
}
