/*
 * Holds a mutable hour and minute pair as a plain data holder.
 */
package com.calnevio.lib.util

data class TimeBean(
    var h: Int,
    var min: Int
)
