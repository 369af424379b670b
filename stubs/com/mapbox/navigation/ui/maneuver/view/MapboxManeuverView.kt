// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; a view that keeps the road shields given to it.
package com.mapbox.navigation.ui.maneuver.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.mapbox.navigation.ui.maneuver.model.RoadShield

class MapboxManeuverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var shields: Map<String, RoadShield?> = emptyMap()
        private set

    fun renderManeuverShields(shieldMap: Map<String, RoadShield?>) {
        shields = shieldMap
        invalidate()
    }
}
