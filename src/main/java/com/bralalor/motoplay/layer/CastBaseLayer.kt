package com.bralalor.motoplay.layer

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bralalor.motoplay.R
import net.fennora.carman.layer.BaseLayer

/**
 * Base of the car-screen layers: placed in the split-screen root's mirror container, and a
 * LifecycleOwner that follows the layer (created with its view, resumed while on top, destroyed
 * with it), so LiveData observed with it stops with the layer.
 */
abstract class CastBaseLayer : BaseLayer(), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun containerId(): Int = R.id.mirror_container

    override fun onCreate(view: View) {
        super.onCreate(view)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onPause() {
        super.onPause()
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (lifecycleRegistry.currentState != Lifecycle.State.INITIALIZED) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }
}
