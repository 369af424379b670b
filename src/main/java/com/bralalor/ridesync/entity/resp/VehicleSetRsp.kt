/*
 * Models one response as mutable data classes: the top-level record holds a list of
 * FunctionLanguageBo entries and one SpeedLimit block, which in turn holds a list of VoListBean
 * entries.
 */
package com.bralalor.ridesync.entity.resp

/**
 * Every property is a var, so values can change after construction; the last five are non-nullable
 * and must be given when constructing, unlike the nullable ones before them.
 */
data class VehicleSetRsp(
    var beginnerMode: Int?,
    var dataIssue: Int?,
    var expire: Int?,
    var functionLanguageBoList: List<FunctionLanguageBo>?,
    var headLight: String?,
    var language: String?,
    var lowOil: Int?,
    var lowPower: String?,
    var lowPowerRule: String?,
    var mileageUnit: String?,
    var reportLocation: Int?,
    var shakeAlarm: Int?,
    var simFreeDate: Int?,
    var temperatureUnit: String?,
    var themeId: Int?,
    var themeName: String?,
    var timeFormat: String?,
    var turnSignal: String?,
    var vehicleId: String?,
    var inductiveOpenTime: Int,
    var inductiveUnlockingSwitch: Int,
    var speedLimitSwitch: Int,
    var speedLimitVO: SpeedLimit,
    var speedLimitValue: Int
)
{
    /**
     * Nested rather than inner, so it is created without a VehicleSetRsp instance.
     */
    data class FunctionLanguageBo(
        var orderValue: Int?,
        var shortName: String?,
        var type: String?
    )


    /**
     * Both the message and the entry list may be null.
     */
    data class SpeedLimit(
        var speedLimitMsg: String?,
        var voList: List<VoListBean>?
    )

    /**
     * Only speed is non-nullable here.
     */
    data class VoListBean(
        var msg: String?,
        var speed: Int
    )
}
