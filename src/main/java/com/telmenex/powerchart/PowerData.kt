package com.telmenex.powerchart

import androidx.annotation.ColorInt

/**
 * One axis of the power chart: its label, value and the maximum the value is measured against,
 * with the unit shown after the value. oldValue keeps the value an animation starts from.
 */
class PowerData(
    var label: String,
    var maxValue: Any,
    var value: Any,
    var valueType: PowerDataValueType,
    var unit: String,
    @ColorInt var color: Int
) {
    var oldValue: Any? = null

    /** value / maxValue, kept within 0..1; 0 when maxValue is 0 or not a number. */
    val powerPercent: Float
        get() {
            val max = (maxValue as? Number)?.toFloat() ?: maxValue.toString().toFloatOrNull() ?: 0f
            val v = (value as? Number)?.toFloat() ?: value.toString().toFloatOrNull() ?: 0f
            if (max == 0f) return 0f
            return (v / max).coerceIn(0f, 1f)
        }
}
