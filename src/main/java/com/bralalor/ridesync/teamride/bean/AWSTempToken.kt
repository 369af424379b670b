/*
 * Carries temporary AWS credentials with their region and expiry, and writes them to an Android
 * Parcel so they can pass between components.
 */
package com.bralalor.ridesync.teamride.bean

import android.os.Parcel
import android.os.Parcelable

data class AWSTempToken(
    val accessKeyId: String?,
    val expiredTime: Long?,
    val region: String?,
    val secretAccessKey: String?,
    val securityToken: String?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessKeyId)
        // writeValue records the type as well as the value, so a null expiry is kept and reads
        // back as null through the as? cast.
        parcel.writeValue(expiredTime)
        parcel.writeString(region)
        parcel.writeString(secretAccessKey)
        parcel.writeString(securityToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AWSTempToken> {
        override fun createFromParcel(parcel: Parcel): AWSTempToken {
            return AWSTempToken(parcel)
        }

        override fun newArray(size: Int): Array<AWSTempToken?> {
            return arrayOfNulls(size)
        }
    }
}
