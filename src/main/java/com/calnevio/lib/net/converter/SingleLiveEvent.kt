package com.calnevio.lib.net.converter

/**
 * The same one-shot LiveData as com.calnevio.lib.base.SingleLiveEvent, under the name the view
 * models import.
 */
typealias SingleLiveEvent<T> = com.calnevio.lib.base.SingleLiveEvent<T>
