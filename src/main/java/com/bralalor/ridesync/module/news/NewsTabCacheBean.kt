/*
 * Wraps a list of news tab types so the whole list can travel through a Parcel as one object. The
 * list is written with writeTypedList and rebuilt in the parcel constructor through
 * NewsTabTypeBean.CREATOR.
 */
package com.bralalor.ridesync.module.news

import android.os.Parcel
import android.os.Parcelable

class NewsTabCacheBean() :Parcelable {
    var newsTabTypeBeanList: List<NewsTabTypeBean>? = null

    constructor(parcel: Parcel) : this() {
        // A null list written by writeToParcel comes back here as null, not as an empty list.
        newsTabTypeBeanList = parcel.createTypedArrayList(NewsTabTypeBean.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(newsTabTypeBeanList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsTabCacheBean> {
        override fun createFromParcel(parcel: Parcel): NewsTabCacheBean {
            return NewsTabCacheBean(parcel)
        }

        override fun newArray(size: Int): Array<NewsTabCacheBean?> {
            return arrayOfNulls(size)
        }
    }
}
