/*
 * Serializable record pairing phone and app details with one logged event.
 */
package com.bralalor.ridesync.entity

import java.io.Serializable

class BleLogBean(
    var phoneType: String?,
    var phone: String?,
    var phoneMode: String?,
    var phoneVersion: String?,
    var appVersion: String?,
    var event: String?
) :
    Serializable
