/*
 * Carries one secret string as the unlock request payload.
 */
package com.calnevio.lib.bean

data class NetworkUnlockAESReq(var secret:String)
