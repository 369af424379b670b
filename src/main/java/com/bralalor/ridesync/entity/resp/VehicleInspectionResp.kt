/*
 * Holds one inspection result with advice, error text, fault code id and id, all nullable.
 */
package com.bralalor.ridesync.entity.resp

data class VehicleInspectionResp(var advise: String?,
    var errorInfo: String?,
    var faultCodeId: Int?,
    var id: String?)
