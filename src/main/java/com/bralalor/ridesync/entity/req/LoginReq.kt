package com.bralalor.ridesync.entity.req

/**
 * Desc LoginReq
 */

class LoginReq : BaseAccountReq() {
    /**
     * 密码
     */
    var password = ""

    /**
     * 第三方平台标识
     */
    var thirdpartyId = ""

    /**
     * 第三方平台类型
     */
    var thirdpartyType = ""
}
