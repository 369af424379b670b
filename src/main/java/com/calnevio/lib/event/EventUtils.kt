/*
 * Offers one entry point, event, that receives a CoreApiException.
 */
package com.calnevio.lib.event

import com.calnevio.lib.net.CoreApiException

object EventUtils {
    fun event(exception: CoreApiException) {
    }
}
