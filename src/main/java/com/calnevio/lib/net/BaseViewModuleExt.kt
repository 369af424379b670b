/*
 * Connects view-model network requests to UI callbacks through LiveData holding ResultState. The
 * request-style functions launch a coroutine, post a Loading state, run the suspend block, and
 * pass the Response or the exception to helpers that fill the LiveData. The Activity and Fragment
 * subscribe functions observe that LiveData, open or close a progress dialog according to each
 * state's showLoading flag, and send the data or the CoreApiException to callbacks. The parseState
 * variants do the same dispatch for a single state already in hand. requestRes and the inline
 * request skip LiveData entirely and deliver results directly.
 */
package com.calnevio.lib.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.base.BaseViewModel
import com.calnevio.lib.event.EventUtils
import com.calnevio.lib.util.loge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Dispatches one state without touching any dialog. showLoading is ignored here, and the
 * parameterised variants are dropped.
 */
fun <T> BaseViewModel.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit = {},
    onError: (CoreApiException) -> Unit = {},
    onLoading: (msg: String) -> Unit = {}
) {
    when (resultState) {
        is ResultState.Loading -> onLoading(resultState.loadingMessage)
        is ResultState.Success -> onSuccess(resultState.data)
        is ResultState.Error -> {
            onError(resultState.error)
            // The error event is raised after the caller's callback, so it fires even when onError
            // is left as the empty default.
            EventUtils.event(resultState.error)
        }
        is ResultState.SuccessWithParams -> {}//不实现
        is ResultState.ErrorWithParams -> {}//不实现
    }
}

/**
 * Unlike the view-model form, this one drives the activity's progress dialog. The dialog opens on
 * Loading and closes on Success or Error only when the state's showLoading is true, so a request
 * launched with showLoading false never opens or closes it.
 */
fun <T> BaseActivity.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit = {},
    onError: (CoreApiException) -> Unit = { it.toast() },
    onLoading: (msg: String) -> Unit = {}
) {
    when (resultState) {
        is ResultState.Loading -> {
            if (resultState.showLoading)
                showProgressDialog(resultState.loadingMessage)
            onLoading(resultState.loadingMessage)
        }
        is ResultState.Success -> {
            if (resultState.showLoading)
                hideLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            if (resultState.showLoading)
                hideLoading()
            onError(resultState.error)
            EventUtils.event(resultState.error)
        }
        is ResultState.SuccessWithParams -> {}//不实现
        is ResultState.ErrorWithParams -> {}//不实现
    }
}


//请结果回调统一处理，如果包含错误码返回错误提示，避免在每个接口中单独处理
//同时隐藏请求对话框另外也支持处理返回参数类型的ResultStateWithParams
fun <T> BaseActivity.subscribe(
    resultState: MutableLiveData<ResultState<T>>?,
    onLoading: (msg: String) -> Unit = {},
    onError: (CoreApiException) -> Unit = { it.toast() },
    onSuccess: ((data: T) -> Unit)? = null,
    error: ((CoreApiException) -> Unit)? = null,
    success: ((data: T) -> Unit)? = null,
    onSucess: ((data: T) -> Unit)? = null,
    onNext: ((data: T) -> Unit)? = null,
    onComplete: () -> Unit = {},
    block: (data: T) -> Unit = {}
) {
    // A null LiveData is ignored without any callback, so a property that has not been set yet can
    // be passed.
    if (null == resultState) return
    // The success and error callbacks go by several names at the call sites; the first one given
    // is used, and onComplete runs after either outcome.
    val successCallback: (T) -> Unit = { (onSuccess ?: success ?: onSucess ?: onNext ?: block)(it); onComplete() }
    // error takes precedence over onError, and onError toasts by default. For example, a call that
    // gives no error argument toasts the exception and then runs onComplete.
    val errorCallback: (CoreApiException) -> Unit = { (error ?: onError)(it); onComplete() }
    // The activity is the lifecycle owner, so callbacks run only while it is at least started, and
    // the observer is removed on destroy. LiveData also delivers any value already set when
    // observation begins.
    resultState.observe(this) {
        when (it) {
            is ResultState.Loading -> {
                if (it.showLoading)
                    showProgressDialog(it.loadingMessage)
                onLoading(it.loadingMessage)
            }
            is ResultState.Success -> {
                if (it.showLoading)
                    hideLoading()
                successCallback(it.data)
            }
            is ResultState.SuccessWithParams -> {
                if (it.showLoading)
                    hideLoading()
                successCallback(it.data)
            }
            is ResultState.Error -> {
                if (it.showLoading)
                    hideLoading()
                errorCallback(it.error)
                EventUtils.event(it.error)
            }
            is ResultState.ErrorWithParams -> {
                if (it.showLoading)
                    hideLoading()
                errorCallback(it.error)
                EventUtils.event(it.error)
            }
        }
    }
}

//请结果回调统一处理，如果包含错误码返回错误提示，避免在每个接口中单独处理
//同时隐藏请求对话框
fun <T> BaseActivity.subscribe2(
    resultState: MutableLiveData<ResultState<T>>?,
    onLoading: (msg: String) -> Unit = {},
    onError: (CoreApiException) -> Unit = { it.toast() },
    error: ((CoreApiException) -> Unit)? = null,
    failed: ((CoreApiException) -> Unit)? = null,
    success: ((data: T, msg: String?) -> Unit)? = null,
    onSuccess: (data: T, msg: String?) -> Unit = { _, _ -> }
) {
    if (null == resultState) return
    // The first non-null of error, failed and onError is used. For example, with only failed
    // given, failed runs and no toast appears. This variant has no onComplete.
    val errorCallback: (CoreApiException) -> Unit = error ?: failed ?: onError
    val successCallback: (T, String?) -> Unit = success ?: onSuccess
    resultState.observe(this) {
        when (it) {
            is ResultState.Loading -> {
                if (it.showLoading)
                    showProgressDialog(it.loadingMessage)
                onLoading(it.loadingMessage)
            }
            is ResultState.Success -> {
                if (it.showLoading)
                    hideLoading()
                // The state's msg is handed to the callback alongside the data, which makes this
                // the one subscribe that exposes it.
                successCallback(it.data, it.msg)
            }
            is ResultState.Error -> {
                if (it.showLoading)
                    hideLoading()
                errorCallback(it.error)
                EventUtils.event(it.error)
            }
            is ResultState.SuccessWithParams -> {}//不实现
            is ResultState.ErrorWithParams -> {}//不实现
        }
    }
}

//请结果回调统一处理，如果包含错误码返回错误提示，避免在每个接口中单独处理
//同时隐藏请求对话框
fun <T> BaseFragment.subscribe(
    resultState: MutableLiveData<ResultState<T>>?,
    onLoading: (msg: String) -> Unit = {},
    onError: (CoreApiException) -> Unit = { it.toast() },
    onSuccess: ((data: T) -> Unit)? = null,
    error: ((CoreApiException) -> Unit)? = null,
    success: ((data: T) -> Unit)? = null,
    onSucess: ((data: T) -> Unit)? = null,
    onNext: ((data: T) -> Unit)? = null,
    onComplete: () -> Unit = {},
    block: (data: T) -> Unit = {}
) {
    if (null == resultState) return
    val successCallback: (T) -> Unit = { (onSuccess ?: success ?: onSucess ?: onNext ?: block)(it); onComplete() }
    val errorCallback: (CoreApiException) -> Unit = { (error ?: onError)(it); onComplete() }
    // The fragment itself is the lifecycle owner. Unlike the activity version, SuccessWithParams
    // and ErrorWithParams reach no callback here, and the dialog is not hidden for them.
    resultState.observe(this) {
        when (it) {
            is ResultState.Loading -> {
                if (it.showLoading)
                    showProgressDialog(it.loadingMessage)
                onLoading(it.loadingMessage)
            }
            is ResultState.Success -> {
                if (it.showLoading)
                    hideLoading()
                successCallback(it.data)
            }
            is ResultState.Error -> {
                if (it.showLoading)
                    hideLoading()
                errorCallback(it.error)
                EventUtils.event(it.error)
            }
            is ResultState.SuccessWithParams -> {}//不实现
            is ResultState.ErrorWithParams -> {}//不实现
        }
    }
}

/**
 * Behaves like the activity form, except that onError does nothing by default, so nothing is
 * toasted unless a callback is given.
 */
fun <T> BaseFragment.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit = {},
    onError: (CoreApiException) -> Unit = {},
    onLoading: (msg: String) -> Unit = {}
) {
    when (resultState) {
        is ResultState.Loading -> {
            if (resultState.showLoading)
                showProgressDialog(resultState.loadingMessage)
            onLoading(resultState.loadingMessage)
        }
        is ResultState.Success -> {
            if (resultState.showLoading)
                hideLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            if (resultState.showLoading)
                hideLoading()
            onError(resultState.error)
            EventUtils.event(resultState.error)
        }
        is ResultState.SuccessWithParams -> {}//不实现
        is ResultState.ErrorWithParams -> {}//不实现
    }
}

fun <T> BaseViewModel.request(
    resultState: MutableLiveData<ResultState<T>>,
    showLoading: Boolean = false,
    loadingMessage: String = "",
    block: suspend () -> Response<T?>
) {
    // viewModelScope runs on the main dispatcher, so assigning value directly is allowed, and the
    // coroutine is cancelled when the view model is cleared. block runs on that same dispatcher
    // unless it switches context itself.
    viewModelScope.launch {
        runCatching {
            // Loading is posted before block is called, so observers always see Loading first.
            // With showLoading true, that is what opens the dialog.
            resultState.value = ResultState.isLoading(loadingMessage, showLoading)

            block()

        }.onSuccess {

            // The same showLoading used for Loading is handed on. subscribe closes the dialog only
            // for states whose flag is set.
            paresResult(resultState, it, showLoading)

        }.onFailure {

            // Only a non-null message is logged. The exception is converted into an error state
            // either way.
            it.message?.let { message -> loge(message) }

            //错误信息
            paresException(resultState, it, showLoading)
        }
    }
}

//需要返回请求的参数
fun <T> BaseViewModel.requestBindParams(
    resultState: MutableLiveData<ResultState<T>>,
    showLoading: Boolean = false,
    loadingMessage: String = "",
    bind: Any? = null,
    block: suspend () -> Response<T?>
) {
    // Follows the same sequence as request. The difference is that bind travels with both the
    // success and the failure result.
    viewModelScope.launch {
        runCatching {
            resultState.value = ResultState.isLoading(loadingMessage, showLoading)

            block()

        }.onSuccess {

            // bind is stored in the result state, so observers can tell which request produced
            // it.
            paresResultWithReqParams(resultState, it, showLoading, bind)

        }.onFailure {

            it.message?.let { message -> loge(message) }

            //错误信息
            parseException(resultState, it, showLoading, bind)
        }
    }
}

//对请求结果返回的类型做额外处理，如自定义CoreApiException
fun <T> parseStateWithParams(
    resultState: ResultState<T>,
    onSuccess: (T, Any?) -> Unit = { _, _ -> },
    onError: (CoreApiException, Any?) -> Unit = { _, _ -> },
    onLoading: (msg: String) -> Unit = {}
) {
    // Only the parameterised states and Loading are dispatched. Plain Success and Error fall
    // through silently, so those go through parseState instead.
    when (resultState) {
        is ResultState.Loading -> onLoading(resultState.loadingMessage)
        is ResultState.SuccessWithParams -> onSuccess(resultState.data, resultState.reqParams)
        //当请求参数为ResultStateWithParams的错误信息需要处理时，在这里实现
        is ResultState.ErrorWithParams -> {
            onError(resultState.error, resultState.reqParams)
            EventUtils.event(resultState.error)
        }
        is ResultState.Success -> {}//不实现
        is ResultState.Error -> {}//不实现
    }
}

/** In the form called on the state itself, with the success callback last. */
fun <T> ResultState<T>.parseStateWithParams(onSuccess: (T, Any?) -> Unit) = parseStateWithParams(this, onSuccess)


//不对返回的结果统一处理了，直接返回
fun <T> BaseViewModel.requestNoFilter(
    resultState: MutableLiveData<ResultState<T>>,
    showLoading: Boolean = false,
    loadingMessage: String = "",
    block: suspend () -> T
) = viewModelScope.launch {
    // block returns T itself rather than a Response, so no response code is read here. The value
    // goes to paresAllResult as is. The launched Job is returned, so a caller can cancel it.
    runCatching {
        resultState.value = ResultState.isLoading(loadingMessage, showLoading)
        block()
    }.onSuccess {
        paresAllResult(resultState, it, showLoading)
    }.onFailure {
        it.message?.let { message -> loge(message) }
        //错误信息
        paresException(resultState, it, showLoading)
    }
}

//如果异常信息需要单独处理
suspend fun <T> executeResponse(
    resultState: MutableLiveData<ResultState<T>>,
    block: suspend () -> Response<T?>
) {
    // coroutineScope suspends the caller until block finishes. No Loading state is posted and
    // showLoading is false, so no dialog is driven. Any failure is caught by runCatching rather
    // than rethrown to the caller.
    coroutineScope {
        runCatching {
            block()
        }.onSuccess {
            paresResult(resultState, it, false)
        }.onFailure {
            it.message?.let { message -> loge(message) }
            // No showLoading flag is passed here, unlike the other request functions.
            paresException(resultState, it)
        }
    }
}

//使用协程直接请求。
fun <T : Any> requestRes(
    block: suspend () -> Response<T?>, //请求体必须要传
    success: (T?) -> Unit,//成功回调必须要传
    error: (CoreApiException) -> Unit = {}//失败回调不传
) {
    // A new scope with its own Job on Main is created for each call. Nothing here keeps or cancels
    // it, so it runs until block finishes regardless of any screen.
    CoroutineScope(Job() + Dispatchers.Main)
        .launch {
            kotlin.runCatching {
                // block runs on IO. When withContext returns, the callbacks below resume on Main.
                withContext(Dispatchers.IO) {
                    block()
                }
            }
                .onSuccess {
                    // A Response that arrives but is not successful becomes a CoreApiException
                    // built from its code and message. This way, server-side failures and thrown
                    // exceptions reach the same error callback.
                    if (it.isSuccess()) {
                        success(it.responseData)
                    } else {
                        error(CoreApiException(it.responseCode, it.responseMsg))
                    }
                }
                .onFailure {
                    // Exceptions thrown by block are mapped to a CoreApiException by
                    // FactoryException.handleException before reaching error.
                    error(FactoryException.handleException(it))
                }
        }
}


/**
 * Synchronous form: runBlocking blocks the calling thread until block completes on IO, and then
 * the resulting state is returned.
 */
inline fun <reified T> request(
    crossinline block: suspend () -> Response<T?>
): ResultState<T>? {
    var resultState: ResultState<T>? = null
    runBlocking {
        // join makes runBlocking wait for this child, so resultState has been assigned by one of
        // the two branches before it is returned.
        launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    block()
                }
            }.onSuccess {
                resultState = if (it.isSuccess()) {
                    ResultState.isSuccess(it.responseData as T)
                } else {
                    ResultState.isError(CoreApiException(it.responseCode, it.responseMsg))
                }
            }.onFailure {
                resultState = ResultState.isError(FactoryException.handleException(it))
            }
        }.join()
    }
    return resultState
}
