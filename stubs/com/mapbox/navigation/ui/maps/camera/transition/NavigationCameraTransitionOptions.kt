// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; how long a camera transition may take.
package com.mapbox.navigation.ui.maps.camera.transition

class NavigationCameraTransitionOptions private constructor(val maxDuration: Long) {
    class Builder {
        private var maxDuration = 1000L

        fun maxDuration(maxDuration: Long) = apply { this.maxDuration = maxDuration }
        fun build() = NavigationCameraTransitionOptions(maxDuration)
    }
}
