/*
 * Carries a string error code and optional display text for toast(); the Int constructor stores
 * codes as text, so 408 becomes "408", and toast() returns without showing anything when
 * displayMessage is null.
 */
package com.calnevio.lib.net

import com.calnevio.lib.util.toast

/**
 * @description:用户最终异常
 */
class CoreApiException : Throwable {
    var code: String = ""
    var displayMessage: String? = null

    constructor(e: Throwable?) : super(e) {
        code = ""
    }

    constructor(code: String, showMsg: String?) {
        this.code = code
        displayMessage = showMsg
    }

    constructor(cause: Throwable?, code: Int, showMsg: String?) : super(showMsg, cause) {
        this.code = ""
        this.code = code.toString() + ""
        displayMessage = showMsg
    }

    fun toast() {
        if (displayMessage == null) return
        toast(displayMessage!!)
    }
}
