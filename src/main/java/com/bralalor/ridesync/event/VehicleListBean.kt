/*
 * Makes a holder of an optional vehicle list and one optional vehicle Parcelable, so it can be
 * written to and rebuilt from an Android Parcel.
 */
package com.bralalor.ridesync.event

import android.os.Parcel
import android.os.Parcelable

import com.bralalor.ridesync.entity.resp.Vehicle

class VehicleListBean() : Parcelable {
    var carlist: ArrayList<Vehicle>? = null
    var car: Vehicle? = null

    /**
     * Reads the fields in the same order writeToParcel writes them, list first and then the single
     * vehicle. Changing either order alone corrupts the restored object.
     */
    constructor(parcel: Parcel) : this() {
        carlist = parcel.createTypedArrayList(Vehicle.CREATOR)
        car = parcel.readParcelable(Vehicle::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(carlist)
        parcel.writeParcelable(car, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleListBean> {
        override fun createFromParcel(parcel: Parcel): VehicleListBean {
            return VehicleListBean(parcel)
        }

        override fun newArray(size: Int): Array<VehicleListBean?> {
            return arrayOfNulls(size)
        }
    }
}
