/*
 * Carries a list of VehicleFunResp and one VehicleFunc through an Android Parcel. writeToParcel
 * writes the list, then the single item, and the Parcel constructor, reached through CREATOR,
 * reads them back in that order.
 */
package com.bralalor.ridesync

import android.os.Parcel
import android.os.Parcelable

import com.bralalor.ridesync.entity.resp.VehicleFunResp
import com.bralalor.ridesync.entity.resp.VehicleFunc

class VehicleFuncListBean() : Parcelable {
    var carFunclist: ArrayList<VehicleFunResp>? = null
    var carFunc: VehicleFunc? = null

    /**
     * Reads must mirror writeToParcel's order or the fields come back misread; a list written as
     * null reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        carFunclist = parcel.createTypedArrayList(VehicleFunResp.CREATOR)
        carFunc = parcel.readParcelable(VehicleFunc::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(carFunclist)
        parcel.writeParcelable(carFunc, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleFuncListBean> {
        override fun createFromParcel(parcel: Parcel): VehicleFuncListBean {
            return VehicleFuncListBean(parcel)
        }

        override fun newArray(size: Int): Array<VehicleFuncListBean?> {
            return arrayOfNulls(size)
        }
    }
}
