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

    // Java-style setters, as the screens call them (the JVM names differ from the properties').
    @JvmName("putNewPassword") fun setNewPassword(v: String) { newPassword = v }
    @JvmName("putOldPassword") fun setOldPassword(v: String) { oldPassword = v }
}
