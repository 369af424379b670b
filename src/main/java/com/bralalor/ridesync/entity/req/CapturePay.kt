/*
 * Mutable pair of payer ID and token, both starting as empty strings.
 */
package com.bralalor.ridesync.entity.req

/**
Desc：CapturePay
 */

class CapturePay {
    var payerID = ""
    var token = ""
}
