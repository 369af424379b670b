/*
 * Extends BaseAccountReq with a password field that starts as an empty string.
 */
package com.bralalor.ridesync.entity.req

class RegisteReq : BaseAccountReq() {
    var password: String = ""
}
