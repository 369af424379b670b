/*
 * Holds a nullable list of message type strings.
 */
package com.bralalor.ridesync.entity.req

class ClearMsgReq {
    var typeList: ArrayList<String>? = null

    /**
     * The JVM name putTypeList avoids clashing with the property's generated setter.
     */
    @JvmName("putTypeList") fun setTypeList(typeList: ArrayList<String>?) { this.typeList = typeList }
}
