/*
 * Mutable data class holding one specification record; every property is a nullable var, so any
 * value may be left null or changed after construction.
 */
package com.bralalor.ridesync.entity.resp

data class SpecificationRsp (
    var classificationId: Int?,
    var classificationName: String?,
    var classify: String?,
    var code: String?,
    var createTime: String?,
    var fileName: String?,
    var fileSpecification: String?,
    var id: String?,
    var language: String?,
    var languageId: Int?,
    var showPic: String?,
    var updateTime: String?,
    var vehicleType: String?,
    var vehicleTypeId: List<Any>?,
    var vin: String?
)
