/*
 * Mutable holder of one nullable language value, null until set.
 */
package com.bralalor.ridesync.entity.req

class ChangeLanguageReq {
    var language: String? = null
}
