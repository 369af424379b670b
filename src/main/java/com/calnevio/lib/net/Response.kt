/*
 * Response whose responseData is the inherited data field.
 */
package com.calnevio.lib.net

class Response <out T> : BaseResponse<@UnsafeVariance T?>(){

    override val responseData: T?
        get() = data
}
