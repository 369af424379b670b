/*
 * A Parcelable value holding a youth-mode message setting: an on/off flag and an integer value, so
 * it can be passed through Intents or Bundles.
 */
package com.bralalor.ridesync.module.vehicle.youth

import android.os.Parcel
import android.os.Parcelable

data class YouthMessageSettingBean(var open: Boolean, var value: Int) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, first the flag byte and then
     * the int, so the two orders must change together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as a byte, and on reading any nonzero byte becomes true.
        parcel.writeByte(if (open) 1 else 0)
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YouthMessageSettingBean> {
        override fun createFromParcel(parcel: Parcel): YouthMessageSettingBean {
            return YouthMessageSettingBean(parcel)
        }

        override fun newArray(size: Int): Array<YouthMessageSettingBean?> {
            return arrayOfNulls(size)
        }
    }

}
