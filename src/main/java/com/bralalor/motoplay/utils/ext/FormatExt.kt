/*
 * Turns raw meters and seconds into display text. formatMileage picks the unit from
 * ScreenCastManager.config.distanceUnit and the size of the value. time() rounds seconds into a
 * Time, which formatForScreen and formatForPhone then render with localized unit strings from
 * MainApplication. getTimeFormatted works straight from seconds without Time, and the plain-call
 * wrappers at the end only forward to the extension forms.
 */
package com.bralalor.motoplay.utils.ext

import com.bralalor.motoplay.R
import com.bralalor.motoplay.utils.ScreenCastManager

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import kotlin.math.roundToInt

import net.fennora.carman.common.base.MainApplication

/**
 * Forces '.' as the separator so the output is the same in locales that use a comma.
 */
private val symbols = DecimalFormatSymbols().apply { decimalSeparator = '.' }
/**
 * Gives one decimal with half-up rounding and at least one integer digit, for example 1.25 becomes
 * "1.3" and 0.04 becomes "0.0".
 */
private val decimalFormatOne = DecimalFormat("##0.0").apply {
    decimalFormatSymbols = symbols
    roundingMode = RoundingMode.HALF_UP
}

fun Double?.formatMileage():MileageBean{

    return if(this != null){
        val thisDouble: Double = this
        val distanceKm = thisDouble / 1000.0f//千米

        // Any other unit value, including null, takes the metric branch.
        if(ScreenCastManager.config.distanceUnit == "mile"){
            // 160.9344 m is 0.1 mile; below it the value is shown in feet, for example 100 m gives
            // 328.08 ft, shown as "328" ft. 200 m gives 0.124 mi, shown as "0.1" mi.
            if(thisDouble >= 160.9344){
                //千米转英里
                MileageBean(distanceKm.km2mile().saveOne(), "mi")
            }else{
                //米 转英尺
                MileageBean(thisDouble.m2Ft().roundToInt().toString(), "ft")
            }
        }else{
            // For example, 1500 m becomes "1.5" km; 999.6 m stays in meters and rounds to "1000"
            // m.
            if(thisDouble >= 1000){
                //千米
                MileageBean(distanceKm.saveOne(), "km")
            }else{
                //米
                MileageBean(thisDouble.roundToInt().toString(), "m")
            }
        }
    } else{
        // A null distance shows "--" with the raw config unit (or "mile" when it is unset), not
        // the "mi"/"km" labels used above.
        MileageBean("--", ScreenCastManager.config.distanceUnit?:"mile")
    }
}

/**
 * Any value of 60 seconds or less, including zero and negative values, becomes one minute so the
 * display never shows 0.
 */
fun Int.time():Time{
    return when {
        this <= 60 -> {
            Time(0, 1, 0)
        }
        this < 3600 -> {
            val fl = this / 60.0f
            //四舍五入 59.5 到 60 应该等于 1 小时
            if (fl > 59.5 && fl < 60) {
                Time(1, 0, 0)
            } else {
                // For example, 90 s gives 1.5, which roundToInt turns into 2 minutes.
                Time(0, fl.roundToInt(), 0)
            }

        }
        else -> {
            // Round to whole minutes first so a carry into the next hour is kept
            val totalMinutes = (this / 60.0f).roundToInt()
            // For example, 7170 s gives 119.5, which rounds to 120 minutes, so the result is
            // Time(2, 0, 0).
            val hour = totalMinutes / 60
            val minutes = totalMinutes % 60
            Time(hour,minutes,0)
        }
    }
}

/**
 * Shows at least "1" minute when both fields are zero; once hours are present the text is H:MM
 * with zero-padded minutes under the hours label, for example Time(1, 5, 0) gives "1:05".
 */
fun Time.formatForScreen():ScreenTimeAndUnit{
    return  if(hour == 0){
        if(minutes == 0){
            ScreenTimeAndUnit("1", MainApplication.getInstance().getString(R.string.minutes))
        }else{
            ScreenTimeAndUnit(minutes.toString(),MainApplication.getInstance().getString(R.string.minutes))
        }
    }else{
        if(minutes<10){
            ScreenTimeAndUnit("$hour:0$minutes",MainApplication.getInstance().getString(R.string.hours))
        }else{
            ScreenTimeAndUnit("$hour:$minutes",MainApplication.getInstance().getString(R.string.hours))
        }
    }
}
/**
 * Follows the same rules as formatForScreen but returns one string; the hours form carries no unit
 * text.
 */
fun Time.formatForPhone():String{
    return  if(hour == 0){
        if(minutes == 0){
            "1" + MainApplication.getInstance().getString(R.string.minutes)
        }else{
            minutes.toString() + MainApplication.getInstance().getString(R.string.minutes)
        }
    }else{
        if(minutes<10){
            "$hour:0$minutes"
        }else{
            "$hour:$minutes"
        }
    }
}


/**
 * Builds the text straight from seconds and truncates instead of rounding, joining each part with
 * its unit and no separator. For example, 3725 s gives 1 hour and 2 minutes, and the 5 seconds are
 * dropped.
 */
fun getTimeFormatted(timeSeconds: Int): StringBuilder {
    if (timeSeconds <= 60) {
        return StringBuilder().append(1)
            .append(
                MainApplication.getInstance()
                    .getString(R.string.minutes)
            )
    }
    val secondsLeft = Math.max(0, timeSeconds)
    val hours = secondsLeft / 3600
    val minutes = secondsLeft % 3600 / 60
    val result = StringBuilder()

    val fl = secondsLeft / 60.0f
    //四舍五入 59.5 到 60 应该等于 1 小时
    if (fl > 59.5 && fl < 60) {
        return result.append(1)
            .append(
                MainApplication.getInstance()
                    .getString(R.string.hours)
            )
    }

    if (hours > 0) {
        result.append(hours)
            .append(
                MainApplication.getInstance()
                    .getString(R.string.hours)
            )
    }
    if (minutes > 0) {
        result.append(minutes)
            .append(
                MainApplication.getInstance()
                    .getString(R.string.minutes)
            )
    }
    if (secondsLeft < 60) {
        result.append(secondsLeft)
            .append(
                MainApplication.getInstance()
                    .getString(R.string.seconds)
            )
    }
    return result
}

/**
 * Converts meters held as a Float into kilometers.
 */
fun Float.km():Float{
    return this/1000.0f
}
/**
 * Shares the single formatter above, so every caller gets one decimal with '.' as the separator.
 */
fun Double.saveOne():String{
    return decimalFormatOne.format(this)
}

/**
 * Multiplies by the number of miles in one kilometer.
 */
fun Double.km2mile():Double{
    return this*0.6213712
}

/**
 * Multiplies by the number of feet in one meter.
 */
fun Double.m2Ft():Double{
    return this*3.28083990
}

// Plain-call forms, as the screens call them: time(seconds), formatMileage(meters), formatForPhone(time), formatForScreen(time).
@JvmName("timeOf")
fun time(seconds: Int): Time = seconds.time()

@JvmName("formatMileageOf")
fun formatMileage(meters: Double?): MileageBean = meters.formatMileage()

@JvmName("formatForPhoneOf")
fun formatForPhone(time: Time): String = time.formatForPhone()

@JvmName("formatForScreenOf")
fun formatForScreen(time: Time): ScreenTimeAndUnit = time.formatForScreen()
