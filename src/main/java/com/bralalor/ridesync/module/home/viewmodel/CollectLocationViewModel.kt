/*
 * An AndroidViewModel whose only state is the isCollectClick flag, which starts false.
 */
package com.bralalor.ridesync.module.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class CollectLocationViewModel(application: Application) : AndroidViewModel(application) {

    var isCollectClick = false

    fun getCollectLocation() {

    }

    fun delCollectLocation(id: String) {

    }
}
