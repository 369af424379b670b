package com.bralalor.ridesync.idlingresource

import androidx.test.espresso.IdlingResource
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Idling resource a screen sets busy (false) while its request runs and idle (true) when it ends,
 * so UI tests wait for it.
 */
class SimpleIdlingResource : IdlingResource {
    @Volatile
    private var callback: IdlingResource.ResourceCallback? = null
    private val isIdle = AtomicBoolean(true)

    override fun getName(): String = javaClass.name

    override fun isIdleNow(): Boolean = isIdle.get()

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        this.callback = callback
    }

    fun setIdleState(isIdleNow: Boolean) {
        isIdle.set(isIdleNow)
        if (isIdleNow) callback?.onTransitionToIdle()
    }
}
