package com.bralalor.ridesync.entity.resp

import java.io.Serializable

/**
 * Serializable, so it can be put in an Intent or Bundle. Only vehicleAlarm and systemAlarm are
 * non-null and default to false; other switches may be null. Thresholds such as lowPower and
 * tiredDriving are strings.
 */
data class AlarmSetting (
    var defenseAlarm: Boolean?, //电子围栏报警
    var eleLowPower: String?,
    var eleLowPowerAlarm: Boolean?, //低电量报警
    var electronicFenceInAlarm: Boolean?,//进入电子围栏报警
    var electronicFenceOutAlarm: Boolean?,//离开电子围栏报警
    var id: String?,//记录id
    var launchAlarm: Boolean?,//起步预警
    var launchAlarmDefault: Boolean? = false,//系统默认
    var launchAlarmEnd: String?,
    var launchAlarmStart: String?,
    var longTimeDefault: Boolean?,//车辆连续行驶时间系统默认
    var longTimeWait: String?,//车辆连续行驶时间停车警告
    var longTimeWaitAlarm: Boolean?,//车辆连续行驶时间警告开关
    var lowFireVoltageAlarm: Boolean?,//低流电压报警
    var lowPower: String?,//控制器电压低压值
    var lowPowerAlarm: Boolean?,//控制器低电压报警开关
    var lowTirePressureAlarm: Boolean?,//胎压报警
    var rollOverAlarm: Boolean?,//车辆翻滚报警
    var shakeAlarm: String?,//震动报警
    var simOffLineAlarm: Boolean?,//设备离线报警
    var tiredDriving: String?,//疲劳驾驶报警值
    var tiredDrivingDefault: Boolean?,//疲劳驾驶报警系统默认
    var tiredDrivingSwitch: Boolean?,//疲劳驾驶报警开关
    var userId: String?,//车辆所属用户id
    var vehicleAlarm: Boolean = false, //车辆参数预警
    var vehicleId: String?,
    var vehicleUseAlarm: Boolean?,//车辆超期使用报警开关
    var systemAlarm: Boolean = false //系统消息
): Serializable
