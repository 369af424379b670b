// Stand-in for the Mapbox Navigation SDK v2 (com.mapbox.navigation.base): not the real library; time format constants.
package com.mapbox.navigation.base

object TimeFormat {
    const val NONE_SPECIFIED = -1
    const val TWELVE_HOURS = 0
    const val TWENTY_FOUR_HOURS = 1
}
