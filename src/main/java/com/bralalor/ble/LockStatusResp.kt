/*
 * Data holder for a lock status and a timestamp, both nullable.
 */
package com.bralalor.ble

data class LockStatusResp(var lockStatus: Int?, var timestamp: Long?)
