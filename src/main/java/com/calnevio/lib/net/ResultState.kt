/*
 * Sealed set of request states: success, loading and error, where success and error each have a
 * variant that also carries request parameters. Loading and both error cases are
 * ResultState<Nothing>, so covariance lets them stand in for any ResultState<T>.
 */
package com.calnevio.lib.net

sealed class ResultState<out T>{
    companion object{
        fun <T> isSuccess(data : T,showLoading: Boolean = false, msg : String? ="") : ResultState<T>{
            return Success(data,showLoading,msg)
        }
        /**
         * reqRecord has no default, so callers get SuccessWithParams only by passing it; leaving
         * it out selects the plain Success overload.
         */
        fun <T> isSuccess(data : T,showLoading: Boolean = false,msg: String? = "",reqRecord:Any?) : ResultState<T>{
            return SuccessWithParams(data,showLoading,msg,reqRecord)
        }
        fun <T> isLoading(loadingMessage : String, showLoading: Boolean = false) : ResultState<T>{
            return Loading(loadingMessage,showLoading)
        }
        fun <T> isError(error: CoreApiException, showLoading: Boolean = false, reqRecord:Any?): ResultState<T> {
            return ErrorWithParams(error,showLoading,reqRecord)
        }
        fun <T> isError(error: CoreApiException, showLoading: Boolean = false): ResultState<T> {
            return Error(error,showLoading)
        }
    }
    /**
     * showLoading and msg are var, so a state can still be changed after it has been posted.
     */
    data class Success<out T>(val data: T, var showLoading: Boolean = false, var msg :String? = "") : ResultState<T>()
    data class SuccessWithParams<out T>(val data: T, var showLoading: Boolean = false, var msg :String? = "",val reqParams:Any?) : ResultState<T>()
    data class Loading(val loadingMessage: String, var showLoading: Boolean = false) : ResultState<Nothing>()
    data class Error(val error: CoreApiException, var showLoading: Boolean = false) : ResultState<Nothing>()
    data class ErrorWithParams(val error: CoreApiException, var showLoading: Boolean = false,val reqParams:Any?) : ResultState<Nothing>()
}
