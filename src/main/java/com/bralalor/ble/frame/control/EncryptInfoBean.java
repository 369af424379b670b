package com.bralalor.ble.frame.control;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Holder for three strings (encryptValue, iv, key) that can travel through a Parcel or standard
 * Java serialization. writeToParcel and the Parcel constructor go through the getters and setters
 * in one fixed order: encryptValue, iv, then key.
 */
public class EncryptInfoBean implements Parcelable, Serializable {

    private String encryptValue;
    private String iv;
    private String key;

    /**
     * Leaves all three fields null until the setters are called.
     */
    public EncryptInfoBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract that the Parcel constructor reads back.
        dest.writeString(this.getEncryptValue());
        dest.writeString(this.getIv());
        dest.writeString(this.getKey());
    }

    /**
     * Reads in the same order as writeToParcel; a mismatch would put iv into encryptValue and so
     * on.
     */
    protected EncryptInfoBean(Parcel in) {
        this.setEncryptValue(in.readString());
        this.setIv(in.readString());
        this.setKey(in.readString());
    }

    /**
     * Required by Parcelable for rebuilding instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<EncryptInfoBean> CREATOR = new Parcelable.Creator<EncryptInfoBean>() {
        @Override
        public EncryptInfoBean createFromParcel(Parcel source) {
            return new EncryptInfoBean(source);
        }

        @Override
        public EncryptInfoBean[] newArray(int size) {
            return new EncryptInfoBean[size];
        }
    };

    @Override
    public String toString() {
        return "EncryptInfoBean{" +
                "encryptValue='" + encryptValue + '\'' +
                ", iv='" + iv + '\'' +
                ", key='" + key + '\'' +
                '}';
    }

    public String getEncryptValue() {
        return encryptValue;
    }

    public void setEncryptValue(String encryptValue) {
        this.encryptValue = encryptValue;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
