package com.bralalor.ridesync.entity.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * State overview of a vehicle: SIM service flags, the dashboard settings (vehicleSet) and the
 * switchable states (types "6".."24") with their thresholds.
 */
class VehiclePannelSettingResp {
    var simServiceEnable: Int? = null
    var simExpire: Int? = null
    var vehicleSet: VehicleSet? = null
    var vehicleStateList: List<VehicleState?>? = null

    class VehicleSet {
        var vehicleId: String? = null
        var reportLocation: String? = null
        var beginnerMode: String? = null
        var language: String? = null
        var mileageUnit: String? = null
        var temperatureUnit: String? = null
        var timeFormat: String? = null
        var functionLanguageBoList: List<FunctionLanguageBoBean?>? = null
    }

    class VehicleState() : Parcelable {
        var type: String? = null
        var threshold: String? = null
        var enable: Boolean? = null
        var vehicleId: String? = null

        constructor(parcel: Parcel) : this() {
            type = parcel.readString(); threshold = parcel.readString(); vehicleId = parcel.readString()
            enable = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type); dest.writeString(threshold); dest.writeString(vehicleId); dest.writeValue(enable)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<VehicleState> {
            override fun createFromParcel(parcel: Parcel) = VehicleState(parcel)
            override fun newArray(size: Int) = arrayOfNulls<VehicleState>(size)
        }
    }
}
