/*
 * Holds a timed OTA upgrade: device, version, time, vehicle OTA id and zone offset.
 */
package com.bralalor.ridesync.entity.req

class OtaUpTimingReq(
    var deviceId: String,
    var otaVersion: String,
    var upTime: Long,
    var vehicleOtaId: String,
    var zoneOffset: String,
)
