/*
 * Parcelable value object for a fault entry: a title, a resource id, a timestamp and a clicked
 * flag. writeToParcel writes the four fields in a fixed order, and both the Parcel constructor
 * (used by CREATOR) and readFromParcel read them back in that same order. setClick and the other
 * setters allow the fields to change after construction.
 */
package com.bralalor.ble.frame.cf110;

import android.os.Parcel;
import android.os.Parcelable;

public class FaultCodeBean implements Parcelable {

    private String title;

    private int resId;

    private long time;

    /**
     * Parcels have no boolean slot, so this travels as one byte, 1 for true and 0 for false.
     */
    private boolean isClick;

    public FaultCodeBean(String title, int resId, long time, boolean isClick) {
        this.title = title;
        this.resId = resId;
        this.time = time;
        this.isClick = isClick;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.resId);
        dest.writeLong(this.time);
        dest.writeByte(this.isClick ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance; it must read in the exact order writeToParcel writes, or the
     * fields shift into the wrong slots.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.resId = source.readInt();
        this.time = source.readLong();
        // Any nonzero byte reads as true.
        this.isClick = source.readByte() != 0;
    }

    /**
     * Same read order as readFromParcel; CREATOR calls this to rebuild objects from a Parcel.
     */
    protected FaultCodeBean(Parcel in) {
        this.title = in.readString();
        this.resId = in.readInt();
        this.time = in.readLong();
        this.isClick = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FaultCodeBean> CREATOR = new Parcelable.Creator<FaultCodeBean>() {
        @Override
        public FaultCodeBean createFromParcel(Parcel source) {
            return new FaultCodeBean(source);
        }

        @Override
        public FaultCodeBean[] newArray(int size) {
            return new FaultCodeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }

    public long getTime() {
        return time;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
