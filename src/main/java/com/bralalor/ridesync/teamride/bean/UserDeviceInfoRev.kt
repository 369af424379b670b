/*
 * Pairs a device id and timestamp with a nullable GPS payload.
 */
package com.bralalor.ridesync.teamride.bean

data class UserDeviceInfoRev(val iotId: String?, val time: Long?, val data: UserGPS?)
