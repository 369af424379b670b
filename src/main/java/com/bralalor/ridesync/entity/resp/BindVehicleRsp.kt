/*
 * Carries the result of a bind request: address and area values, a numeric success code, display
 * and failure texts, and encryption data. It implements Parcelable by hand, so the nine fields are
 * written and read in one fixed order.
 */
package com.bralalor.ridesync.entity.resp

import android.os.Parcel
import android.os.Parcelable

data class BindVehicleRsp(
   var adviceOfSearchFailed: String?,
    var areaNo: String?,
    var btMac: String?,
    var successBind: Int?,
    var vehicleShowPic: String?,
    // 失败原因
    val failedReason: String?,
    var vehiclePowerOffPromptContent: String?,

    val encryptInfo: EncryptInfo?,
    // 加密参数
    val param: String?

): Parcelable {
    /**
     * Arguments are read in constructor-parameter order, which is the same order as the writes in
     * writeToParcel; adding a field needs a matching write at the same position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(EncryptInfo::class.java.classLoader),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adviceOfSearchFailed)
        parcel.writeString(areaNo)
        parcel.writeString(btMac)
        // writeValue keeps a null successBind distinct from 0, and the cast in the constructor
        // restores that null.
        parcel.writeValue(successBind)
        parcel.writeString(vehicleShowPic)
        parcel.writeString(failedReason)
        parcel.writeString(vehiclePowerOffPromptContent)
        // A null encryptInfo is written as a null marker, and readParcelable then returns null for
        // it.
        parcel.writeParcelable(encryptInfo, flags)
        parcel.writeString(param)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BindVehicleRsp> {
        override fun createFromParcel(parcel: Parcel): BindVehicleRsp {
            return BindVehicleRsp(parcel)
        }

        override fun newArray(size: Int): Array<BindVehicleRsp?> {
            return arrayOfNulls(size)
        }
    }
}
