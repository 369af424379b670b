/*
 * Stores a saved place's name, address, prediction id, distance text and coordinates, and
 * implements Parcelable so it can travel in an Intent or Bundle. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, because parcel reads are positional. Any
 * field added to one side must be added at the same place on the other.
 */
package com.bralalor.motoplay.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class NameAndAddress (var name: String?, var address: String?, var autocompletePredictionId: String?, var distance: String?, var latLng: LatLng?) :
    Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(LatLng::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(autocompletePredictionId)
        parcel.writeString(distance)
        // writeParcelable accepts a null latLng, and the constructor reads it back with LatLng's
        // class loader.
        parcel.writeParcelable(latLng, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<NameAndAddress> {
        override fun createFromParcel(parcel: Parcel): NameAndAddress {
            return NameAndAddress(parcel)
        }

        override fun newArray(size: Int): Array<NameAndAddress?> {
            return arrayOfNulls(size)
        }
    }
}
