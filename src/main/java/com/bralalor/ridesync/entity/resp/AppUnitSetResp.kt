/*
 * Holds an app unit string, a nullable driving-behavior flag and an id, and implements Parcelable
 * so the object can travel in an Android Parcel. The parcel constructor reads the fields back in
 * the order writeToParcel writes them.
 */
package com.bralalor.ridesync.entity.resp

import android.os.Parcel
import android.os.Parcelable

class AppUnitSetResp() : Parcelable {
    /**
     * APP显示单位
     * 公制：kg km℃
     * 英制: lbs mile ℉
     */
    var appUnit: String? = null
    var drivingBehavior: Boolean? = null // 驾驶行为
    var id: String? = null

    /**
     * Reads appUnit, drivingBehavior, then id, matching writeToParcel; changing the order on only
     * one side shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        appUnit = parcel.readString()
        drivingBehavior = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        id = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appUnit)
        // writeValue tags the value's type, so a null flag comes back as null and is not turned
        // into false.
        parcel.writeValue(drivingBehavior)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppUnitSetResp> {
        override fun createFromParcel(parcel: Parcel): AppUnitSetResp {
            return AppUnitSetResp(parcel)
        }

        override fun newArray(size: Int): Array<AppUnitSetResp?> {
            return arrayOfNulls(size)
        }
    }
}
