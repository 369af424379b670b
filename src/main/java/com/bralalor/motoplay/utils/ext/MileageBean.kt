/*
 * Holds a distance's number text and unit text; toString joins them without a space.
 */
package com.bralalor.motoplay.utils.ext

data class MileageBean(var mileage: String, var unit: String) {
    override fun toString(): String {
        return "$mileage$unit"
    }
}
