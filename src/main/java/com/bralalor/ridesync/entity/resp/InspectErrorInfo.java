/*
 * Carries one check-up fault between Android components through Parcel. writeToParcel writes id
 * then errorInfo, and CREATOR rebuilds the object with the Parcel constructor, which reads them in
 * the same order. The no-argument constructor leaves both fields null.
 */
package com.bralalor.ridesync.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One fault found by a vehicle check-up: its id (opens the improvement tips) and its text.
 */
public class InspectErrorInfo implements Parcelable {
    private String id;
    private String errorInfo;

    public InspectErrorInfo() {
    }

    protected InspectErrorInfo(Parcel in) {
        id = in.readString();
        errorInfo = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<InspectErrorInfo> CREATOR = new Creator<InspectErrorInfo>() {
        @Override
        public InspectErrorInfo createFromParcel(Parcel in) {
            return new InspectErrorInfo(in);
        }

        @Override
        public InspectErrorInfo[] newArray(int size) {
            return new InspectErrorInfo[size];
        }
    };

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getErrorInfo() { return errorInfo; }
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(errorInfo);
    }
}
