/*
 * Mutable data value for a named address with nullable latitude and longitude.
 */
package com.bralalor.ridesync.entity.req

data class AddCollectAddressReq(
    var name: String?,
    var address: String?,
    var latitude: Double?,
    var longitude: Double?,
)
