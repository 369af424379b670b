/*
 * Carries a list of news items and a count through a Parcel as one object. The list is written as
 * a typed list of NewsContextBean and the count as a boxed value. The parcel constructor then
 * reads them back in that same order.
 */
package com.bralalor.ridesync.module.news

import android.os.Parcel
import android.os.Parcelable

class NewsContextListBean() : Parcelable {
    var list: List<NewsContextBean>? = null
    var count: Int? = null

    constructor(parcel: Parcel) : this() {
        list = parcel.createTypedArrayList(NewsContextBean.CREATOR)
        // writeValue keeps a null count distinct from 0. The as? cast yields null if the stored
        // value is not an Int.
        count = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(list)
        parcel.writeValue(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsContextListBean> {
        override fun createFromParcel(parcel: Parcel): NewsContextListBean {
            return NewsContextListBean(parcel)
        }

        override fun newArray(size: Int): Array<NewsContextListBean?> {
            return arrayOfNulls(size)
        }
    }
}
