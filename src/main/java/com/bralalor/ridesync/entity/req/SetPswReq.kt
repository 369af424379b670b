/*
 * Extends BaseAccountReq with a password field that starts empty.
 */
package com.bralalor.ridesync.entity.req

class SetPswReq : BaseAccountReq() {
    var password: String = ""
}
