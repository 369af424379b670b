/*
 * A Parcelable location point with longitude, latitude, altitude, a coordinate system code and a
 * nested ReportBean. The three doubles, the int and then the nested object are written in that
 * order and read back in the same order by the only constructor. The sample values in the field
 * comment show the expected shape, but no conversion between coordinate systems is done here.
 */
package com.bralalor.ridesync.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoLocationBean implements Parcelable {


    /**
     * longitude : 116.481488
     * latitude : 39.995075
     * altitude : 0
     * report : {"timestamp":04,"speed":0.4}
     * coordinateSystem : 0
     */

    public double longitude;
    public double latitude;
    public double altitude;
    public int coordinateSystem;
    public ReportBean report;




    /**
     * Because the only constructor takes a Parcel, instances outside parceling are not built
     * through a constructor in this class.
     */
    protected GeoLocationBean(Parcel in) {
        longitude = in.readDouble();
        latitude = in.readDouble();
        altitude = in.readDouble();
        coordinateSystem = in.readInt();
        // The ReportBean class loader is passed so the nested Parcelable can be rebuilt.
        report = in.readParcelable(ReportBean.class.getClassLoader());
    }

    public static final Creator<GeoLocationBean> CREATOR = new Creator<GeoLocationBean>() {
        @Override
        public GeoLocationBean createFromParcel(Parcel in) {
            return new GeoLocationBean(in);
        }

        @Override
        public GeoLocationBean[] newArray(int size) {
            return new GeoLocationBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeDouble(altitude);
        dest.writeInt(coordinateSystem);
        // The nested report is written last, matching where the constructor reads it.
        dest.writeParcelable(report,flags);
    }
}
