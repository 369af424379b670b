package com.bralalor.ridesync.module.home.myride

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes while owner is active; null values are skipped. */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, block: (T & Any) -> Unit) {
    observe(owner) { if (it != null) block(it) }
}

/** Observes while owner is active; every value, null included, reaches block. */
fun <T> LiveData<T>.observeLambda(owner: LifecycleOwner, block: (T?) -> Unit) {
    observe(owner) { block(it) }
}

/** Shows every value of liveData in this TextView while owner is active. */
fun TextView.bindText(owner: LifecycleOwner, liveData: LiveData<out CharSequence?>) {
    liveData.observe(owner) { text = it }
}

/** The same binding written from the LiveData's side. */
fun LiveData<out CharSequence?>.bindText(textView: TextView, owner: LifecycleOwner) {
    textView.bindText(owner, this)
}
