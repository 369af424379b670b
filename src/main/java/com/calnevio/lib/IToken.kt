/*
 * Contract for token and user-id access, token updates and login-expiry callbacks.
 */
package com.calnevio.lib

import com.calnevio.lib.bean.TokenInfoBean

interface IToken {

    fun getToken(): String?
    fun getUserId(): String?
    fun loginExpired()
    fun loginByOther()
    fun updateToken(token: TokenInfoBean)

}
