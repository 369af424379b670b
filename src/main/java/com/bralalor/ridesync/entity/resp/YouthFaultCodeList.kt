/*
 * Wraps a nullable list of FaultCodeBean so it can be sent through a Parcel.
 */
package com.bralalor.ridesync.entity.resp

import android.os.Parcel
import android.os.Parcelable
import com.bralalor.ble.frame.cf110.FaultCodeBean

class YouthFaultCodeList() : Parcelable {

    /**
     * Property initializers run before this body, so the null default is set first and then
     * replaced by the list read here.
     */
    constructor(parcel: Parcel) : this() {
        // FaultCodeBean.CREATOR builds each element.
        codeList = parcel.createTypedArrayList(FaultCodeBean.CREATOR)
    }
    // 存放传感器故障详细信息
    var codeList: MutableList<FaultCodeBean>? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as length -1, and createTypedArrayList reads that back as null.
        dest.writeTypedList(codeList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YouthFaultCodeList> {
        override fun createFromParcel(parcel: Parcel): YouthFaultCodeList {
            return YouthFaultCodeList(parcel)
        }

        override fun newArray(size: Int): Array<YouthFaultCodeList?> {
            return arrayOfNulls(size)
        }
    }
}
