// Stand-in for the Mapbox Navigation SDK v2 (com.mapbox.navigation.base): not the real library; how distances are formatted.
package com.mapbox.navigation.base.formatter

import android.content.Context
import java.util.Locale

class DistanceFormatterOptions private constructor(
    val applicationContext: Context,
    val locale: Locale,
    val unitType: String,
) {
    class Builder(private val context: Context) {
        private var locale: Locale = Locale.getDefault()
        private var unitType: String = "metric"

        fun locale(locale: Locale) = apply { this.locale = locale }
        fun unitType(unitType: String) = apply { this.unitType = unitType }
        fun build() = DistanceFormatterOptions(context.applicationContext ?: context, locale, unitType)
    }
}
