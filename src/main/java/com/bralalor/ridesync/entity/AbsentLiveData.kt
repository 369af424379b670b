package com.bralalor.ridesync.entity

import androidx.lifecycle.LiveData

/**
 * A LiveData with no local source: it emits null once, so that NetworkBoundResource, which waits
 * for its database source before fetching, goes on to the network.
 */
class AbsentLiveData<T> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
