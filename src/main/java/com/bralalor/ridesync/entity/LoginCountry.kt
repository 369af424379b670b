/*
 * Holds one country entry for the login screen. It implements PyEntity, whose getPinyin supplies
 * the sort key, and Parcelable, so entries can be passed between Android components. The parcel
 * constructor must read the seven strings in the same order that writeToParcel writes them.
 */
package com.bralalor.ridesync.entity

import android.os.Parcel
import android.os.Parcelable
import com.sahooz.library.countrypicker.PyEntity

class LoginCountry(
    val areaNo: String?,
    val country: String?,
    val domain: String?,
    val region: String?,
    val countrySortedKey: String?,
    val countryZHCN: String?,
    val countryENUS: String?
) : PyEntity, Parcelable {

    /**
     * Returns countrySortedKey when it is non-null and not blank; otherwise country when its first
     * character is an ASCII letter; otherwise an empty string. For example, a null key with
     * country "Peru" gives "Peru". The not-blank check keeps isEnglish from indexing an empty
     * string.
     */
    override fun getPinyin(): String? {
        return when {
            countrySortedKey?.isBlank() == false -> countrySortedKey
            country?.isBlank() == false -> {
                if (country.isEnglish()) country
                else ""
            }
            else -> ""
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(areaNo)
        parcel.writeString(country)
        parcel.writeString(domain)
        parcel.writeString(region)
        parcel.writeString(countrySortedKey)
        parcel.writeString(countryZHCN)
        parcel.writeString(countryENUS)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginCountry> {
        override fun createFromParcel(parcel: Parcel): LoginCountry {
            return LoginCountry(parcel)
        }

        override fun newArray(size: Int): Array<LoginCountry?> {
            return arrayOfNulls(size)
        }
    }
}
