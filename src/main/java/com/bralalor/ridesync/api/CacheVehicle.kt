/*
 * Keeps the signed-in user's vehicle list, selected vehicle, per-VIN function lists and
 * per-vehicle live status in memory, backed by MMKV storage. Each save sets the in-memory field
 * first and then encodes a wrapper bean under a key made from a prefix plus the user id or VIN, or
 * from the bare vehicle id. Each read returns the in-memory value when it is usable and otherwise
 * decodes from storage. Apart from the vehicle-status methods, saves are skipped and reads return
 * null when UserInfoManage reports no user. Exceptions are printed and swallowed, so callers get
 * null rather than an error.
 */
package com.bralalor.ridesync.api

import android.os.Parcelable
import com.bralalor.ridesync.VehicleFuncListBean
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleFunResp
import com.bralalor.ridesync.entity.resp.VehicleNowInfoResp
import com.bralalor.ridesync.event.VehicleListBean
import com.bralalor.ridesync.manage.UserInfoManage
import com.tencent.mmkv.MMKV

object CacheVehicle {

    /**
     * Resolved lazily on first access, not when the object is loaded.
     */
    val mk by lazy {
        MMKV.defaultMMKV()
    }
    /**
     * Key prefixes: the list and current-vehicle keys get the user id appended, so user 42 gives
     * "my_vehicles42", while function-list keys get the VIN appended.
     */
    var MY_VEHICLES = "my_vehicles"
    var CURRENT_VEHICLE = "current_vehicle"
    var MY_VEHICLEFUNCS = "my_VehicleFunc"
    var vehicleNowInfoResp: VehicleNowInfoResp? = null
    var vehicle: Vehicle? = null
    var vehicles: ArrayList<Vehicle>? = null
    /**
     * Function lists held in memory, keyed by VIN; a missing, null or empty entry makes
     * vehicleFuncs fall back to storage.
     */
    private val vehicleFuncMap = HashMap<String, ArrayList<VehicleFunResp>?>()


    fun saveVehicles(list: ArrayList<Vehicle>) {
        UserInfoManage.getUserInfo()?.let {
            try {
                // Memory is updated before the write, so it already holds the new list even if
                // encoding throws.
                vehicles = list
                val vehicleListBean = VehicleListBean()
                vehicleListBean.carlist = list
                mk.encode(
                    MY_VEHICLES + it.userId.toString(),
                    vehicleListBean
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun saveCurVehicle(data: Vehicle?) {
        UserInfoManage.getUserInfo()?.let {
            try {
                vehicle = data
                val vehicleListBean = VehicleListBean()
                vehicleListBean.car = vehicle
                mk?.encode(
                    CURRENT_VEHICLE + it.userId.toString(),
                    vehicleListBean
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun vehicle(): Vehicle? {
        return UserInfoManage.getUserInfo()?.let {
            try {
                // A non-null in-memory vehicle wins over storage, and a value decoded from storage
                // is not copied back into memory.
                val cachedVehicle = vehicle
                if (cachedVehicle != null) {
                    return cachedVehicle
                }
                return mk?.decodeParcelable(
                    CURRENT_VEHICLE + it.userId.toString(),
                    VehicleListBean::class.java
                )?.car
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }


    fun vehicles(): ArrayList<Vehicle>? {
        return UserInfoManage.getUserInfo()?.let {
            try {
                // An empty in-memory list counts as missing, so storage is read again; an empty
                // list read from storage is still returned.
                if (!vehicles.isNullOrEmpty())
                    return vehicles
                return mk?.decodeParcelable(
                    MY_VEHICLES + it.userId.toString(),
                    VehicleListBean::class.java
                )?.carlist
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * True when no vehicle has typeOfProduct 1, including a null or empty list: types [2, 3] give
     * true and [2, 1] give false.
     */
    fun isAllYouth() = vehicles()?.firstOrNull{ it.typeOfProduct == 1 } == null

    fun saveVehicleFuncs(vin: String, list: ArrayList<VehicleFunResp>?) {
        UserInfoManage.getUserInfo()?.let {
            try {
                // The storage key uses only the VIN, not the user id, although a signed-in user is
                // still needed for the write.
                vehicleFuncMap[vin] = list
                val vehicleFuncListBean = VehicleFuncListBean()
                vehicleFuncListBean.carFunclist = list
                mk?.encode(
                    MY_VEHICLEFUNCS + vin,
                    vehicleFuncListBean
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun vehicleFuncs(vin: String): ArrayList<VehicleFunResp>? {
        return UserInfoManage.getUserInfo()?.let {
            try {
                if (!vehicleFuncMap[vin].isNullOrEmpty())
                    return vehicleFuncMap[vin]
                return mk?.decodeParcelable(
                    MY_VEHICLEFUNCS + vin,
                    VehicleFuncListBean::class.java
                )?.carFunclist
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }


    //车况
    fun saveVehicleInfo(vehicle: VehicleNowInfoResp?) {
        // The in-memory status is replaced even when vehicleId is null, but only a non-null id is
        // persisted, with the raw id as the MMKV key.
        try {
            vehicleNowInfoResp = vehicle
            vehicle?.vehicleId?.let {
                mk?.encode(it, vehicleNowInfoResp)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun clearVehicleInfo(vehicleId: String?) {
        try {
            if (vehicleId.isNullOrEmpty()) return
            // Writing a null Parcelable clears the stored entry. The in-memory copy is dropped
            // when it belongs to the same vehicle.
            mk?.encode(vehicleId, null as Parcelable?)
            if (vehicleNowInfoResp?.vehicleId == vehicleId) vehicleNowInfoResp = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun vehicleInfo(vehicleId: String?): VehicleNowInfoResp? {
        try {
            if (vehicleId.isNullOrEmpty()) return null
            // Memory answers only for the vehicle it belongs to; any other id is decoded from
            // storage.
            if (vehicleNowInfoResp?.vehicleId == vehicleId) return vehicleNowInfoResp
            return mk?.decodeParcelable(vehicleId, VehicleNowInfoResp::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
