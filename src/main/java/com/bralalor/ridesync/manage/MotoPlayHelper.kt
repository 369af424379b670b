/*
 * Registers one listener with ScreenCastManager that turns each MotoPlay action name into a
 * numeric tracking ID and reports it through TrackEventUtils. Unknown action names fall back to
 * 10234, the same ID as MPGoogleMapSearch. Only the ConnectFailed case sends extra data. Every
 * other action reports the bare ID. The listener must be registered before any events occur to
 * capture them.
 */
package com.bralalor.ridesync.manage

import com.bralalor.motoplay.utils.ScreenCastManager
import com.bralalor.ridesync.App
import com.bralalor.ridesync.utils.TrackEventUtils

object MotoPlayHelper {

    const val TAG = "motoplay"

    fun registerMotoPlayTrackEvent() {
        // 将motoplay事件类型映射为埋点ID
        ScreenCastManager.setTrackEventListener { action, params ->
            val actionId: Int = when (action) {
                "MPGoogleMapSearch" -> 10234
                "MPGoogleMapSelect" -> // 地图模式中选择导航
                    10235
                "GoogleMapNavi" -> 10236
                "GoogleGeoCoding" -> // 经纬度相互转换
                    10278
                "PlaceApi" -> // Google API地址搜索
                    10279
                "GoogleMapRoute" -> 10237
                "GoogleShowRoute" -> 10239
                "GoogleRouteNavi" -> 10238
                "GoogleExitNavi" -> // 退出导航
                    10240
                "DisConnected" -> 10248
                "ConnectSuccess" -> 10246
                "ConnectFailed" -> 10247
                "MPGoogleMapConnect" -> 10242
                "MPGoogleMapDisconnect" -> 10243
                else -> 10234
            }
            // Only 10247 (ConnectFailed) sends its params and the current vehicle's VIN joined by
            // a comma. With params "timeout" and no current vehicle, the string is "timeout,null".
            if (actionId == 10247) {
                // 连接失败，附带记录VIN
                TrackEventUtils.getInstance().onEvent(actionId,
                    "$params,${App.currentVehicle?.vin}")
            } else {
                TrackEventUtils.getInstance().onEvent(actionId)
            }
        }
    }

}
