package com.bralalor.ridesync.entity.req

/**
Desc：CancelUserPswReq
 */

class CancelUserPswReq {
    /**
     * 密码
     */
    var password = ""
}
