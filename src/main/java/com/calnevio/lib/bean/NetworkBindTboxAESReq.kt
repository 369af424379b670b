/*
 * Carries one secret string as the bind request payload.
 */
package com.calnevio.lib.bean

data class NetworkBindTboxAESReq(var secret: String)
