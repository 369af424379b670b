/*
 * Pairs a news tab's consultType with its id and makes the pair parcelable, so it can be carried
 * inside NewsTabCacheBean.
 */
package com.bralalor.ridesync.module.news

import android.os.Parcel
import android.os.Parcelable

data class NewsTabTypeBean(
    val consultType: String?,
    val id: String?
) : Parcelable {
    /**
     * Reads consultType, then id, the same order writeToParcel writes them. Reversing either side
     * would swap the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consultType)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsTabTypeBean> {
        override fun createFromParcel(parcel: Parcel): NewsTabTypeBean {
            return NewsTabTypeBean(parcel)
        }

        override fun newArray(size: Int): Array<NewsTabTypeBean?> {
            return arrayOfNulls(size)
        }
    }
}
