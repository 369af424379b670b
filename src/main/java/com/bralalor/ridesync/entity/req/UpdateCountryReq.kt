/*
 * Wraps one nullable area number for a country change.
 */
package com.bralalor.ridesync.entity.req

class UpdateCountryReq(
    var areaNo: String?
)
