/*
 * Holds mileage text and unit; toString joins them without separator.
 */
package com.calnevio.lib.util

data class MileageBean(var mileage: String, var unit: String) {
    public override fun toString(): String {
        return mileage + unit
    }

}
