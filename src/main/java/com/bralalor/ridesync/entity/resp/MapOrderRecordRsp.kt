/*
 * Pairs a count with a reassignable, nullable list of order records.
 */
package com.bralalor.ridesync.entity.resp

import java.util.ArrayList

data class MapOrderRecordRsp(
    val count: Int,
    var list: ArrayList<MapOrderRecordBean>?
)
