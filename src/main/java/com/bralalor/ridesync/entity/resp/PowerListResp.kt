/*
 * Parcelable holder for a list of PowerBean entries, a month value and two consumption strings.
 * The parcel constructor reads fields back in exactly the order writeToParcel writes them.
 */
package com.bralalor.ridesync.entity.resp

import android.os.Parcel
import android.os.Parcelable

data class PowerListResp(
    val list: ArrayList<PowerBean>?,
    val month: Long?,
    val powerConsumptionAvg: String?,
    val powerConsumptionMonth: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(PowerBean),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order here (list, month, average, monthly total) must match the constructor's reads, or
     * every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(list)
        parcel.writeValue(month)
        parcel.writeString(powerConsumptionAvg)
        parcel.writeString(powerConsumptionMonth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PowerListResp> {
        override fun createFromParcel(parcel: Parcel): PowerListResp {
            return PowerListResp(parcel)
        }

        override fun newArray(size: Int): Array<PowerListResp?> {
            return arrayOfNulls(size)
        }
    }
}
