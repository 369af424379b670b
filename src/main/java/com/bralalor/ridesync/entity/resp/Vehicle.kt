/*
 * Holds one vehicle record as a flat set of mostly nullable fields, and lets it be passed between
 * Android components through Parcelable or Java serialization. The secondary Parcel constructor
 * and writeToParcel form a matched pair: both handle every constructor field in the same order and
 * with the same read/write kind, so any field added or moved must change in both places. Several
 * read-only properties derive values from the stored strings on each read rather than storing
 * them. The Bluetooth check combines three things: the stored MAC address, the live connection
 * state in BleManager, and a connection status saved under the key "connect_status".
 */
package com.bralalor.ridesync.entity.resp

import android.os.Parcel
import android.os.Parcelable
import com.calnevio.lib.util.Utils
import com.bralalor.ble.BleConstant
import com.bralalor.ble.utils.BleUtils
import com.bralalor.ridesync.R
import com.clj.fastble.BleManager
import java.io.Serializable

/**
 * The non-null parameters simServiceEnable, typeOfProduct, shareRemainingTime, shareEndDate and
 * hasPermanent have no defaults, so every caller must supply them. Defaulted parameters sit
 * between them, so callers that skip those defaults must use named arguments.
 */
class Vehicle(
    /*
     * 电池是否锁定
     */
    var batteryLockStateSwitch: Boolean?,

    /*
     * 绑定日期
     */
    var bindDate: String?,

    /*
     * 电池电量
     */
    var bmsSoc: String?,

    /*
     * 硬件蓝牙mac地址
     */
    var btMac: String?,

    /*
     * 车辆用户id
     */
    var carUserId: String?,

    /*
     * 充电循环
     */
    var chargeCycle: String?,

    /*
     * 充电状态
     */
    var chargeState: String?,

    /*
     * 车辆颜色
     */
    var colour: String?,

    /*
     * 设备状态
     */
    var deviceState: String?,

    /*
     * 能源种类 1:燃油 2:电动
     */
    var energyType: String?,

    /*
     * 累计减排量
     */
    var greenContribution: String?,

    /*
     * TBOX车辆锁定状态 1和2表示锁定状态，3和4表示异常状态，0表示解锁状态
     */
    var headLockState: String?,

    /*
     * 是否需要同步车头锁状态
     */
    var headLockStateSwitch: Boolean?,

    /*
     * hmi蓝牙mac地址
     */
    var hmiBleMac: String?,

    /*
     * 预估续航里程
     */
    var hmiRidableMile: String?,

    /*
     * 是否当前车辆
     */
    var isCurrent: String?,

    /*
     * 车牌（二维码）
     */
    var licensePlate: String?,

    /*
     * 生产日期
     */
    var manufactureDate: String?,

    /*
     * 发动机号
     */
    var motorNo: String?,

    /*
     * 导航是否开启
     */
    var navigationSwitch: String?,

    /*
     * 是否需要处理油耗
     */
    var oilInfo: Boolean?,

    /*
     * 是否需要同步油箱锁状态
     */
    var oilLockStateSwitch: Boolean?,

    /*
     * 平均电耗
     */
    var powerUseAvg: String?,

    /*
     * 月累计消耗电量
     */
    var powerUseMonth: String?,

    /*
     * 今日消耗电量
     */
    var powerUseToday: String?,

    /*
     * 燃油表剩余参数
     */
    var remainOil: Boolean?,

    /*
     * 是否需要同步安全扭锁状态
     */
    var seatLockStateSwitch: Boolean?,

    /*
     * 车辆共享状态
     */
    var shareStatus: String?,

    /*
     *车辆: SIM卡过期时间，成为易享版后是车辆服务到期时间
     */
    var simExpireTime: String?,

    /*
     *车辆: SIM卡剩余天数, 易享版车辆 service_expire_remaining_days
     */
    var simRemainingDays: String?,

    /*
     * TBOX SN号
     */
    var tboxNumber: String?,

    /*
     * TBOX版本号
     */
    var tboxVersion: String?,

    /*
     * 总里程
     */
    var totalMileage: String?,
    /*
     * 车辆种类 1:二轮 2:四轮
     */
    var type: String?,

    /*
     * 车辆种型 数据字典 vehicle_style_type
     */
    var typeOfVehicle: String?,

    /*
     * 车辆开关
     */
    var userCarSwitch: Boolean?,

    /*
     * vcu车辆锁定状态,用于是否能启动状态 true：解锁 false：锁定
     */
    var vcuLockState: Boolean?,

    /*
     * 车辆ID
     */
    var vehicleId: String?,

    /*
     * 车辆型号(车型)
     */
    var vehicleName: String?,

    /*
     * 车辆图片url
     */
    var vehiclePicUrl: String?,

    /*
     * 设备类型 alpha  moto3 等
     */
    var vehicleType: String?,

    /*
     * 车辆型别编码
     */
    var vehicleTypeId: String?,

    /*
     * 车架号
     */
    var vin: String?,

    /*
     * 是否是虚拟车辆
     */
    var virtualFlag: String?,

    /**
     * 车辆是否支持12大功能
     */
    var checkVehicleFunctionSign12: Boolean?,

    /**
     * SIM卡是否过期
     */
    var simExpire: String?, // 0:未过期 1:已过期

    /**
     * 预约服务状态
     */
    var simServiceEnable: Int,

    /**
     * 钥匙档位
     */
    var kl: String?,

    /*
     * 是否支持远程解锁
     */
    var supportRemoteUnlock: Boolean?,

    /**
     * 车辆助手图
     */
    var assistantPic: String? = null,

    /**
     * 背景底色
     */
    var backgroundColor: String? = null,

    /**
     * 背景图片
     */
    var backgroundPic: String? = null,

    /**
     * true 是否需要显示百公里平均油耗
     */
    var oilUseAvgFlag: Boolean? = false,

    /**
     * pin码是否需要重置参数
     */
    var pinSetState: String? = null, //区分有认证有pin码-pin码未重置，pin码已重置，无认证无pin码，pin码未重置，未认证有pin码，未认证无pin码
    /** 车辆产品类型 */
    var typeOfProduct: Int,

    var tBoxState: Int = 0, //0无连接状态 1未升级 2升级中 3升级完成

    /** 是否支持4G升降版 */
    var isSupport4GupDownPower: Boolean? = false,

    /*
    * 升降版状态：0：未开启，1:已开启
    * */
    var upDownPowerStatus: Int = 0,

    /*
   * 引擎启动次数开关 0 1 2 3
   * */
    var motoPlayType: String? = null,
    var motoPlay: Boolean? = null,

    /** 分享剩余时间 */
    var shareRemainingTime: Long,

    /** 分享结束时间 */
    var shareEndDate: Long,

    /** 用户名称 */
    var shareUserName: String?,

    /** 是否Permanent 0非 1是 */
    var hasPermanent: Int,

    /** 二维码授权信息*/
    var qrInf: String?
) : Parcelable, Serializable {
    // The property tBoxState already generates a JVM getter named getTBoxState, and this explicit
    // function would otherwise clash with it. Renaming the function's JVM name to takeTBoxState
    // resolves the clash, while Kotlin callers can still call getTBoxState(). Both return the same
    // Int.
    @JvmName("takeTBoxState") fun getTBoxState() = tBoxState



    /**
     * 车辆是否模仿
     */
    var isImitate: Boolean = true
        get() = VIRTUAL_VEHICLE == virtualFlag


    /**
     * 是否在线
     */
    var isOnline: Boolean = false
        get() = "ONLINE" == deviceState


    // Reads the fields in exactly the order writeToParcel writes them, 65 values in total.
    // Nullable Booleans come back through readValue, so a null written by writeValue stays null.
    // Ints and Longs are read with readInt and readLong because their fields are non-null. If one
    // read goes out of order, every later field is shifted.
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    // Nullable Booleans use writeValue, which writes a type tag, so null survives the round trip;
    // Strings use writeString, which also accepts null. The flags argument is not used. The order
    // here defines the Parcel layout that the Parcel constructor depends on.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(batteryLockStateSwitch)
        parcel.writeString(bindDate)
        parcel.writeString(bmsSoc)
        parcel.writeString(btMac)
        parcel.writeString(carUserId)
        parcel.writeString(chargeCycle)
        parcel.writeString(chargeState)
        parcel.writeString(colour)
        parcel.writeString(deviceState)
        parcel.writeString(energyType)
        parcel.writeString(greenContribution)
        parcel.writeString(headLockState)
        parcel.writeValue(headLockStateSwitch)
        parcel.writeString(hmiBleMac)
        parcel.writeString(hmiRidableMile)
        parcel.writeString(isCurrent)
        parcel.writeString(licensePlate)
        parcel.writeString(manufactureDate)
        parcel.writeString(motorNo)
        parcel.writeString(navigationSwitch)
        parcel.writeValue(oilInfo)
        parcel.writeValue(oilLockStateSwitch)
        parcel.writeString(powerUseAvg)
        parcel.writeString(powerUseMonth)
        parcel.writeString(powerUseToday)
        parcel.writeValue(remainOil)
        parcel.writeValue(seatLockStateSwitch)
        parcel.writeString(shareStatus)
        parcel.writeString(simExpireTime)
        parcel.writeString(simRemainingDays)
        parcel.writeString(tboxNumber)
        parcel.writeString(tboxVersion)
        parcel.writeString(totalMileage)
        parcel.writeString(type)
        parcel.writeString(typeOfVehicle)
        parcel.writeValue(userCarSwitch)
        parcel.writeValue(vcuLockState)
        parcel.writeString(vehicleId)
        parcel.writeString(vehicleName)
        parcel.writeString(vehiclePicUrl)
        parcel.writeString(vehicleType)
        parcel.writeString(vehicleTypeId)
        parcel.writeString(vin)
        parcel.writeString(virtualFlag)
        parcel.writeValue(checkVehicleFunctionSign12)
        parcel.writeString(simExpire)
        parcel.writeInt(simServiceEnable)
        parcel.writeString(kl)
        parcel.writeValue(supportRemoteUnlock)
        parcel.writeString(assistantPic)
        parcel.writeString(backgroundColor)
        parcel.writeString(backgroundPic)
        parcel.writeValue(oilUseAvgFlag)
        parcel.writeString(pinSetState)
        parcel.writeInt(typeOfProduct)
        parcel.writeInt(tBoxState)
        parcel.writeValue(isSupport4GupDownPower)
        parcel.writeInt(upDownPowerStatus)
        parcel.writeString(motoPlayType)
        parcel.writeValue(motoPlay)
        parcel.writeLong(shareRemainingTime)
        parcel.writeLong(shareEndDate)
        parcel.writeString(shareUserName)
        parcel.writeInt(hasPermanent)
        parcel.writeString(qrInf)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 打开蓝牙 + 连接 + 验证
     * 连接状态不小于 6 时视为已认证
     */
    fun isAuthKeep(): Boolean {
        // Returns true only when all three checks pass. Any exception thrown along the way is
        // printed and turned into false.
        try {
            // If BleConstant.mk is null or the key is absent, the status defaults to 0. That is
            // below 6, so the vehicle counts as not authenticated.
            val connectStatus = BleConstant.mk?.decodeInt("connect_status") ?: 0
            // BleManager is queried with the upper-cased MAC, so lower-case btMac values still
            // match a connected device. For example, with a matching connected MAC, a status of 5
            // gives false and a status of 6 or higher gives true.
            return if (BleUtils.isMatches(btMac)
                && BleManager.getInstance().isConnected(BleUtils.getUpperCase(btMac))
                && (connectStatus >= 6)
            ) {
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 打开蓝牙 + 连接
     * @param isToast 是否显示提示信息
     */
    private fun bleConnectStatus(isToast: Boolean): Boolean {
        // When Bluetooth is off, this returns false without querying the connection or the stored
        // status. Only when Bluetooth is on does the result come from isAuthKeep.
        return if (BleUtils.isBleEnabled()) {
            isAuthKeep()
        } else {
            if (isToast) Utils.getApp().getString(R.string.ble_not_open)
            false
        }
    }


    /*
     * 车身锁状态
     **/
    val lockStatus: String?
        get() = if (energyType == Vehicle.TBOX_1) {
            // This branch applies when energyType equals TBOX_1 ("1"). It inverts kl: kl "0"
            // yields "1", and any other kl, including null, yields "0". For example, kl "2" gives
            // lockStatus "0".
            if (kl != "0") "0" else "1"
        } else {
            // In every other case, including a null energyType, the raw server value is returned
            // unchanged.
            headLockState
        }


    val youthType: Int
        get() {

            // Only four-wheel vehicles (typeOfVehicle "2") get one of the named categories.
            // Electric ("2") maps to VEHICLE_ADULT (1) and fuel ("1") maps to VEHICLE_YOUTH (2).
            // Two-wheel vehicles, null fields and unknown codes fall through to 3. For example,
            // typeOfVehicle "1" with energyType "2" gives 3.
            return if (typeOfVehicle == FOUR_WHEEL && energyType == ELECTRIC_CAR) {
                Vehicle.VEHICLE_ADULT
            } else if (typeOfVehicle == FOUR_WHEEL && energyType == FUEL_CAR) {
                VEHICLE_YOUTH
            } else {
                3
            }
        }


    // Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
    // when unparcelling. Several constants share the same string value (TWO_WHEEL, FUEL_CAR,
    // VIRTUAL_VEHICLE and TBOX_1 are all "1"), so a comparison only has meaning against the field
    // it is checking.
    companion object CREATOR : Parcelable.Creator<Vehicle> {

        //二轮车
        const val TWO_WHEEL = "1"

        //四轮车
        const val FOUR_WHEEL = "2"

        //1:燃油车
        const val FUEL_CAR = "1"

        //2:电车
        const val ELECTRIC_CAR = "2"

        //虚拟车辆标志
        const val VIRTUAL_VEHICLE = "1"

        //成人车
        const val VEHICLE_ADULT = 1

        //青春版
        const val VEHICLE_YOUTH = 2

        //TBOX1.0
        const val TBOX_1 = "1"

        //TBOX2.0
        const val TBOX_2 = "2"

        /**
         * Delegates to the Parcel constructor, which expects data laid out by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Vehicle {
            return Vehicle(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which Android fills when
         * reading Parcelable arrays.
         */
        override fun newArray(size: Int): Array<Vehicle?> {
            return arrayOfNulls(size)
        }
    }
}
