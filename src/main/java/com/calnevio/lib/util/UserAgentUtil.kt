/*
 * Builds pipe-separated client identification strings from package info, OS build fields, screen
 * size, manifest channel metadata, network type and ROM details, and reads the app's first install
 * time. getUserAgent passes a fixed product name to getUserAgentInfo, while get builds a shorter
 * string whose second field depends on the package name. getUserAgentInfo also writes the measured
 * screen size into the shared windowSize field, so that field is empty until it has run once.
 * Package lookup failures fall back to a fixed version, null or 0 rather than propagating.
 */
package com.calnevio.lib.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.WindowManager
import kotlin.jvm.JvmStatic

object UserAgentUtil {
    val TAG = "UserAgentUtil"
    /**
     * Holds the last measured size as width and height joined by an asterisk, for example
     * "1080*2340", and is overwritten on each getUserAgentInfo call.
     */
    var windowSize = ""
    val PRODUCT_NAME_TELMENEX = "BRALALOR_INTERNATIONAL_APP"

    @JvmStatic
    fun getUserAgent(context: Context): String {
        return getUserAgentInfo(context, PRODUCT_NAME_TELMENEX)
    }

    fun getUserAgentInfo(context: Context, productName: String): String {
        val osVersion = Build.VERSION.RELEASE
        var appVersion: String
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
            // A null versionName leaves this field empty in the result instead of failing.
            appVersion = packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            // Used only when the app's own package cannot be found; other exceptions are not
            // caught here.
            appVersion = "100.100.100"
            e.printStackTrace()
        }
        // The property can be null, and the string template then writes the text "null" into this
        // field.
        val userAgent = System.getProperty("http.agent")
        windowSize = SystemUtil.getScreenWidth(context).toString() + "*" + SystemUtil.getScreenHeight(context).toString()
        // The channel read from manifest meta-data picks the store number below; a null or
        // unlisted channel keeps the default.
        val channel = SystemUtil.getAppMetaData(context, "UMENG_CHANNEL")
        var storeId = "100"
        // 根据渠道名确定应用商店编号，未知渠道为100
        when(channel){
            "official" -> storeId="100"
            "oppo" -> storeId="101"
            "huawei" -> storeId="102"
            "xiaomi" -> storeId="103"
            "vivo" -> storeId="104"
            "lenovo" -> storeId="106"
            "martisan" -> storeId="107"
            "samsung" -> storeId="108"
            "_360" -> storeId="202"
            "baidu" -> storeId="203"
            "tencent" -> storeId="201"
            "anzhi" -> storeId="208"
            "meizu" -> storeId="209"
            "wandoujia" -> storeId="205"
        }
        // Any type other than 2G to 5G or wifi, such as no connection or an unknown type, is
        // reported as "no".
        val nowType = when (NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_2G -> "2G"
            NetworkUtils.NetworkType.NETWORK_3G -> "3G"
            NetworkUtils.NetworkType.NETWORK_4G -> "4G"
            NetworkUtils.NetworkType.NETWORK_5G -> "5G"
            NetworkUtils.NetworkType.NETWORK_WIFI -> "wifi"
            else -> "no"
        }
        val androidId = SystemTool.getAndroidId2(context)
        val romInfo = RomUtils.getRomInfo()
        // The result has eleven fields in fixed order, for example
        // "MOBILE|Android|13|BRALALOR_INTERNATIONAL_APP|2.1.0|<agent>|1080*2340|<id>|103|wifi|<rom>",
        // with the store number 103 coming from channel "xiaomi".
        return "MOBILE|Android|$osVersion|$productName|$appVersion|$userAgent|$windowSize|$androidId|$storeId|$nowType|${RomUtils.convertNameValid(romInfo.name)}"
    }

    fun interVersion(): String {
        return "2"
    }

    /**
     * Returns null if any step throws, including the package lookup or the window service cast.
     */
    fun get(context: Context): String? {
        val sb = StringBuilder()
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val disp = wm.defaultDisplay
            val packageName = context.packageName
            // The two branches differ only in the second field, "IM" for this package and
            // "TELMENEX" otherwise; the screen size here uses "x", giving e.g. "1080x2340", unlike
            // the asterisk used in windowSize.
            if (packageName.contentEquals("com.telmenex.engineertools")) {
                sb.append("MOBILE|IM|").append(packageInfo.versionName) //自动获取当前APP版本名
                    .append("|ANDROID|") //名称固定,勿改
                    .append(Build.VERSION.RELEASE) //安卓系统版本名,自动获取
                    .append("|").append(Build.BRAND) //安卓手机品牌,自动获取
                    .append("|").append(Build.MODEL) //安卓手机型号,自动获取
                    .append("|").append(disp.width) //安卓手机屏幕宽
                    .append("x").append(disp.height) //安卓手机屏幕高
            } else {
                sb.append("MOBILE|TELMENEX|").append(packageInfo.versionName) //自动获取当前APP版本名
                    .append("|ANDROID|") //名称固定,勿改
                    .append(Build.VERSION.RELEASE) //安卓系统版本名,自动获取
                    .append("|").append(Build.BRAND) //安卓手机品牌,自动获取
                    .append("|").append(Build.MODEL) //安卓手机型号,自动获取
                    .append("|").append(disp.width) //安卓手机屏幕宽
                    .append("x").append(disp.height) //安卓手机屏幕高
            }
            sb.toString()
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getAppFirstInstallTime(context: Context?): Long {
        if (context == null) return 0L
        return try {
            val mPackageManager = context.packageManager
            val mPackageInfo = mPackageManager.getPackageInfo(context.packageName, 0)
            mPackageInfo.firstInstallTime//get app installation time
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

}
