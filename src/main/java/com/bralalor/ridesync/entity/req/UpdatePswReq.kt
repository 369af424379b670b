package com.bralalor.ridesync.entity.req

class UpdatePswReq {

    /**
     * The accessors only store and return the value. Both passwords start empty.
     */
    var newPassword: String = ""
        get() {
            return field
        }
        set(value: String) {
            field = value
        }

    var oldPassword: String = ""
        get() {
            return field
        }
        set(value: String) {
            field = value
        }
}
