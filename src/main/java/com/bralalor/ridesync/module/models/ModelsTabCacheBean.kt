/*
 * Wraps an optional list of ModelsSecondTabBean tab entries so they can be saved and restored
 * through a Parcel as one object. writeTypedList stores the list, and the Parcel constructor
 * rebuilds each element through ModelsSecondTabBean.CREATOR.
 */
package com.bralalor.ridesync.module.models

import android.os.Parcel
import android.os.Parcelable

class ModelsTabCacheBean() : Parcelable {
    var modelsTabTitlelist: List<ModelsSecondTabBean>? = null

    constructor(parcel: Parcel) : this() {
        // A list written as null comes back as null rather than as an empty list.
        modelsTabTitlelist = parcel.createTypedArrayList(ModelsSecondTabBean.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(modelsTabTitlelist)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelsTabCacheBean> {
        override fun createFromParcel(parcel: Parcel): ModelsTabCacheBean {
            return ModelsTabCacheBean(parcel)
        }

        override fun newArray(size: Int): Array<ModelsTabCacheBean?> {
            return arrayOfNulls(size)
        }
    }
}
