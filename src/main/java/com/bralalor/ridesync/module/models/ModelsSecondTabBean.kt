/*
 * Carries one series entry as five nullable strings that can pass through an Android Parcel. The
 * Parcel constructor reads the values back strictly by position, in the same order that
 * writeToParcel writes them.
 */
package com.bralalor.ridesync.module.models

import android.os.Parcel
import android.os.Parcelable

data class ModelsSecondTabBean(
    val exhibitionSeriasContent: String?,
    val exhibitionSeriasName: String?,
    val id: String?,
    val exhibitionSeriasJumpUrl: String?,
    val exhibitionSeriasPicUrl: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Reordering, adding or dropping a write here without matching the constructor would shift
     * every later field on restore, for example swapping the content and the name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exhibitionSeriasContent)
        parcel.writeString(exhibitionSeriasName)
        parcel.writeString(id)
        parcel.writeString(exhibitionSeriasJumpUrl)
        parcel.writeString(exhibitionSeriasPicUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the required static CREATOR name when it rebuilds
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ModelsSecondTabBean> {
        override fun createFromParcel(parcel: Parcel): ModelsSecondTabBean {
            return ModelsSecondTabBean(parcel)
        }

        override fun newArray(size: Int): Array<ModelsSecondTabBean?> {
            return arrayOfNulls(size)
        }
    }
}
