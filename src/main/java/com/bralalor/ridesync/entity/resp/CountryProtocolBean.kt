/*
 * Groups several protocol URLs with an area number and language; every field is nullable and
 * mutable.
 */
package com.bralalor.ridesync.entity.resp

data class CountryProtocolBean(
    var areaNo: String?,
    var cancelProtocolUrl: String?,
    var language: String?,
    var privacyProtocolUrl: String?,
    var remoteMessageProtocolUrl: String?,
    var tripartiteProtocolUrl: String?,
    var userProtocolUrl: String?
)
