/*
 * Device identity value whose platform is "android" unless another is passed.
 */
package com.bralalor.ridesync.entity.req

data class DeviceId(var appVersion: String?, var deviceId: String?, val platform: String="android")
