package com.bralalor.ridesync.teamride.bean

/**
 * Same shape as UserDeviceInfoRev, but the GPS payload sits under items.
 */
data class UserDeviceInfoReport(val iotId: String?, val time: Long?, val items: UserGPS?)
