package com.calnevio.lib.net

/**
 * State of a LoadResource: a request in flight, finished with data, or failed.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
