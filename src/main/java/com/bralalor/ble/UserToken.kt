/*
 * A process-wide, mutable holder for a nullable token string.
 */
package com.bralalor.ble

object UserToken {
    var token: String? = null
}
