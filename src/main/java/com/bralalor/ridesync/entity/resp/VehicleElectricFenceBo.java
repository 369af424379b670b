/*
 * Holds a min/max pair with a unit code as public int fields, and is Parcelable so it can be
 * passed between components. writeToParcel, readFromParcel and the Parcel constructor all use the
 * order min, max, unit.
 */
package com.bralalor.ridesync.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleElectricFenceBo implements Parcelable {

    public int max;
    public int min;
    public int unit;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // min is written before max even though max is declared first; both readers follow this
        // write order, not the declaration order.
        dest.writeInt(this.min);
        dest.writeInt(this.max);
        dest.writeInt(this.unit);
    }

    /**
     * Refills an existing instance in place, whereas CREATOR builds a new one; nothing checks that
     * min is not above max.
     */
    public void readFromParcel(Parcel source) {
        this.min = source.readInt();
        this.max = source.readInt();
        this.unit = source.readInt();
    }

    public VehicleElectricFenceBo() {
    }

    protected VehicleElectricFenceBo(Parcel in) {
        this.min = in.readInt();
        this.max = in.readInt();
        this.unit = in.readInt();
    }

    public static final Parcelable.Creator<VehicleElectricFenceBo> CREATOR = new Parcelable.Creator<VehicleElectricFenceBo>() {
        @Override
        public VehicleElectricFenceBo createFromParcel(Parcel source) {
            return new VehicleElectricFenceBo(source);
        }

        @Override
        public VehicleElectricFenceBo[] newArray(int size) {
            return new VehicleElectricFenceBo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
