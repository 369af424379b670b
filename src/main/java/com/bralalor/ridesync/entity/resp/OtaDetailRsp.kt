/*
 * Mutable holder whose strings start null, except two that start empty, and whose two integer
 * flags start at 0.
 */
package com.bralalor.ridesync.entity.resp

class OtaDetailRsp {
    var id: String? = null

    //版本链接
    var notesUrl: String? = null



    var orderButtonEnabled = 0


    var otaStatus : Int ?= null
    var orderDate : String ?= null

    var timeToDie : String ?= null

    var releaseTime: String ?= null
    var versionDescUrl: String ?= null
    var versionNum: String ?= null
    var scheduleButtonEnabled = 0

    var errorMsg : String ?= ""
    var orderStatus: String? = null

    /**
     * Unlike errorMsg, this is non-null, so readers need no null check.
     */
    var orderTimestamp : String = ""
}
