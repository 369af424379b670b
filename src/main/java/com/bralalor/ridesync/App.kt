/*
 * Sets App.INSTANCE and starts the app-wide libraries once per process in onCreate. It then counts
 * started activities so that isBackground can tell whether any screen is visible. The companion
 * object keeps state shared across screens: the current and known vehicles, the HMI MAC addresses
 * and the rider's location. postBleLog sends the non-empty log files from two folders through
 * AWSApi.uploadFileToAWS, and getProxy creates one HttpProxyCacheServer per App on first use.
 */
package com.bralalor.ridesync

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.location.Location
import android.os.Bundle
import android.os.Environment
import com.bralalor.ble.BleConstant
import com.bralalor.log.CFLog
import com.bralalor.motoplay.utils.ScreenCastManager
import com.bralalor.ridesync.aws.AWSApi
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.manage.UserInfoManage
import com.calnevio.lib.util.recycler.SmartRefreshSetting
import com.calnevio.lib.util.FileIOUtils
import com.calnevio.lib.util.Utils
import com.danikula.videocache.HttpProxyCacheServer
import com.tencent.mmkv.MMKV
import java.io.File

class App : Application() {
    /**
     * Counts activities between onStart and onStop. For example, A started gives 1, B started
     * gives 2, and A stopped gives 1, which is still foreground.
     */
    private var startedActivities = 0
    private var proxy: HttpProxyCacheServer? = null

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        Utils.init(this)
        MMKV.initialize(this)
        // printLog is true only when the debuggable bit is set. The infix and binds tighter than
        // !=, so this reads as (flags and FLAG_DEBUGGABLE) != 0.
        CFLog.init(this, "bralalor", saveLog = true, printLog = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        BleConstant.init(this)
        SmartRefreshSetting.setDefaultRefreshHeader()
        UserInfoManage.initInfo()
        ScreenCastManager.preInit(this, getString(R.string.google_maps_key))
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** No activity of the app is visible. */
    fun isBackground(): Boolean = startedActivities <= 0

    /** Uploads the BLE logs that CFLog keeps (Documents/bralalor/log) and BleLog's event file (FileIOUtils). */
    fun postBleLog() {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "bralalor/log")
        // Falls back to filesDir when external storage is unavailable. A missing file has length
        // 0, so the filter below drops it, along with empty logs.
        val events = File(getExternalFilesDir(null) ?: filesDir, FileIOUtils.LOG_FILE_NAME)
        (dir.listFiles()?.toList().orEmpty() + events).filter { it.length() > 0 }.forEach {
            AWSApi.uploadFileToAWS(this, it.path, "androidBleLog/${it.name}", false, null)
        }
    }

    companion object {
        lateinit var INSTANCE: App

        /**
         * Renamed for Java because the explicit getCurrentVehicle() below would otherwise clash
         * with the property's default getter.
         */
        @get:JvmName("currentVehicle")
        var currentVehicle: Vehicle? = null
        val vehicles = mutableListOf<Vehicle>()
        var hmiBleMac: String? = null
        var hmiBrMac: String? = null

        /**
         * Same clash: setPersonLocation below takes the default setter's name, so on the JVM the
         * setter becomes personLocation(Location).
         */
        @set:JvmName("personLocation")
        var personLocation: Location? = null

        fun getCurrentVehicle(): Vehicle? = currentVehicle

        fun setPersonLocation(location: Location?) {
            personLocation = location
        }

        /**
         * The application context must be an App, or the cast throws. The first call builds the
         * server and stores it, and later calls return that same instance.
         */
        fun getProxy(context: Context): HttpProxyCacheServer {
            val app = context.applicationContext as App
            return app.proxy ?: HttpProxyCacheServer(app).also { app.proxy = it }
        }
    }
}
