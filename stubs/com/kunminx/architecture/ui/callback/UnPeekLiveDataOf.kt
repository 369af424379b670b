// Stand-in addition to UnPeekLiveData (com.kunminx.arch:unpeek-livedata 7.2.0-beta1 is served but has no
// (value) constructor, which the app calls): not part of the real library; a factory under the class's name
// that makes an UnPeekLiveData already holding its first value (observers, as with later values, only see
// values set after they start observing).
package com.kunminx.architecture.ui.callback

import android.os.Looper

fun <T> UnPeekLiveData(value: T): UnPeekLiveData<T> = UnPeekLiveData<T>().apply {
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}
