/*
 * Wraps a login response: the code, message, success flag, the LoginBean found under "data", and
 * the region settings. It is Parcelable so it can pass between Android components. writeToParcel,
 * readFromParcel and the Parcel constructor must use the same field order: string, string, flag
 * byte, serialized LoginBean, string, flag byte. msg and success have no @SerializedName, so Gson
 * matches them by field name.
 */
package com.calnevio.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResp implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    @SerializedName("code")
    public String retCode;
    public String msg;
    public boolean success;
    @SerializedName("data")
    public LoginBean apiData;
    @SerializedName("region")
    public String region;
    @SerializedName("googleMapEnable")
    public boolean googleMapEnable;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.retCode);
        dest.writeString(this.msg);
        // Booleans travel as one byte, 1 for true and 0 for false; both readers treat any non-zero
        // byte as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        // The LoginBean, together with its nested TokenInfoBean, goes through Java serialization,
        // which is why both classes implement Serializable.
        dest.writeSerializable(this.apiData);
        dest.writeString(this.region);
        dest.writeByte(this.googleMapEnable ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor, so a change to
     * writeToParcel has to be mirrored in both.
     */
    public void readFromParcel(Parcel source) {
        this.retCode = source.readString();
        this.msg = source.readString();
        this.success = source.readByte() != 0;
        this.apiData = (LoginBean) source.readSerializable();
        this.region = source.readString();
        this.googleMapEnable = source.readByte() != 0;
    }

    public LoginResp() {
    }

    protected LoginResp(Parcel in) {
        this.retCode = in.readString();
        this.msg = in.readString();
        this.success = in.readByte() != 0;
        this.apiData = (LoginBean) in.readSerializable();
        this.region = in.readString();
        this.googleMapEnable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LoginResp> CREATOR = new Parcelable.Creator<LoginResp>() {
        @Override
        public LoginResp createFromParcel(Parcel source) {
            return new LoginResp(source);
        }

        @Override
        public LoginResp[] newArray(int size) {
            return new LoginResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
