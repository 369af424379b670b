/*
 * A Parcelable item combining a function id, a list of per-language entries and two nested
 * objects. writeToParcel writes them in order: id, list, fence object, speed-scope object. The
 * Parcel constructor and readFromParcel read them back in that same sequence. The list goes
 * through writeList/readList, which need the element class loader to rebuild
 * FunctionLanguageBoBean items. The nested objects go through writeParcelable/readParcelable,
 * which requires both of their types to be Parcelable. Reading always assigns a fresh ArrayList
 * before filling it, so functionLanguageBo is non-null after any read.
 */
package com.bralalor.ridesync.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FunctionSubItem implements Parcelable {

    public String functionId;
    public List<FunctionLanguageBoBean> functionLanguageBo;

    public VehicleElectricFenceBo vehicleElectricFenceBo;

    public VehicleSpeedScopeBo vehicleSpeedScopeBo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.functionId);
        // writeList stores each element through the generic value writer, so
        // FunctionLanguageBoBean entries are written as Parcelables.
        dest.writeList(this.functionLanguageBo);
        dest.writeParcelable(this.vehicleElectricFenceBo, flags);
        dest.writeParcelable(this.vehicleSpeedScopeBo, flags);
    }

    /**
     * This repeats the constructor's reads on an existing instance and replaces all four fields.
     */
    public void readFromParcel(Parcel source) {
        this.functionId = source.readString();
        // A new list is created first because readList adds to the list it is given rather than
        // returning one.
        this.functionLanguageBo = new ArrayList<FunctionLanguageBoBean>();
        source.readList(this.functionLanguageBo, FunctionLanguageBoBean.class.getClassLoader());
        this.vehicleElectricFenceBo = source.readParcelable(VehicleElectricFenceBo.class.getClassLoader());
        this.vehicleSpeedScopeBo = source.readParcelable(VehicleSpeedScopeBo.class.getClassLoader());

    }

    public FunctionSubItem() {
    }

    /**
     * The read order here must match writeToParcel exactly, field for field.
     */
    protected FunctionSubItem(Parcel in) {
        this.functionId = in.readString();
        this.functionLanguageBo = new ArrayList<FunctionLanguageBoBean>();
        in.readList(this.functionLanguageBo, FunctionLanguageBoBean.class.getClassLoader());
        this.vehicleElectricFenceBo = in.readParcelable(VehicleElectricFenceBo.class.getClassLoader());
        this.vehicleSpeedScopeBo = in.readParcelable(VehicleSpeedScopeBo.class.getClassLoader());

    }

    public static final Creator<FunctionSubItem> CREATOR = new Creator<FunctionSubItem>() {
        @Override
        public FunctionSubItem createFromParcel(Parcel source) {
            return new FunctionSubItem(source);
        }

        @Override
        public FunctionSubItem[] newArray(int size) {
            return new FunctionSubItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
