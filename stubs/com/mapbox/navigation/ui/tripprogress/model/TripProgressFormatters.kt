// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; trip progress formatters.
package com.mapbox.navigation.ui.tripprogress.model

import android.content.Context
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.core.formatter.MapboxDistanceFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DistanceRemainingFormatter(options: DistanceFormatterOptions) {
    private val formatter = MapboxDistanceFormatter(options)
    fun format(distanceRemaining: Double): String = formatter.format(distanceRemaining)
}

class TimeRemainingFormatter(private val context: Context) {
    fun format(seconds: Double): String {
        val minutes = Math.round(seconds / 60.0)
        // Uses fixed English units, not the SDK's localized text. For example, 3725 s rounds to 62
        // min and shows as 1 hr 2 min.
        return if (minutes >= 60) "${minutes / 60} hr ${minutes % 60} min" else "$minutes min"
    }
}

class PercentDistanceTraveledFormatter {
    fun format(fraction: Double): String = "${Math.round(fraction * 100)}%"
}

class EstimatedTimeToArrivalFormatter(private val context: Context, private val timeFormatType: Int) {
    /**
     * Always uses 24-hour HH:mm and ignores timeFormatType, which the SDK uses to choose 12- or
     * 24-hour time.
     */
    fun format(etaMillis: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(etaMillis))
}

class TripProgressUpdateFormatter private constructor(
    val distanceRemainingFormatter: DistanceRemainingFormatter?,
    val timeRemainingFormatter: TimeRemainingFormatter?,
    val percentRouteTraveledFormatter: PercentDistanceTraveledFormatter?,
    val estimatedTimeToArrivalFormatter: EstimatedTimeToArrivalFormatter?,
) {
    class Builder(private val context: Context) {
        private var distance: DistanceRemainingFormatter? = null
        private var time: TimeRemainingFormatter? = null
        private var percent: PercentDistanceTraveledFormatter? = null
        private var eta: EstimatedTimeToArrivalFormatter? = null

        fun distanceRemainingFormatter(formatter: DistanceRemainingFormatter) = apply { distance = formatter }
        fun timeRemainingFormatter(formatter: TimeRemainingFormatter) = apply { time = formatter }
        fun percentRouteTraveledFormatter(formatter: PercentDistanceTraveledFormatter) = apply { percent = formatter }
        fun estimatedTimeToArrivalFormatter(formatter: EstimatedTimeToArrivalFormatter) = apply { eta = formatter }
        fun build() = TripProgressUpdateFormatter(distance, time, percent, eta)
    }
}
