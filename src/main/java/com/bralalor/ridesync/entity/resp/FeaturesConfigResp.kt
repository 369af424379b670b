package com.bralalor.ridesync.entity.resp

/**
 * Which optional modules the server switches on: the rides tab and the model exhibition.
 */
class FeaturesConfigResp {
    var ridesShow: Boolean? = null
    var exhibitionShow: Boolean? = null
}
