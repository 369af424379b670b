/*
 * Holds a QR scan result whose private setters keep Kotlin code outside this class from assigning
 * its fields.
 */
package com.bralalor.ridesync.entity.resp

class ScanQRCodeEntity {
    var qrToken: String? = null
        private set
    var resultCode: String? = null
        private set
    var resultMsg: String? = null
        private set
    var showFlag: String? = null
        private set
}
