/*
 * Retrofit asks the factory once per service method. For a LiveData<ApiResponse<T>> method it
 * unwraps T and hands it to LiveDataCallAdapter, which reports T as the type the converter reads
 * the body into. adapt wraps each Call in a LiveData that enqueues the call once, on first
 * activation, and posts the wrapped response or failure.
 */
package com.calnevio.lib.net

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets a Retrofit service return LiveData<ApiResponse<T>>: the call starts when the LiveData
 * gets its first active observer and posts ApiResponse.create(response or error).
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory, such as RxJava2 for Observable return
        // types.
        if (getRawType(returnType) != LiveData::class.java) return null
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        // Any other LiveData shape throws IllegalArgumentException while Retrofit sets up the
        // method, before a request is sent.
        require(rawObservableType == ApiResponse::class.java) { "type must be ApiResponse" }
        require(observableType is ParameterizedType) { "ApiResponse must be parameterized" }
        val bodyType = getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(bodyType)
    }
}

class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<ApiResponse<R>>> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {
            private val started = AtomicBoolean(false)
            override fun onActive() {
                super.onActive()
                // compareAndSet starts the call only once, since a Call can be enqueued only once;
                // later observers or reactivations get the value already posted.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: retrofit2.Response<R>) {
                            // postValue works from any thread and delivers the value to observers
                            // on the main thread.
                            postValue(ApiResponse.create(response))
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            postValue(ApiResponse.create(throwable))
                        }
                    })
                }
            }
        }
    }
}
