package com.bralalor.ridesync.utils.calendar

import java.text.SimpleDateFormat

/**
 * Formats either the current time or a given millisecond value with one shared SimpleDateFormat,
 * applying the requested pattern before each format. Any exception is printed and an empty result
 * is returned.
 */
object DateFormatter {

    val PATTERN_1 = "yyyy-MM-dd HH:mm:ss"
    val PATTERN_2 = "HH:mm:ss"
    val PATTERN_3 = "MM-dd HH:mm"
    /**
     * The no-argument constructor uses the default locale and time zone.
     */
    val simpleDateFormat = SimpleDateFormat()

    fun formatCurrentTime(pattern: String): String {
        return try {
            simpleDateFormat.applyPattern(pattern)
            simpleDateFormat.format(System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace();
            ""
        }
    }

    fun formatTime(timeMillis: Long?, pattern: String): String {
        return try {
            simpleDateFormat.applyPattern(pattern)
            // A null timeMillis makes format throw. The exception is caught, so the result is
            // empty.
            simpleDateFormat.format(timeMillis)
        } catch (e: Exception) {
            e.printStackTrace();
            ""
        }
    }

}
