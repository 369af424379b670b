/*
 * Defines a vehicle function record that can pass between Android components through a Parcel. It
 * also turns a list of VehicleFunResp items into ordered function entries for two screens. Both
 * builders pick items by their type and sign codes, create a new VehicleFunc for each chosen item,
 * and key it in a LinkedHashMap by its localized label. An entry's place in the result is fixed by
 * the first insert under its label, while later inserts under that label replace its value. A
 * vehicle settings entry is added in every case, so a null or empty input still yields one
 * element.
 */
package com.bralalor.ridesync.entity.resp

import android.os.Parcel
import android.os.Parcelable

import com.calnevio.lib.util.Utils
import com.bralalor.ridesync.R

class VehicleFunResp2() :Parcelable{

    var id = 0
    var name: String? = null
    var sign = 0
    var type = 0

    /**
     * Reads fields in the same order writeToParcel writes them (id, name, sign, type); changing
     * one order without the other shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        sign = parcel.readInt()
        type = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(sign)
        parcel.writeInt(type)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<VehicleFunResp2> {
        override fun createFromParcel(parcel: Parcel): VehicleFunResp2 {
            return VehicleFunResp2(parcel)
        }

        override fun newArray(size: Int): Array<VehicleFunResp2?> {
            return arrayOfNulls(size)
        }

        fun getHomeVehicleFuns(datas: java.util.ArrayList<VehicleFunResp>?): java.util.ArrayList<VehicleFunc> {
            // Inserting under an existing label keeps its first position but replaces the value,
            // which the unlock and sign 1/sign 6 rules below rely on.
            val funcsMap = LinkedHashMap<String, VehicleFunc>()
            //触发功能，只取第一个匹配项
            run loop@{
                // return@loop leaves the whole run block, so only the earliest item with type 1
                // and sign 2, 8 or 110 becomes an entry; for example [sign 8, sign 2] yields only
                // the power entry.
                datas?.forEach {
                    val func = VehicleFunc()
                    if (it.type == 1 && it.sign == 2) {
                        func.addChildFun(it)
                        func.name = Utils.getApp().getString(R.string.unlock)
                        func.type = "一键解锁"
                        funcsMap[Utils.getApp().getString(R.string.unlock)] = func
                        return@loop
                    }
                    if (it.type == 1 && it.sign == 8) {
                        func.addChildFun(it)
                        func.type = "上下电"
                        func.name = Utils.getApp().getString(R.string.power_on)
                        funcsMap[Utils.getApp().getString(R.string.power_on)] = func
                        return@loop
                    }
                    if (it.type == 1 && it.sign == 110) {
                        func.addChildFun(it)
                        func.name = Utils.getApp().getString(R.string.unlock)
                        func.type = "远程解锁-踏板"
                        funcsMap[Utils.getApp().getString(R.string.unlock)] = func
                        return@loop
                    }

                }
            }

            //音乐
            run loop@{
                // Same early exit: only the first type 1, sign 4 item is used.
                datas?.forEach {
                    val func = VehicleFunc()
                    if (it.type == 1 && it.sign == 4) {
                        func.addChildFun(it)
                        func.name = Utils.getApp().getString(R.string.moto_play)
                        funcsMap[Utils.getApp().getString(R.string.moto_play)] = func
                        return@loop
                    }
                }
            }

            //通用功能
            datas?.forEach {
                // One new VehicleFunc per item; the sign checks below exclude each other, so an
                // item feeds at most one entry.
                val func = VehicleFunc()
                if (it.type == 1 && it.sign == 1) {
                    // A type 1, sign 1 item is taken only while the label is unused, but a type 0,
                    // sign 6 item always overwrites it; with [sign 1, sign 6] or [sign 6, sign 1]
                    // the entry ends with car finding 1.
                    if (funcsMap[Utils.getApp().getString(R.string.hotted)] == null) {
                        func.addChildFun(it)
                        func.setCarFinding(0)
                        func.setName(Utils.getApp().getString(R.string.hotted))
                        funcsMap[Utils.getApp().getString(R.string.hotted)] = func
                    }
                } else if (it.type == 0 && it.sign == 6) {
                    func.addChildFun(it)
                    func.setCarFinding(1)
                    func.setName(Utils.getApp().getString(R.string.hotted))
                    funcsMap[Utils.getApp().getString(R.string.hotted)] = func
                }

                // No early exit here: each later type 1, sign 9 item replaces the earlier entry,
                // so the last match wins; the same holds for sign 21 below.
                if (it.type == 1 && it.sign == 9) {
                    func.addChildFun(it)
                    func.name = Utils.getApp().getString(R.string.history_track_home)
                    funcsMap[Utils.getApp().getString(R.string.history_track_home)] = func
                }

                if (it.type == 1 && it.sign == 21) {
                    func.addChildFun(it)
                    func.name = Utils.getApp().getString(R.string.speed_limit_adjustment)
                    funcsMap[Utils.getApp().getString(R.string.speed_limit_adjustment)] = func
                }
            }

            //车辆设置
            val vehicleSetfun = VehicleFunc()
            // Added unconditionally and with no child function, after the general entries and
            // before the check entry.
            vehicleSetfun.setName(Utils.getApp().getString(R.string.setting_vehicle_home))
            funcsMap[Utils.getApp().getString(R.string.setting_vehicle_home)] = vehicleSetfun

            //检测
            run loop@{
                // Only the first type 1, sign 3 item is used, and the next block likewise keeps
                // only the first type 2, sign 5 item.
                datas?.forEach {
                    val func = VehicleFunc()
                    if (it.type == 1 && it.sign == 3) {
                        func.addChildFun(it)
                        func.setName(Utils.getApp().getString(R.string.check_nresult))
                        funcsMap[Utils.getApp().getString(R.string.check_nresult)] = func
                        return@loop
                    }
                }
            }

            run loop@{
                datas?.forEach {
                    val func = VehicleFunc()
                    if (it.type == 2 && it.sign == 5) {
                        func.addChildFun(it)
                        func.setName(Utils.getApp().getString(R.string.title_vehicle_anti_theft))
                        funcsMap[Utils.getApp().getString(R.string.title_vehicle_anti_theft)] = func
                        return@loop
                    }
                }
            }
            // Copies the values in insertion order into a new list.
            return java.util.ArrayList(funcsMap.values)
        }

        /**
         * Builds entries in a fixed order: connect, lock, power, speed, settings, call vehicle,
         * fault codes. Each one except settings appears only when find locates a type 1 item with
         * sign 1, 4, 5, 6, 3 or 7 respectively. Entries carry just a name and get no child
         * function.
         */
        fun getVehicleFunsForYouth(
            datas: java.util.ArrayList<VehicleFunResp>?,
            lock: Int?
        ): java.util.ArrayList<VehicleFunc> {
            val funcsMap = LinkedHashMap<String, VehicleFunc>()
            //连接车辆
            val connectFun = datas?.find { it.sign == 1 && it.type == 1 }
            if (connectFun != null) {
                val connectFunc = VehicleFunc()
                connectFunc.name = Utils.getApp().getString(R.string.connect_vehicle)
                funcsMap[Utils.getApp().getString(R.string.connect_vehicle)] = connectFunc
            }
            //一键上锁/一键解锁
            val lockFun = datas?.find { it.sign == 4 && it.type == 1 }
            if (lockFun != null) {
                val lockFuncc = VehicleFunc()

                // Only lock == 1 selects the unlock label; null or any other value gives the
                // locked label, and the power and speed blocks below choose their labels the same
                // way.
                if (lock != null && lock == 1) {
                    lockFuncc.name = Utils.getApp().getString(R.string.unlock)
                    funcsMap[Utils.getApp().getString(R.string.unlock)] = lockFuncc
                } else {
                    lockFuncc.name = Utils.getApp().getString(R.string.locked)
                    funcsMap[Utils.getApp().getString(R.string.locked)] = lockFuncc
                }
                // Set after the map insert; the map holds this same object, so the stored entry
                // still gets the type.
                lockFuncc.type = "一键解锁"
            }
            //熄灭/点火
            val powerFun = datas?.find { it.sign == 5 && it.type == 1 }
            if (powerFun != null) {
                val powerFunc = VehicleFunc()

                if (lock != null && lock == 1) {
                    powerFunc.name = Utils.getApp().getString(R.string.restart_ready)
                    funcsMap[Utils.getApp().getString(R.string.restart_ready)] = powerFunc
                } else {
                    powerFunc.name = Utils.getApp().getString(R.string.stop_engine)
                    funcsMap[Utils.getApp().getString(R.string.stop_engine)] = powerFunc
                }
            }
            //最高车速
            val speedFun = datas?.find { it.sign == 6 && it.type == 1 }
            if (speedFun != null) {
                val speedFunc = VehicleFunc()
                if (lock != null && lock == 1) {
                    speedFunc.name = Utils.getApp().getString(R.string.high_speed)
                    funcsMap[Utils.getApp().getString(R.string.high_speed)] = speedFunc
                } else {
                    speedFunc.name = Utils.getApp().getString(R.string.speed_lock)
                    funcsMap[Utils.getApp().getString(R.string.speed_lock)] = speedFunc
                }
            }
            //车辆设置
            val vehicleSetfun = VehicleFunc()
            vehicleSetfun.setName(Utils.getApp().getString(R.string.setting_vehicle_home))
            funcsMap[Utils.getApp().getString(R.string.setting_vehicle_home)] = vehicleSetfun
            //呼叫车辆
            val callVFun = datas?.find { it.sign == 3 && it.type == 1 }
            if (callVFun != null) {
                val callVFunc = VehicleFunc()
                callVFunc.name = Utils.getApp().getString(R.string.call_vehicle)
                funcsMap[Utils.getApp().getString(R.string.call_vehicle)] = callVFunc
            }
            //故障码
            val errorCodeFun = datas?.find { it.sign == 7 && it.type == 1 }
            if (errorCodeFun != null) {
                val errorCodeFunc = VehicleFunc()
                errorCodeFunc.name = Utils.getApp().getString(R.string.fault_codes)
                funcsMap[Utils.getApp().getString(R.string.fault_codes)] = errorCodeFunc
            }

            return java.util.ArrayList(funcsMap.values)
        }
    }
}
