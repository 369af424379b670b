/*
 * Open base for account requests; every string field starts as an empty string.
 */
package com.bralalor.ridesync.entity.req

open class BaseAccountReq {
    companion object {
        val TYPE_PHONE = "phone"
        val TYPE_EMAIL = "email"
    }

    var idcard = ""

    var idcardType = ""

    var verifyCode = ""

    var areaCode = ""

    var areaNo = ""

    /**
     * The JVM name putVerifyCode keeps this method from clashing with the setter generated for the
     * verifyCode property.
     */
    @JvmName("putVerifyCode") fun setVerifyCode(verifyCode: String) { this.verifyCode = verifyCode }
}
