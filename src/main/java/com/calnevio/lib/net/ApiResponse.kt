/*
 * Turns a Retrofit outcome into one of three sealed cases: a thrown error, a successful response
 * without a usable body, or a successful body; failed HTTP responses also become ApiErrorResponse
 * with the error text.
 */
package com.calnevio.lib.net

import retrofit2.Response

sealed class ApiResponse<T> {

    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            error.printStackTrace()
            return ApiErrorResponse(error.message ?: "unknown error")
        }

        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful()) {
                val body = response.body()
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(body)
                }
            } else {
                // string() reads the error body; an absent or empty body falls back to the HTTP
                // status message.
                var msg: String? = response.errorBody()?.string()
                if (msg == null || msg.isEmpty()) {
                    msg = response.message()
                }
                ApiErrorResponse(msg ?: "unknown error")
            }
        }
    }
}
