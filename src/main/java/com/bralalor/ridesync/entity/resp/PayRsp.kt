/*
 * Mutable holder for approve and clientSecret strings, both null until set.
 */
package com.bralalor.ridesync.entity.resp

class PayRsp {
    var approve: String ?= null
    var clientSecret: String?= null
}
