/*
 * Turns a finished request, whether a Response, a plain value or a thrown exception, into a
 * ResultState and sets it on a MutableLiveData. JvmName exposes these functions to Java as
 * ResultStateKt. They assign value directly, so they must be called on the main thread.
 */
@file:JvmName("ResultStateKt")

package com.calnevio.lib.net

import androidx.lifecycle.MutableLiveData

import com.calnevio.lib.util.GsonUtils
import com.calnevio.lib.util.LogUtils

/**
 * On failure, the whole response is logged as JSON, and its code and message become a
 * CoreApiException.
 */
fun <T> paresResult(resultState: MutableLiveData<ResultState<T>>, result: Response<T?>, showLoading: Boolean) {
    resultState.value = when {
        result.isSuccess() -> {
            // A success may carry no data; the null goes to observers of T as it is.
            @Suppress("UNCHECKED_CAST")
            ResultState.isSuccess(result.responseData as T, showLoading, result.msg)
        }
        else -> {
            LogUtils.e(GsonUtils.toJson(result))
            ResultState.isError(
                CoreApiException(
                    result.responseCode,
                    result.responseMsg
                ), showLoading
            )
        }
    }
}
fun <T> paresAllResult(resultState: MutableLiveData<ResultState<T>>, result: T, showLoading: Boolean = false) {
    resultState.value = ResultState.isSuccess(result, showLoading)
}
fun <T> paresResultWithReqParams(
    resultState: MutableLiveData<ResultState<T>>,
    result: Response<T?>,
    showLoading: Boolean,
    reqRecord: Any?
) {
    // Unlike paresResult, the success message here comes from responseMsg rather than msg, and
    // reqRecord is carried into both the success and the error state.
    resultState.value = if (result.isSuccess()) {
        @Suppress("UNCHECKED_CAST")
        ResultState.isSuccess(result.responseData as T, showLoading, result.responseMsg, reqRecord)
    } else {
        ResultState.isError(
            CoreApiException(
                result.responseCode,
                result.responseMsg
            ), showLoading, reqRecord
        )
    }
}
fun <T> paresException(resultState: MutableLiveData<ResultState<T>>, e: Throwable, showLoading: Boolean = false) {
    resultState.value = ResultState.isError(FactoryException.handleException(e), showLoading)
}
/**
 * This always produces ErrorWithParams, even when raqParams is null.
 */
fun <T> parseException(resultState: MutableLiveData<ResultState<T>>, e: Throwable, showLoading: Boolean = false, raqParams: Any? = null) {
    resultState.value = ResultState.isError(FactoryException.handleException(e), showLoading, raqParams)
}
