/*
 * Carries a route point's name, address, collected flag and coordinates between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must use the same field order: two
 * strings, then a byte for the flag, then longitude and latitude.
 */
package com.bralalor.map_module.bean

import android.os.Parcel
import android.os.Parcelable

class RoutePointInfo() : Parcelable {
    var name: String? = ""
    var address: String? = ""
    var collected: Boolean = false
    var longitude: Double = 0.0
    var latitude: Double = 0.0

    constructor(parcel: Parcel) : this() {
        // A null string read back becomes empty, so name and address are non-null after
        // unparceling.
        name = parcel.readString() ?: ""
        address = parcel.readString() ?: ""
        // The flag travels as a byte written as 1 or 0, and any nonzero byte reads as true.
        collected = parcel.readByte() != 0.toByte()
        longitude = parcel.readDouble()
        latitude = parcel.readDouble()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeByte(if (collected) 1 else 0)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the JVM class the static CREATOR field Android needs to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<RoutePointInfo> {
        override fun createFromParcel(parcel: Parcel): RoutePointInfo {
            return RoutePointInfo(parcel)
        }

        override fun newArray(size: Int): Array<RoutePointInfo?> {
            return arrayOfNulls(size)
        }
    }
}
