/*
 * Holds one dictionary entry as nullable, mutable strings; as a data class it compares field by
 * field.
 */
package com.bralalor.ridesync.entity.resp

data class CommonCodeRsp(

    var code: String?,

    var codeValue: String?,

    var codeValueUrl: String?,

    var createDate: String?,

    var dictType: String?,

    var id: String?,

    var language: String?,

    var lastUpdateUser: String?,

    var updateDate: String?
)
