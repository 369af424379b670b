@file:JvmName("ResultStateKt")

package com.calnevio.lib.net

import androidx.lifecycle.MutableLiveData

import com.calnevio.lib.util.GsonUtils
import com.calnevio.lib.util.LogUtils

fun <T> MutableLiveData<ResultState<T>>.paresResult(result: Response<T>, showLoading: Boolean) {
    value = when {
        result.isSuccess() -> {
            ResultState.isSuccess(result.responseData, showLoading, result.msg)
        }
        else -> {
            // Failed responses are logged as JSON before they become a CoreApiException.
            LogUtils.e(GsonUtils.toJson(result).toString())
            ResultState.isError(
                CoreApiException(
                    result.responseCode,
                    result.responseMsg
                ), showLoading
            )
        }
    }
}
/**
 * Wraps the value as success without any checks.
 */
fun <T> MutableLiveData<ResultState<T>>.paresAllResult(result: T, showLoading: Boolean = false) {
    value = ResultState.isSuccess(result, showLoading)
}
fun <T> MutableLiveData<ResultState<T>>.paresResultWithReqParams(
    result: Response<T>,
    showLoading: Boolean,
    reqRecord: Any?
) {
    value = if (result.isSuccess()) {
        ResultState.isSuccess(result.responseData, showLoading, result.responseMsg, reqRecord)
    } else {
        ResultState.isError(
            CoreApiException(
                result.responseCode,
                result.responseMsg
            ), showLoading, reqRecord
        )
    }
}
/**
 * Always yields Error, never ErrorWithParams.
 */
fun <T> MutableLiveData<ResultState<T>>.paresException(e: Throwable, showLoading: Boolean = false) {
    value = ResultState.isError(FactoryException.handleException(e), showLoading)
}
/**
 * Always yields ErrorWithParams, even when raqParams is null.
 */
fun <T> MutableLiveData<ResultState<T>>.parseException(e: Throwable, showLoading: Boolean = false, raqParams: Any? = null) {
    value = ResultState.isError(FactoryException.handleException(e), showLoading, raqParams)
}
