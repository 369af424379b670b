/*
 * Wraps an optional list of ModelsSuggestBean so the whole list can be saved and restored through
 * a Parcel as one object. writeTypedList stores the list, and the Parcel constructor rebuilds each
 * element through ModelsSuggestBean.CREATOR.
 */
package com.bralalor.ridesync.module.models

import android.os.Parcel
import android.os.Parcelable

class ModelsSuggerCacheBean() : Parcelable {
    var modelsSuggerList: List<ModelsSuggestBean>? = null

    constructor(parcel: Parcel) : this() {
        // A list written as null comes back as null rather than as an empty list.
        modelsSuggerList = parcel.createTypedArrayList(ModelsSuggestBean.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(modelsSuggerList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelsSuggerCacheBean> {
        override fun createFromParcel(parcel: Parcel): ModelsSuggerCacheBean {
            return ModelsSuggerCacheBean(parcel)
        }

        override fun newArray(size: Int): Array<ModelsSuggerCacheBean?> {
            return arrayOfNulls(size)
        }
    }
}
