package com.bralalor.ridesync.entity.resp

/**
 * A saved (collected) navigation address of the user, as listed by getCollectAddress.
 */
class CollectLocationResp {
    var id: String? = null
    var name: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
