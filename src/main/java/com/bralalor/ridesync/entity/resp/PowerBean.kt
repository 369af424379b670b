/*
 * Parcelable pair of a consumption string and a nullable report time, so instances can be put into
 * Android parcels and bundles.
 */
package com.bralalor.ridesync.entity.resp

import android.os.Parcel
import android.os.Parcelable

data class PowerBean(
    val powerConsumptionDay: String?,
    val reportTime: Long?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, and reads reportTime with readValue so
     * a null survives.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(powerConsumptionDay)
        // writeValue records the type, so a null Long round-trips where writeLong could not.
        parcel.writeValue(reportTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PowerBean> {
        override fun createFromParcel(parcel: Parcel): PowerBean {
            return PowerBean(parcel)
        }

        override fun newArray(size: Int): Array<PowerBean?> {
            return arrayOfNulls(size)
        }
    }
}
