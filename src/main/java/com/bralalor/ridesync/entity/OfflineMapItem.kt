/*
 * Describes one offline map entry by id, name, zoom and centre coordinates, and makes it
 * Parcelable. The fields are mutable and default to null or zero, so the no-argument constructor
 * yields an empty item that the parcel constructor then fills.
 */
package com.bralalor.ridesync.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * <pre>
 *     描述 : 离线地图列表参数
 *     id：id
 *     name：名称
 *     zoom：缩放级别
 *     longitude：经度
 *     latitude：纬度
 * </pre>
 */
class OfflineMapItem() : Parcelable {
    var id: String? = null
    var name: String? = null
    var zoom: Double = 0.0
    var longitude: Double = 0.0
    var latitude: Double = 0.0

    /**
     * Reads the two strings and then zoom, longitude and latitude, in the order writeToParcel
     * writes them. Changing one order without the other shifts every value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        zoom = parcel.readDouble()
        longitude = parcel.readDouble()
        latitude = parcel.readDouble()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeDouble(zoom)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfflineMapItem> {
        override fun createFromParcel(parcel: Parcel): OfflineMapItem {
            return OfflineMapItem(parcel)
        }

        override fun newArray(size: Int): Array<OfflineMapItem?> {
            return arrayOfNulls(size)
        }
    }
}
