/*
 * Starts and stops location updates through a Mapbox location engine and publishes each fix to one
 * shared LiveData. It also offers SIM-based country checks and a reverse-geocoded
 * "country;locality" string. getCurrentLocation() replaces the held engine and registers the
 * single shared callback. That callback writes every result both to App.setPersonLocation and to
 * the LiveData. stop() only detaches the callback from the engine that is currently held, so it
 * does nothing before the first getCurrentLocation() call.
 */
package com.bralalor.ridesync.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.calnevio.lib.util.Utils
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import java.io.IOException
import java.util.Locale

object LocationUtil {
    /**
     * Holds the engine created by the latest getCurrentLocation() call. It stays null until then.
     */
    private var locationEngine: LocationEngine? = null
    /**
     * Every getCurrentLocation() call returns this same LiveData instance, so observers attached
     * after earlier calls keep receiving later fixes.
     */
    private val location: MutableLiveData<Location> by lazy { MutableLiveData() }
    private const val DEFAULT_INTERVAL_IN_MILLISECONDS = 1000L
    /**
     * 1000 × 5 gives a 5000 ms maximum wait per batch.
     */
    private const val DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL_IN_MILLISECONDS * 5

    /**
     * Only one callback instance exists, because removeLocationUpdates must get the same object
     * that was registered.
     */
    private val callback = LocationListeningCallback()
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(): MutableLiveData<Location> {
        // Each call removes the held engine's updates before replacing it, so stop() covers every
        // earlier call.
        locationEngine?.removeLocationUpdates(callback)
        locationEngine = LocationEngineProvider.getBestLocationEngine(Utils.getApp())
        val request =
            LocationEngineRequest.Builder(DEFAULT_INTERVAL_IN_MILLISECONDS).setPriority(3)
                .setMaxWaitTime(DEFAULT_MAX_WAIT_TIME).build()
        locationEngine?.requestLocationUpdates(request, callback, Looper.getMainLooper())
        // The cached last fix goes through the same callback, so observers can get a value before
        // the first periodic update arrives.
        locationEngine?.getLastLocation(callback)
        return location
    }

    /**
     * The engine reference and the last posted value are kept, so observers still see the previous
     * fix.
     */
    fun stop() {
        locationEngine?.removeLocationUpdates(callback)
    }

    /**
     * 根据sim卡国家ISO码返回国家区号，未匹配到时返回"1"
     */
    fun getCountryZipCode(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        //获取当前国家的ISO编码
        var countryCode: String = manager.simCountryIso
        countryCode = countryCode.uppercase()
        // Each entry is split on commas. Field 1 is compared with the upper-cased SIM ISO code and
        // field 0 is returned. An entry without a comma would throw on split[1].
        val rl = context.resources.getStringArray(R.array.CountryCodes)
        for (ss in rl) {
            val split = ss.split(",").toTypedArray()
            if (split[1].trim { it <= ' ' } == countryCode.trim { it <= ' ' }) {
                return split[0]
            }
        }
        // An empty or unmatched SIM country code falls through to "1".
        return "1"
    }

    /**
     * 判断sim卡是否为中国sim卡，获取国家iso码
     */
    fun isCN(context: Context): Boolean {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        //获取当前国家的ISO编码
        val countryCode = manager.simCountryIso
        if (TextUtils.isEmpty(countryCode)) return false
        val code = countryCode.uppercase(Locale.US)
        // The check uses contains, not equality, so any code holding "CN" counts.
        return code.contains("CN")
    }

    /**
     * 获取sim卡运营商mcc, mnc
     */
    private fun getSimOperator(c: Context): String? {
        val tm = c.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var result: String? = null
        try {
            result = tm.simOperator
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 判断过运营商是否为空
     */
    private fun isOperatorEmpty(operator: String?): Boolean {
        if (operator == null) return true
        // Text containing "null" in any case, such as "NULL", is also treated as empty.
        return operator == "" || operator.lowercase(Locale.ROOT).contains("null")
    }

    /**
     * 根据sim卡运营商的mcc（460），判断是否为中国sim卡
     */
    fun isChinaSimCard(c: Context): Boolean {
        var result = false
        val operator = getSimOperator(c)
        if (isOperatorEmpty(operator)) return result
        val prefix = "460"
        // The !! cannot fail here, because isOperatorEmpty already returned true for null.
        if (operator!!.startsWith(prefix)) result = true
        return result
    }

    fun getAddress(context: Context, latitude: Double, longitude: Double): String {
        var streetStr = ""
        var addressList: MutableList<Address>? = null
        try {
            val ge = Geocoder(context)
            // At most one result is requested. An IOException leaves the list null, so the method
            // returns "".
            addressList = ge.getFromLocation(latitude, longitude, 1)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (addressList != null && addressList.size > 0) {
            for (i in addressList.indices) {
                val ad = addressList[i]
                // 获取国家名称
                val country = ad.countryName
                // 获取城市名称
                val locality = ad.locality
                // String templates turn a null country or locality into the text "null". With
                // several results, the pairs would be joined with no separator.
                streetStr = "$streetStr$country;$locality"
            }
        }
        return streetStr
    }

    private class LocationListeningCallback : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            val lastLocation = result.lastLocation
            App.setPersonLocation(lastLocation)
            // postValue hands the value over asynchronously, so this works from any thread. App is
            // updated first.
            location.postValue(lastLocation)
        }

        override fun onFailure(exception: Exception) {
            // A failure posts null, so observers must handle a null Location.
            location.postValue(null)
        }

    }
}
