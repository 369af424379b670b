/*
 * Checks which third-party map apps are installed by asking PackageManager for fixed package
 * names, then hands a destination to the chosen app. getThirdMapInstalledList builds display names
 * from string resources, and navigationByName matches a name against those same resources, so
 * callers should pass back a name taken from that list. Each navigation method opens the app's
 * launch screen when no location is given. Otherwise it sends a view Intent with the destination,
 * and Google and AMap pick a walking or driving mode from the distance between App.personLocation
 * and the destination.
 */
package com.bralalor.ridesync.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object MapUtil {

    //判断第三方地图是否已安装
    fun isThirdMapInstalled(context: Context): Boolean {
        // Uses || so checking stops at the first installed app; the five apps checked here are the
        // same five that getThirdMapInstalledList can return.
        return isGoogleMapInstalled(context) || isHereMapInstalled(context)
                || isAMapInstalled(context) || isWazeMapInstalled(context) || isMapQuestInstalled(context)
    }

    //获取已安装的第三方地图
    fun getThirdMapInstalledList(context: Context): ArrayList<String>{
        // Names are added in a fixed order (Google, HERE, AMap, Waze, MapQuest), and the list is
        // empty when none of these apps is installed.
        val list = arrayListOf<String>()
        if (isGoogleMapInstalled(context)) {
            list.add(context.getString(R.string.map_name_google))
        }
        if (isHereMapInstalled(context)) {
            list.add(context.getString(R.string.map_name_here))
        }
        if (isAMapInstalled(context)) {
            list.add(context.getString(R.string.map_name_gaode))
        }
        if (isWazeMapInstalled(context)) {
            list.add(context.getString(R.string.map_name_waze))
        }
        if (isMapQuestInstalled(context)) {
            list.add(context.getString(R.string.map_name_mapquest))
        }
        return list
    }

    //根据名称跳转对应的第三方地图
    fun navigationByName(context: Context, mapName: String, location: GpsLocation?){
        // Branch conditions are resource strings resolved for the current locale, so mapName must
        // come from the same resources; a name that matches no branch does nothing.
        when (mapName) {
            context.getString(R.string.map_name_google) -> {
                navigationGoogle(context, location)
            }
            context.getString(R.string.map_name_here) -> {
                navigationHere(context, location)
            }
            context.getString(R.string.map_name_gaode) -> {
                navigationAMap(context, location)
            }
            context.getString(R.string.map_name_waze) -> {
                navigationWaze(context, location)
            }
            context.getString(R.string.map_name_mapquest) -> {
                navigationMapQuest(context, location)
            }
        }
    }

    //高德地图是否已安装
    fun isAMapInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.autonavi.minimap")
    }

    //百度地图是否已安装
    fun isBaiduMapInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.baidu.BaiduMap")
    }

    //腾讯地图是否已安装
    fun isTencentMapInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.tencent.map")
    }

    //谷歌地图是否已安装
    fun isGoogleMapInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.google.android.apps.maps")
    }

    //HERE地图是否已安装
    fun isHereMapInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.here.app.maps")
    }

    //Waze导航是否已安装
    fun isWazeMapInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.waze")
    }

    //MapQuest地图是否已安装
    fun isMapQuestInstalled(context: Context): Boolean {
        return isAppInstalled(context, "com.mapquest.android.ace")
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; that case
     * is caught and logged, leaving packageInfo null so the result is false.
     */
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    //计算两个GPS点之间的距离,单位：KM
    private fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val earthRadius = 6371 // 地球半径，单位：公里

        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)

        // a is the haversine term for the central angle; for (0, 0) to (1, 0), dLat is about
        // 0.017453 rad and a is about 0.0000761.
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(dLon / 2) * sin(dLon / 2)

        // c is the central angle in radians, and atan2 keeps it defined when a rounds to 0 or 1;
        // in the example c is about 0.017453, so the result is about 111.2 km.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        return earthRadius * c
    }

    //跳转谷歌地图
    private fun navigationGoogle(context: Context, location: GpsLocation?) {
        // Without a destination the app is just opened; getLaunchIntentForPackage returns null
        // when the package has no launch activity, and then nothing happens.
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context.
        if (location == null) {
            val intent = context.packageManager.getLaunchIntentForPackage("com.google.android.apps.maps")
            if (intent != null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            return
        }
        // Any exception from parsing the URI or starting the activity, such as having no handler
        // for it, is caught and only logged.
        try {
            // The mode letter goes into the navigation URI: "w" when the destination is under 1.5
            // km from the user's position, "d" otherwise or when that position is unknown.
            var mode = "d"
            if (needWalk(location)) {
                mode = "w"
            }
            val gmmIntentUri = Uri.parse("google.navigation:q=${location.wgLat},${location.wgLon}&mode=$mode")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            context.startActivity(mapIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //跳转HERE地图
    private fun navigationHere(context: Context, location: GpsLocation?) {
        if (location == null) {
            val intent = context.packageManager.getLaunchIntentForPackage("com.here.app.maps")
            if (intent != null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            return
        }
        // The same coordinates fill both the geo position and the q parameter; HERE, Waze and
        // MapQuest all receive this URI form, each limited to its own package by setPackage.
        val uri = Uri.parse("geo:${location.wgLat},${location.wgLon}?q=${location.wgLat},${location.wgLon}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.here.app.maps")
        // resolveActivity returns null when the package is missing or has no activity for this
        // URI, so the start is skipped instead of throwing.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    //Waze导航
    private fun navigationWaze(context: Context, location: GpsLocation?) {
        if (location == null) {
            val intent = context.packageManager.getLaunchIntentForPackage("com.waze")
            if (intent != null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            return
        }
        val uri = Uri.parse("geo:${location.wgLat},${location.wgLon}?q=${location.wgLat},${location.wgLon}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.waze")
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    //MapQuest地图
    private fun navigationMapQuest(context: Context, location: GpsLocation?) {
        if (location == null) {
            val intent = context.packageManager.getLaunchIntentForPackage("com.mapquest.android.ace")
            if (intent != null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            return
        }
        val uri = Uri.parse("geo:${location.wgLat},${location.wgLon}?q=${location.wgLat},${location.wgLon}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.mapquest.android.ace")
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    //跳转到高德地图
    private fun navigationAMap(context: Context, location: GpsLocation?) {
        if (location == null) {
            val intent = context.packageManager.getLaunchIntentForPackage("com.autonavi.minimap")
            if (intent != null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            return
        }
        // The location is passed through CoordinateConverterUtil.gps84_To_Gcj02, and the result's
        // wgLat and wgLon fill dlat and dlon, while needWalk below still measures from the
        // unconverted location.
        val gcjLocation = CoordinateConverterUtil.gps84_To_Gcj02(location.wgLat, location.wgLon)
        // The URI ends with an open t= parameter whose value is appended below: 2 when needWalk
        // holds, 0 otherwise.
        var ditu = "amapuri://route/plan/?sourceApplication=&sname=&dlat=${gcjLocation?.wgLat}&dlon=${gcjLocation?.wgLon}&dname=&dev=0&t="
        if (needWalk(location)) {
            ditu += "2"
        }
        else {
            ditu += "0"
        }

        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val uri = Uri.parse(ditu)
        intent.data = uri
        intent.setPackage("com.autonavi.minimap")
        context.startActivity(intent)
    }

    /**
     * True only when both the destination and App.personLocation are known and the haversine
     * distance between them is under 1.5 km; a destination 1 degree of latitude away (about 111
     * km) gives false.
     */
    private fun needWalk(location: GpsLocation?): Boolean {
        location ?: return false
        val personLocation = App.personLocation
        return personLocation != null && calculateDistance(personLocation.latitude, personLocation.longitude,
            location.wgLat, location.wgLon) < 1.5
    }

}
