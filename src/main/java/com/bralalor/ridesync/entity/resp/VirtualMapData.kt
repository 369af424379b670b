/*
 * Holds main-page and navigation map data and implements Parcelable so it can travel in a Parcel.
 * The Parcel constructor reads the four fields in the same order that writeToParcel writes them,
 * and CREATOR rebuilds instances from a Parcel.
 */
package com.bralalor.ridesync.entity.resp

import android.os.Parcel
import android.os.Parcelable

data class VirtualMapData(
    var mainPageAddress: String?,//主页位置地址
    var mainPageDistance: Double?,//距离主页距离(单位：千米)
    var mainPageImage: String?,//主页地图
    var navigationMap: String?,//导航地图
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mainPageAddress)
        // writeValue writes a type tag first, so a null distance reads back as null through the
        // as? Double cast.
        parcel.writeValue(mainPageDistance)
        parcel.writeString(mainPageImage)
        parcel.writeString(navigationMap)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VirtualMapData> {
        override fun createFromParcel(parcel: Parcel): VirtualMapData {
            return VirtualMapData(parcel)
        }

        override fun newArray(size: Int): Array<VirtualMapData?> {
            return arrayOfNulls(size)
        }
    }
}
