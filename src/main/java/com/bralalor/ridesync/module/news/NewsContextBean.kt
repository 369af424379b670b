/*
 * Holds one news item as six nullable strings so it can be passed through an Android Parcel:
 * title, creation time, id, jump path, preview picture URL and url. writeToParcel writes the six
 * strings in a fixed order. The parcel constructor reads them back in that same order, and CREATOR
 * builds each instance through that constructor.
 */
package com.bralalor.ridesync.module.news

import android.os.Parcel
import android.os.Parcelable

data class NewsContextBean(
    val consultTitle: String?,
    val createTime: String?,
    val id: String?,
    val jumpToPath: String?,
    val previewPicUrl: String?,
    val url: String?
) : Parcelable {
    /**
     * Each read must line up with its write below. All six fields are strings, so swapping two
     * reads would not fail; it would silently swap the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consultTitle)
        parcel.writeString(createTime)
        parcel.writeString(id)
        parcel.writeString(jumpToPath)
        parcel.writeString(previewPicUrl)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsContextBean> {
        override fun createFromParcel(parcel: Parcel): NewsContextBean {
            return NewsContextBean(parcel)
        }

        override fun newArray(size: Int): Array<NewsContextBean?> {
            return arrayOfNulls(size)
        }
    }
}
