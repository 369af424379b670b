// Stand-in for the Mapbox Navigation SDK v2 (com.mapbox.navigation.core): not the real library; holds the one navigation instance of the process.
package com.mapbox.navigation.core

import com.mapbox.navigation.base.options.NavigationOptions

object MapboxNavigationProvider {
    private var instance: MapboxNavigation? = null

    @JvmStatic fun create(options: NavigationOptions): MapboxNavigation {
        instance?.onDestroy()
        return MapboxNavigation(options).also { instance = it }
    }

    @JvmStatic fun retrieve(): MapboxNavigation =
        instance?.takeIf { !it.isDestroyed } ?: throw IllegalStateException("MapboxNavigation is not created")

    @JvmStatic fun isCreated(): Boolean = instance?.isDestroyed == false

    @JvmStatic fun destroy() {
        instance?.onDestroy()
        instance = null
    }
}
