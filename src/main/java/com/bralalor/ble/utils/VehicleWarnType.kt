/*
 * Defines two warning codes, plus a source-only @IntDef that lint uses to restrict Int parameters
 * to them.
 */
package com.bralalor.ble.utils

import androidx.annotation.IntDef

object VehicleWarnType {
    const val SOS: Int = 0
    const val DISTANCE: Int = 1

    @IntDef(
        SOS, DISTANCE
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class WarnType
}
