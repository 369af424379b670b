/*
 * Wraps a nullable list of strings and makes it Parcelable so it can travel in a Bundle or Intent.
 */
package com.bralalor.ridesync.teamride.bean

import android.os.Parcel
import android.os.Parcelable

data class DownloadedFiles(val list: ArrayList<String>?) : Parcelable {
    /**
     * createStringArrayList returns null when writeStringList was given a null list, so a null
     * list comes back unchanged.
     */
    constructor(parcel: Parcel) : this(parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadedFiles> {
        override fun createFromParcel(parcel: Parcel): DownloadedFiles {
            return DownloadedFiles(parcel)
        }

        override fun newArray(size: Int): Array<DownloadedFiles?> {
            return arrayOfNulls(size)
        }
    }

}
