/*
 * Carries one fence's fields between Android components through Parcel. writeToParcel writes them,
 * and the Parcel constructor, reached through CREATOR, reads them back. Both sides must keep the
 * same order: the five strings, then the four nullable doubles. This order differs from the
 * property order, because vehicleId travels with the strings.
 */
package com.bralalor.ridesync.entity.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * An electric fence of a vehicle. state "0" is in use, "1" is not (see SwitchElectricFenceReq).
 */
class ElectricFenceResp() : Parcelable {
    var id: String? = null
    var state: String? = null
    var address: String? = null
    var rideRangeName: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var radius: Double? = null
    var scalingRatio: Double? = null
    var vehicleId: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString(); state = parcel.readString(); address = parcel.readString()
        rideRangeName = parcel.readString(); vehicleId = parcel.readString()
        // readValue pairs with writeValue, which records a type marker with each value. A
        // coordinate, radius or ratio written as null therefore reads back as null.
        latitude = parcel.readValue(Double::class.java.classLoader) as Double?
        longitude = parcel.readValue(Double::class.java.classLoader) as Double?
        radius = parcel.readValue(Double::class.java.classLoader) as Double?
        scalingRatio = parcel.readValue(Double::class.java.classLoader) as Double?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id); dest.writeString(state); dest.writeString(address)
        dest.writeString(rideRangeName); dest.writeString(vehicleId)
        dest.writeValue(latitude); dest.writeValue(longitude); dest.writeValue(radius); dest.writeValue(scalingRatio)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ElectricFenceResp> {
        override fun createFromParcel(parcel: Parcel) = ElectricFenceResp(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ElectricFenceResp>(size)
    }
}
