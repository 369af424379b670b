/*
 * A Parcelable with three public string fields: orderValue, shortName and type. They are also
 * exposed through getters and setters. writeToParcel, readFromParcel and the Parcel constructor
 * all use the same order, orderValue then shortName then type. Any new field has to be added at
 * the same position in all three. CREATOR builds new instances through the protected constructor,
 * while readFromParcel refills an instance that already exists.
 */
package com.bralalor.ridesync.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class FunctionLanguageBoBean implements Parcelable {
    /**
     * orderValue : 0
     * shortName : CN
     * type : 1
     */

    public String orderValue;
    public String shortName;
    public String type;

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order written here must match both readFromParcel and the Parcel constructor.
        parcel.writeString(orderValue);
        parcel.writeString(shortName);
        parcel.writeString(type);
    }

    /**
     * This overwrites all three fields of an existing object instead of making a new one. It reads
     * in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel parcel) {
        orderValue = parcel.readString();
        shortName = parcel.readString();
        type = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both the Android parceling framework and the typed list read in FunctionSubItem use CREATOR
     * to rebuild instances.
     */
    public static final Parcelable.Creator<FunctionLanguageBoBean> CREATOR = new Parcelable.Creator<FunctionLanguageBoBean>() {
        @Override
        public FunctionLanguageBoBean createFromParcel(Parcel in) {
            return new FunctionLanguageBoBean(in);
        }

        @Override
        public FunctionLanguageBoBean[] newArray(int size) {
            return new FunctionLanguageBoBean[size];
        }
    };

    /**
     * The no-argument constructor leaves every field null until it is set directly or through a
     * setter.
     */
    public FunctionLanguageBoBean() {
    }

    protected FunctionLanguageBoBean(Parcel in) {
        this.orderValue = in.readString();
        this.shortName = in.readString();
        this.type = in.readString();
    }
}
