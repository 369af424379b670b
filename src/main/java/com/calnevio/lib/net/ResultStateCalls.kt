@file:JvmName("ResultStateCalls")

package com.calnevio.lib.net

/**
 * parseStateWithParams in the form called on the state itself, with the success callback last.
 */
fun <T> ResultState<T>.parseStateWithParams(onSuccess: (T, Any?) -> Unit) = parseStateWithParams(this, onSuccess)
