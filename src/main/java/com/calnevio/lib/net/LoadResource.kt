/*
 * Wraps data with a Status and an optional message; only error() sets a message, while success()
 * and loading() leave it null.
 */
package com.calnevio.lib.net

data class LoadResource<T>(
    val status: Status,
    val data: T?,
    val message: String?
    ) {

    companion object {
        fun <T> success(data: T?): LoadResource<T> {
            return LoadResource(Status.SUCCESS, data, null)
        }

        fun <T> error(msg: String, data: T?): LoadResource<T> {
            return LoadResource(Status.ERROR, data, msg)
        }

        fun <T> loading(data: T?): LoadResource<T> {
            return LoadResource(Status.LOADING, data, null)
        }
    }
}
