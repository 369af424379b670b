package com.bralalor.motoplay.utils

/**
 * Nothing here limits distanceUnit to KM or MILE; it may be null.
 */
data class ScreenCaseConfig(var distanceUnit: String?) {

    companion object {
        // 公制, 单位 km
        const val KM = "km"
        // 英制, 单位mile
        const val MILE = "mile"
    }
}
