/*
 * Formats distances, durations, speeds, counts and dates as display strings, integers, MileageBean
 * or TimeBean values. The distance helpers read the unit preference through appUnit, which
 * defaults to "mile", and choose imperial or metric output. Thresholds decide when to switch to
 * the larger unit, and the input is in meters or kilometers depending on the function. Decimal
 * output goes through three shared DecimalFormat instances that force a dot separator and HALF_UP
 * rounding. Null input yields placeholders such as "--", 1 or a zero time, and JvmName wrappers
 * expose the extensions to Java.
 */
package com.calnevio.lib.util

import com.calnevio.lib.base.CacheKey
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Shared by the three formats below, so their output does not follow the device locale's decimal
 * separator.
 */
private val symbols = DecimalFormatSymbols().apply { decimalSeparator = '.' } // 以点为小数分隔符

/**
 * Always prints one decimal place, so 3.0 gives "3.0" and 2.25 gives "2.3".
 */
private val decimalFormatOne = DecimalFormat("##0.0").apply {
    decimalFormatSymbols = symbols
    roundingMode = RoundingMode.HALF_UP
}

/**
 * The optional digit drops a zero fraction: 2.0 gives "2" while 2.25 gives "2.3".
 */
private val decimalFormatOne2 = DecimalFormat("##0.#").apply {
    decimalFormatSymbols = symbols
    roundingMode = RoundingMode.HALF_UP
}

/**
 * Always prints two decimals, so 3 gives "3.00".
 */
private val decimalFormatTwo = DecimalFormat("##0.00").apply {
    decimalFormatSymbols = symbols
    roundingMode = RoundingMode.HALF_UP
}


fun Float.saveOne(): String {
    return decimalFormatOne.format(this)
}

fun Float.saveOne2(): String {
    return decimalFormatOne2.format(this)
}

fun Double.saveOne(): String {
    return decimalFormatOne.format(this)
}

fun Double.saveOne2(): String {
    return decimalFormatOne2.format(this)
}

/**
 * DecimalFormat formats only Number values here; any other type throws IllegalArgumentException.
 */
fun Any.saveOne2(): String {
    return decimalFormatOne2.format(this)
}

fun Float.saveTwo(): String {
    return decimalFormatTwo.format(this)
}

fun Double.saveTwo(): String {
    return decimalFormatTwo.format(this)
}

fun Any.saveTwo(): String {
    return decimalFormatTwo.format(this)
}

fun Long.s2h(): String {
    // Converts seconds to hours with one decimal, so 5400 gives "1.5". Unlike the shared formats,
    // this one uses the default locale symbols and HALF_EVEN rounding.
    val decimal = DecimalFormat("#0.0")
    return decimal.format(this / 60.0 / 60.0)
}

fun Double.secondToMinutes(): String {
    // Seconds divided by 60 with at most one decimal: 90.0 gives "1.5" and 120.0 gives "2".
    return DecimalFormat("#0.#").format(this / 60.0)
}


fun Int.secondToHours() = this.toLong().s2h()


fun Int.secondToHours2(): String {
    return DecimalFormat("#0.#").format(this / 60.0 / 60.0)
}

fun Int.secondToMinutes(): String {
    return DecimalFormat("#0.#").format(this / 60.0)
}

fun Long.secondToHours2(): String {
    return DecimalFormat("#0.#").format(this / 60.0 / 60.0)
}


fun Double?.formatTimeMileage(): MileageBean {
    return this?.let {
        // Input is seconds, and minutes are rounded up. For 3630 s, that is 60.5 min, giving 1 h
        // and 1 min, and the result is "1" "h" because any whole hour takes priority. For 3599 s,
        // the minutes round up to 60, which is carried into the hour and also gives "1" "h".
        val totalTime = it / 60 // 总分钟
        var hours = floor(totalTime / 60).toInt() // 转换为小时
        val minutes = ceil(totalTime % 60).toInt() // 转换为分钟
        if (minutes == 60) {
            hours += 1
        }
        if (hours > 0) {
            MileageBean("$hours", "h")
        } else {
            MileageBean("$minutes", "min")
        }
    } ?: MileageBean("--", "h")
}

fun Double?.formatTimeString(): String {
    return this?.let {
        val totalTime = it / 60 // 总分钟
        var hours = floor(totalTime / 60).toInt() // 转换为小时
        var minutes = ceil(totalTime % 60).toInt() // 转换为分钟
        // A rounded-up 60 is carried into the hour. For 7170 s, that is 119.5 min, giving 1 h and
        // ceil(59.5)=60 min, then 2 h 0 min and the text "2 h". For 5400 s, the result is "1 h 30
        // min".
        if (minutes == 60) {
            hours += 1
            minutes = 0
        }
        if (hours > 0 && minutes > 0) {
            "$hours h $minutes min"
        } else if (hours > 0 && minutes == 0) {
            "$hours h"
        } else if (hours == 0) {
            "$minutes min"
        } else {
            "$minutes min"
        }
    } ?: ""
}


fun Double?.formatTimeBean(): TimeBean {
    // Uses the same hour and minute split as formatTimeString but returns the numbers; null gives
    // TimeBean(0, 0).
    return this?.let {
        val totalTime = it / 60 // 总分钟
        var hours = floor(totalTime / 60).toInt() // 转换为小时
        var minutes = ceil(totalTime % 60).toInt() // 转换为分钟
        if (minutes == 60) {
            hours += 1
            minutes = 0
        }
        if (hours > 0 && minutes > 0) {
            TimeBean(hours, minutes)
        } else if (hours > 0 && minutes == 0) {
            TimeBean(hours, 0)
        } else if (hours == 0) {
            TimeBean(0, minutes)
        } else {
            TimeBean(0, minutes)
        }
    } ?: TimeBean(0, 0)
}

@JvmName("formatTimeBeanOf")
fun formatTimeBean(seconds: Double?): TimeBean = seconds.formatTimeBean()


fun Double?.formatMileage(): MileageBean {
    return this?.let {
        // Input is meters, and null gives "--" with the stored unit name. In mile mode, distances
        // from 160.9344 m (a tenth of a mile) are shown in miles with one decimal, and shorter
        // ones as rounded feet. Otherwise 1000 m is the switch to km, so 2345 m gives "2.3" "km"
        // and 500 m gives "500" "m".
        val u = appUnit()
        val km = this / 1000F
        if (u == "mile") {
            if (it >= 160.9344) {
                MileageBean("${km.km2mile().saveOne()}", "mi")
            } else {
                MileageBean("${it.m2Ft().roundToInt()}", "ft.")
            }
        } else {
            if (it >= 1000) {
                MileageBean("${km.saveOne()}", "km")
            } else {
                MileageBean("${it.roundToInt()}", "m")
            }
        }
    } ?: MileageBean("--", appUnit())
}

@JvmName("formatMileageOf")
fun formatMileage(meters: Double?): MileageBean = meters.formatMileage()

fun Double?.formatMileage2(): MileageBean {
    return this?.let {
        // Uses the same thresholds as formatMileage but the unit names "mile" and "ft". Short
        // distances collapse to a label: under 100 ft shows "<100" and under 30 m shows "<30", so
        // 20 m in metric gives "<30" "m".
        val u = appUnit()
        val km = this / 1000F
        if (u == "mile") {
            if (it >= 160.9344) {
                MileageBean("${km.km2mile().saveOne()}", "mile")
            } else {
                MileageBean("${it.m2Ft().roundToInt()}".let { t ->
                    if (t.toInt() >= 100) {
                        t
                    } else {
                        "<100"
                    }
                }, "ft")
            }
        } else {
            if (it >= 1000) {
                MileageBean("${km.saveOne()}", "km")
            } else {
                MileageBean("${it.roundToInt()}".let { t ->
                    if (t.toInt() >= 30) {
                        t
                    } else {
                        "<30"
                    }
                }, "m")
            }
        }
    } ?: MileageBean("--", appUnit())
}

@JvmName("formatMileage2Of")
fun formatMileage2(meters: Double?): MileageBean = meters.formatMileage2()


/**
 * type 0 mile km
 *
 * type 1 mph km/h
 */
fun Double?.formatIntMileage(type: Int = 0): MileageBean {
    // Input is meters, truncated to whole units with toInt, and anything under one mile (1609.344
    // m) or one km shows "1". type only picks the unit label: 0 for a distance and anything else
    // for a speed, so 2500 m in metric gives "2" "km".
    return this?.let {
        val u = appUnit()
        val km = this / 1000F
        if (u == "mile") {
            if (it >= 1609.344) {
                MileageBean(
                    "${km.km2mile().toInt()}",
                    if (type == 0) {
                        "mile"
                    } else {
                        "mph"
                    }
                )
            } else {
                MileageBean("1", if (type == 0) {
                    "mile"
                } else {
                    "mph"
                })
            }
        } else {
            if (it >= 1000) {
                MileageBean(
                    "${km.toInt()}",
                    if (type == 0) {
                        "km"
                    } else {
                        "km/h"
                    }
                )
            } else {
                MileageBean("1", if (type == 0) {
                    "km"
                } else {
                    "km/h"
                })
            }
        }
    } ?: MileageBean("--", appUnit())
}


/**
 * type 0 mile km
 *
 * type 1 mph km/h
 */
fun Double?.formatKm2MileString(type: Int = 0): String {
    // Input is kilometers, and the number shown is 1 below 1.6 km in mile mode or below 1.0 km in
    // metric. Number and unit are joined without a space, so 10.7 with type 1 in metric gives
    // "10km/h".
    return this?.let {
        val u = appUnit()
        if (u == "mile") {
            if (it >= 1.6) {
                "${it.km2mile().roundToInt()}" + if (type == 0) {
                    "mile"
                } else {
                    "mph"
                }
            } else {
                "1" + if (type == 0) {
                    "mile"
                } else {
                    "mph"
                }
            }
        } else {
            if (it >= 1.0) {
                "${it.toInt()}" + if (type == 0) {
                    "km"
                } else {
                    "km/h"
                }
            } else {
                "1" + if (type == 0) {
                    "km"
                } else {
                    "km/h"
                }
            }
        }

    } ?: "--" + appUnit()
}

@JvmName("formatKm2MileStringOf")
fun formatKm2MileString(km: Double?, type: Int = 0): String = km.formatKm2MileString(type)


/**
 * 距离保留整数，额外处理
 *
 */
fun Double?.formatKm2MileInt(): Int {
    // Follows the same rules as formatKm2MileString but returns only the number, and null gives 1.
    // In mile mode the km2mile result is rounded; in metric the value is truncated.
    return this?.let {
        val u = appUnit()
        if (u == "mile") {
            if (it >= 1.6) {
                "${it.km2mile().roundToInt()}".toInt()
            } else {
                1
            }
        } else {
            if (it >= 1.0) {
                "${it.toInt()}".toInt()
            } else {
                1
            }
        }
    } ?: 1
}

@JvmName("formatKm2MileIntOf")
fun formatKm2MileInt(km: Double?): Int = km.formatKm2MileInt()


/**
 * 英里与公里互换，取整
 */
fun Double?.formatKmOrMile(): Int {
    // Converts away from the stored unit: in mile mode the value is taken as miles and returned as
    // rounded km. Otherwise it is taken as km and returned as rounded miles. Null gives 1.
    return this?.let {
        val u = appUnit()
        if (u == "mile") {
            "${it.mile2km().roundToInt()}".toInt()
        } else {
            "${it.km2mile().roundToInt()}".toInt()
        }
    } ?: 1
}

/**
 * 统一为公里，取整
 */
fun Double?.formatKm(): Int {
    // The value is read in the stored unit: mile values go through mile2km and are rounded, and km
    // values are truncated.
    return this?.let {
        val u = appUnit()
        if (u == "mile") {
            "${it.mile2km().roundToInt()}".toInt()
        } else {
            "${it.toInt()}".toInt()
        }
    } ?: 1
}

@JvmName("formatKmOf")
fun formatKm(value: Double?): Int = value.formatKm()

/**
 * 统一为英里，取整
 */
fun Double?.formatMile(): Int {
    // Mirror of formatKm: mile values are truncated, and km values are converted with km2mile and
    // rounded.
    return this?.let {
        val u = appUnit()
        if (u == "mile") {
            "${it.toInt()}".toInt()
        } else {
            "${it.km2mile().roundToInt()}".toInt()
        }
    } ?: 1
}

@JvmName("formatMileOf")
fun formatMile(value: Double?): Int = value.formatMile()

fun Double?.formatKM2Mile(): MileageBean {
    // Unlike formatMileage, the switch point is 1000 m in both modes, so 1200 m in mile mode is
    // shown in miles while 500 m is shown as rounded feet.
    return this?.let {
        val u = appUnit()
        if (it >= 1000) {
            val km = it.div(1000F)
            if (u == "mile") {
                MileageBean("${km.km2mile().saveOne()}", "mi")
            } else {
                MileageBean("${km.saveOne()}", "km")
            }
        } else {
            if (u == "mile") {
                MileageBean("${it.m2Ft().roundToLong()}", "ft.")
            } else {
                MileageBean("${it.roundToInt()}", "m")
            }
        }
    } ?: MileageBean("--", appUnit())
}

@JvmName("formatKM2MileOf")
fun formatKM2Mile(meters: Double?): MileageBean = meters.formatKM2Mile()

/**
 * Reads the unit preference and defaults to "mile"; the cast throws if a non-String is stored
 * under the key. The helpers compare only against "mile", so any other stored value takes the
 * metric branch.
 */
fun appUnit() = SPUtil.get(Utils.getApp(), CacheKey.APP_UNIT, "mile") as String

fun appUnitSpeed() = if (SPUtil.get(Utils.getApp(), CacheKey.APP_UNIT, "mile") as String == "mile")
    "mph" else "km/h"

/**
 * Maps "mile" to the short "mi" and returns any other stored value unchanged.
 */
fun appUnitToConvert(): String {
    val u = SPUtil.get(Utils.getApp(), CacheKey.APP_UNIT, "mile") as String
    return if (u == "mile") {
        "mi"
    } else {
        u
    }
}


/**
 * The speed is converted with km2mile only in mile mode, and a result that rounds to "0.0" is
 * shown as "0".
 */
fun maxSpeedRender(maxSpeed: Double): CharSequence {
    val unit = appUnit()
    val speed = if (unit == "mile") {
        maxSpeed.km2mile()
    } else {
        maxSpeed
    }.saveOne()
    return if ("0.0" == speed) {
        "0"
    } else {
        speed
    }
}

fun Float?.formatMileage(): MileageBean {
    return this?.toDouble().formatMileage()
}

@JvmName("formatMileageOf")
fun formatMileage(meters: Float?): MileageBean = meters.formatMileage()


/**
 * Values from 10000 up are shown in units of 10000 with one decimal, and values from 10000000 up
 * get a fixed text. The integer division drops the last three digits first, so 12345 gives 12,
 * then 1.2, then "1.2w".
 */
fun Int.formatCount(): String {
    return this.let {
        if (it >= 10000000) {
            "1000.0w"
        } else if (it >= 10000) {
            "${(it / 1000 / 10F).saveOne()}w"
        } else {
            "$it"
        }
    }
}


fun String?.subStr(maxLength: Int): String? {
    var str = this
    // A string longer than maxLength is cut and gets "..." appended, so "abcdef" with 3 gives
    // "abc..."; null stays null.
    if ((str?.length ?: 0) > maxLength) {
        str = str?.substring(0, maxLength) + "..."
    }
    return str
}



/**
 * Parses with String.toDate, so text that does not match pattern throws ParseException rather than
 * returning null.
 */
fun String.toMillis(pattern: String = "yyyy-MM-dd HH:mm:ss") = toDate(pattern)?.time

/**
 * Makes a new SimpleDateFormat on each call with the fixed Locale.CHINA, and formats in the
 * device's default time zone.
 */
fun Long.toDate(pattern: String = "yyyy-MM-dd HH:mm:ss") =
    SimpleDateFormat(pattern, Locale.CHINA).format(Date(this))

@JvmName("toDateOf")
fun toDate(millis: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String = millis.toDate(pattern)

fun String.toDate(pattern: String = "yyyy-MM-dd HH:mm:ss") = SimpleDateFormat(
    pattern,
    Locale.CHINA
).parse(this)
