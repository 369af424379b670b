/*
 * Persists the name and MAC of one meter as a MeterInfo, serialized with GsonUtil and stored
 * through SPUtil under CacheKey.VEHICLE_METER_MAC; getMeterMac reads back whatever saveMeterMac
 * last wrote.
 */
package com.bralalor.ridesync.module.map

import com.calnevio.lib.base.CacheKey
import com.calnevio.lib.util.GsonUtil
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.Utils
import com.bralalor.ridesync.entity.MeterInfo

object NaviHelper {
    const val SEARCH_START = "SEARCH_START"
    const val SEARCH_END = "SEARCH_END"



    fun getMeterMac(vehicleId:String?): MeterInfo ?{
        val jsonStr = SPUtil.get(Utils.getApp(),CacheKey.VEHICLE_METER_MAC,"") as String

        return GsonUtil.fromJson(jsonStr, MeterInfo::class.java)

    }

    /**
     * Overwrites the single stored entry, so saving a second meter replaces the first.
     */
    fun saveMeterMac(name: String, meterMac: String) {
        val info = MeterInfo()
        info.name = name
        info.mac = meterMac
        val jsonStr = GsonUtil.toJson(info)
        SPUtil.put(Utils.getApp(),CacheKey.VEHICLE_METER_MAC,jsonStr)
    }




}
