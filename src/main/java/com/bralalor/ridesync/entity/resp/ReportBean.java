/*
 * Parcelable holder for a single datetime string, written by writeToParcel and read back by the
 * Parcel constructor.
 */
package com.bralalor.ridesync.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportBean implements Parcelable {
    public String datetime;

    /**
     * The only constructor takes a Parcel, so outside this package and subclasses new instances
     * come from CREATOR.
     */
    protected ReportBean(Parcel in) {
        datetime = in.readString();
    }

    public static final Creator<ReportBean> CREATOR = new Creator<ReportBean>() {
        @Override
        public ReportBean createFromParcel(Parcel in) {
            return new ReportBean(in);
        }

        @Override
        public ReportBean[] newArray(int size) {
            return new ReportBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(datetime);
    }
}
