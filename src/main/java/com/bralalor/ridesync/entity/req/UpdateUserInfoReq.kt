/*
 * Holds user profile fields, all nullable except noticeEnabled, starting at 0, and gender,
 * starting at 2. Birthday is a Long; the other nullable fields are strings.
 */
package com.bralalor.ridesync.entity.req

class UpdateUserInfoReq {

    var birthday: Long? = null
    var cancelStatus: String? = null
    var email: String? = null
    var firstName: String? = null

    var lastLogin: String? = null

    var lastName: String? = null

    var nickName: String? = null

    var noticeEnabled: Int = 0

    var phone: String? = null

    var photo: String? = null

    var realName: String? = null

    var gender: Int = 2

    var userId: String? = null

}
