// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; route arrow options and values.
package com.mapbox.navigation.ui.maps.route.arrow.model

import android.content.Context

class RouteArrowOptions private constructor() {
    class Builder(private val context: Context) {
        fun build() = RouteArrowOptions()
    }
}

class ClearArrowsValue
