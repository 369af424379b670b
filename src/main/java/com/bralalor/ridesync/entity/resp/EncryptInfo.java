/*
 * A Parcelable holder for three strings: key, iv and encryptValue. writeToParcel and the Parcel
 * constructor must keep the same order, key then iv then encryptValue, or values would land in the
 * wrong fields.
 */
package com.bralalor.ridesync.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class EncryptInfo implements Parcelable {
    public String key;
    public String iv;
    public String encryptValue;

    /**
     * This is the only constructor, so instances are made from a Parcel through CREATOR.
     */
    protected EncryptInfo(Parcel in) {
        key = in.readString();
        iv = in.readString();
        encryptValue = in.readString();
    }

    public static final Creator<EncryptInfo> CREATOR = new Creator<EncryptInfo>() {
        @Override
        public EncryptInfo createFromParcel(Parcel in) {
            return new EncryptInfo(in);
        }

        @Override
        public EncryptInfo[] newArray(int size) {
            return new EncryptInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the reads in the constructor above.
        dest.writeString(key);
        dest.writeString(iv);
        dest.writeString(encryptValue);
    }
}
