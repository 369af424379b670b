/*
 * Links a team ride to MQTT: for the team in myTeamInfo it subscribes to teammate-location and
 * team-notice topics and drops messages that carry the user's own iotId. It also publishes the
 * user's own position, and runs a repeating heartbeat with device status and the map's current
 * position. myTeamInfo must be set before the observe and publish methods do anything, because
 * topic names come from its teamCode. Report topics instead come from an MQTT username read from
 * MMKV under a key built from the user ID. releaseTeamRideMQTT undoes the subscriptions and clears
 * the team state.
 */
package com.bralalor.ridesync.teamride.manager

import android.Manifest
import android.os.Build
import android.util.Log
import com.calnevio.lib.util.GsonUtil
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.SystemTool
import com.bralalor.ridesync.App
import com.bralalor.ridesync.entity.DeviceInfo
import com.bralalor.ridesync.entity.MQTTBizHeartBean
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.teamride.bean.MyTeamInfo
import com.bralalor.ridesync.teamride.bean.TeammateInfoChanged
import com.bralalor.ridesync.teamride.bean.TeammateLocation
import com.bralalor.ridesync.teamride.bean.UserDeviceInfoReport
import com.bralalor.ridesync.teamride.bean.UserDeviceInfoRev
import com.bralalor.ridesync.teamride.bean.UserGPS
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.utils.mqtt.MQTT
import com.bralalor.ridesync.utils.mqtt.deviceInfoReportTopic
import com.bralalor.ridesync.utils.mqtt.reportTeammateLocationTopic
import com.bralalor.ridesync.utils.mqtt.teamNoticeTopic
import com.bralalor.ridesync.utils.mqtt.teammateLocationTopic
import com.bralalor.ridesync.utils.toJsonString
import com.mapbox.geojson.Point
import com.tencent.mmkv.MMKV
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object TeamRideMQTTMgr {
    const val TAG = "TeamRideMQTTMgr"

    /**
     * Shared team state. When it or its teamCode is null, the observe methods and
     * publishLocationInfo return without acting; releaseTeamRideMQTT sets it back to null.
     */
    var myTeamInfo: MyTeamInfo? = null

    /**
     * Kept so that a repeated reportDeviceInfo call can shut down the previous heartbeat executor
     * before it starts a new one.
     */
    var scheduler: ScheduledExecutorService? = null

    fun observeTeammateLocationChange(callback: (UserDeviceInfoRev?) -> Unit) {
        if (myTeamInfo?.teamCode == null) {
            return
        }
        MQTT.addSubscribeTopic(teammateLocationTopic(myTeamInfo!!.teamCode!!.toString())) {
            Log.d(TAG, "rev teammate location changed:$it")
            // If a payload fails to parse, rev becomes null. The self-filter below then does not
            // apply, and the callback receives null, so callers must accept null.
            val rev: UserDeviceInfoRev? = try {
                GsonUtil.fromJson(it, UserDeviceInfoRev::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            //过滤掉自己的位置信息
            if (rev != null && rev.iotId == myTeamInfo?.myself?.iotId) return@addSubscribeTopic
            // The teammate lookup serves only the log line below; the callback gets the parsed
            // message unchanged.
            val teammateInfo =
                TeamRideMapController.teammatesInfoLiveData.value!![rev?.iotId]
            val nickname = teammateInfo?.nickname
            val iotId = rev?.iotId
            val longitude = rev?.data?.geoLocation?.longitude
            val latitude = rev?.data?.geoLocation?.latitude
            Log.i(
                TAG,
                "收到 $nickname($iotId)的位置信息变更: $longitude $latitude"
            )
            callback(rev)

        }
    }


    fun observeTeammateInfoChange(callback: (TeammateInfoChanged?) -> Unit) {
        if (myTeamInfo?.teamCode == null) {
            return
        }
        // Works like the location subscription, but the self-check here reads iotId from the
        // nested data object. A payload that fails to parse is passed on as null.
        MQTT.addSubscribeTopic(teamNoticeTopic(myTeamInfo!!.teamCode!!.toString())) {
            Log.i("TeamRideMQTTMgr", "收到人员信息变更 :$it")
            val changed: TeammateInfoChanged? =
                try {
                    GsonUtil.fromJson(it, TeammateInfoChanged::class.java)
                } catch (_: Exception) {
                    null
                }
            if (changed != null && changed.data?.iotId == myTeamInfo?.myself?.iotId) return@addSubscribeTopic
            callback(changed)
        }
    }

    /**
     * angel is copied unchanged into the payload.
     */
    fun publishLocationInfo(angel: Double, point: Point) {
        if (myTeamInfo?.teamCode == null) return
        val teammateLocation = TeammateLocation(
            angel = angel,
            deviceInLocation = 1,
            latitude = point.latitude(),
            longitude = point.longitude(),
            altitude = if (point.altitude().isNaN()) 0.0 else point.altitude()
        )
        // Needs myself.iotId to be present; the !! throws otherwise, even when teamCode is set.
        val userDeviceInfoReport = UserDeviceInfoReport(
            iotId = myTeamInfo?.myself?.iotId!!,
            timestamp = System.currentTimeMillis(),
            data = UserGPS(
                teamCode = myTeamInfo?.teamCode,
                deviceType = 2,
                profile = 22,
                geoLocation = teammateLocation,
                userId = UserInfoManage.userInfo?.userId ?: "",
                nickname = UserInfoManage.userInfo?.nickName ?: ""
            )
        )

        val s = GsonUtil.toJson(userDeviceInfoReport)
        Log.i(TAG, "send:$s")
        val mqttUsername =
            MMKV.defaultMMKV().decodeString("key_mqtt_username" + UserInfoManage.userInfo?.userId)
        if (!mqttUsername.isNullOrBlank()) {
            val topic = reportTeammateLocationTopic(mqttUsername)
            MQTT.publish(topic, s)
        }
    }

    /**
     * 每3分钟上报一次业务心跳（设备信息和当前位置）
     */
    fun reportDeviceInfo() {
        // Without an MQTT iotId or a stored username, no executor is created and no heartbeat
        // runs.
        if (MQTT.iotId == null) return
        val mqttUsername = MMKV.defaultMMKV()
            .decodeString("key_mqtt_username" + UserInfoManage.userInfo?.userId)
        if (mqttUsername.isNullOrBlank()) return
        val topic = deviceInfoReportTopic(mqttUsername)
        // shutdown stops any further runs of the old task but lets a run already in progress
        // finish, so at most one schedule stays active.
        if (scheduler != null) {
            if (!scheduler!!.isShutdown) scheduler?.shutdown()
            scheduler = null
        }
        scheduler = Executors.newSingleThreadScheduledExecutor()
        // With an initial delay of 0 the first report goes out at once. Each later report starts 3
        // minutes after the previous one finishes. If a run throws, later runs are suppressed.
        scheduler?.scheduleWithFixedDelay({
            val isLocationValid =
                PermissionUtils.isGranted(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) && PermissionUtils.isLocServiceEnable(App.INSTANCE)
            // 1 only when both location permissions are granted and location services are on;
            // otherwise 2.
            val deviceInLocation = if (isLocationValid) 1 else 2
            val deviceInfo = DeviceInfo(
                sdkVersion = Build.VERSION.SDK_INT.toString(),
                appVersion = SystemTool.getAppVersionName(App.INSTANCE),
                deviceStatus = deviceInLocation,
                deviceType = 1,
                deviceProfile = 10,
                geoLocation = TeammateLocation(
                    angel = TeamRideMapController.angel,
                    deviceInLocation = 1,
                    latitude = TeamRideMapController.currentPosition?.latitude() ?: 0.0,
                    longitude = TeamRideMapController.currentPosition?.longitude() ?: 0.0,
                    altitude = TeamRideMapController.currentPosition?.altitude()?.takeIf { !it.isNaN() }
                        ?: 0.0
                )
            )
            val mqttBizHeartBean = MQTTBizHeartBean(
                iotId = MQTT.iotId,
                timestamp = System.currentTimeMillis(),
                data = deviceInfo
            )
            val json = mqttBizHeartBean.toJsonString()
            Log.e(TAG, "业务心跳上报:\n $json")
            MQTT.publish(topic, json)
        }, 0, 3, TimeUnit.MINUTES)
    }

    fun releaseTeamRideMQTT() {
        // Unsubscribing only happens while a teamCode is known, because the team topic names are
        // rebuilt from it.
        if (myTeamInfo?.teamCode != null) {
            //取消队友信息、位置变更订阅
            val mqttUsername =
                MMKV.defaultMMKV()
                    .decodeString("key_mqtt_username" + UserInfoManage.userInfo?.userId)
            MQTT.removeSubscribeTopic(teammateLocationTopic(myTeamInfo!!.teamCode!!.toString()))
            MQTT.removeSubscribeTopic(teamNoticeTopic(myTeamInfo!!.teamCode!!.toString()))
            // The heartbeat topic is rebuilt from the same MMKV username that was used to publish.
            MQTT.removeSubscribeTopic(mqttUsername?.let { deviceInfoReportTopic(it) })
        }
        // Cleared in every case, so later observe or publish calls return early until a team is
        // set again.
        myTeamInfo = null
    }
}
