/*
 * Holds one suggestion entry, a jump path plus two picture URLs, all nullable, and converts it to
 * and from a Parcel. The secondary constructor reads the three strings back in the exact order
 * that writeToParcel writes them.
 */
package com.bralalor.ridesync.module.models

import android.os.Parcel
import android.os.Parcelable

data class ModelsSuggestBean(
    val allJumpToPath: String?,
    val picUrl: String?,
    val previewPicUrl: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order here must match the reads in the Parcel constructor, or picUrl and previewPicUrl
     * would swap on restore.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(allJumpToPath)
        parcel.writeString(picUrl)
        parcel.writeString(previewPicUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Used by ModelsSuggerCacheBean through createTypedArrayList to rebuild each list element.
     */
    companion object CREATOR : Parcelable.Creator<ModelsSuggestBean> {
        override fun createFromParcel(parcel: Parcel): ModelsSuggestBean {
            return ModelsSuggestBean(parcel)
        }

        override fun newArray(size: Int): Array<ModelsSuggestBean?> {
            return arrayOfNulls(size)
        }
    }
}
