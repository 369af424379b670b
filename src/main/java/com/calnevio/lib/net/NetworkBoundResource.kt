/*
 * Joins a cached LiveData and a network call into one LiveData of LoadResource, which asLiveData
 * returns. It starts as loading and waits for the first cached value. If shouldFetch says no, the
 * cache is passed on as success; otherwise the cache is passed on as loading while createCall
 * runs, and the response picks what comes next. init calls the abstract methods, so they run
 * before any subclass property initializers.
 */
package com.calnevio.lib.net

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.calnevio.lib.util.AppExecutors
import com.calnevio.lib.util.LogUtils

/**
 * net 和 db 数据缓存
 */
abstract class NetworkBoundResource<ResultType>(var needWriteDb: Boolean) {
    // 定义一个桥梁，接收外部观察者设置的数据，内部可以改变其返回的data，而外部观察者无法修改
    private val result = MediatorLiveData<LoadResource<ResultType>>()
    /**
     * If loadFromDb returns null here, nothing else happens: the result stays loading(null) and no
     * request is made.
     */
    init {
        result.value = LoadResource.loading(null)

        val dbSource: LiveData<ResultType>? = loadFromDb()

        if (dbSource != null)
            result.addSource(dbSource) { data ->
                result.removeSource(dbSource)
                if (shouldFetch(data)) {
                    fetchFromNetwork(dbSource)
                } else {
                    // Re-adding the source delivers its current value again, now as success, and
                    // then every later change.
                    result.addSource(dbSource) { newData ->
                        setValue(LoadResource.success(newData))
                    }
                }
            }
    }

    private fun setValue(newValue: LoadResource<ResultType>) {
        // Equal states are skipped, so observers are not notified twice for the same LoadResource.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    /**
     * 网络请求入口
     */
    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()
        // 请求期间先以加载状态返回DB缓存数据
        // observe to the source again
        result.addSource(dbSource) { newData ->
            setValue(LoadResource.loading(newData))
        }

        // Both sources are dropped when the response arrives, so it is handled once and later
        // cache changes stop being reported as loading.
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            result.removeSource(dbSource)

            //noinspection ConstantConditions
            when (response) {
                // 如果网络成功
                is ApiSuccessResponse -> {
                    // 在异步线程中存网络数据到DB
                    if (needWriteDb) {
                        // saveCallResult runs on the disk thread; loadFromDb and addSource are
                        // posted back to the main thread, so the new LiveData reflects the saved
                        // data.
                        AppExecutors.diskIO.execute {
                            saveCallResult(processResponse(response))
                            AppExecutors.mainThread.execute {
                                val newLiveData = loadFromDb()
                                if (newLiveData != null) {
                                    result.addSource(newLiveData) { newData ->
                                        setValue(LoadResource.success(newData))
                                    }
                                }
                            }
                        }
                    } else {
                        // 不写DB时直接返回网络数据
                        setValue(LoadResource.success(response.body))
                    }
                }
                // 如果网络访问成功，但是返回为空
                is ApiEmptyResponse -> {
                    AppExecutors.mainThread.execute {
                        // reload from disk whatever we had
                        val newLiveData = loadFromDb()
                        if (newLiveData != null)
                            result.addSource(newLiveData) { newData ->
                                setValue(LoadResource.success(newData))
                            }
                    }
                }
                //如果网络返回数据失败，则返回错误信息和DB数据
                is ApiErrorResponse -> {
                    // Every later cache change is also reported as an error with the same message,
                    // and that message is logged each time.
                    onFetchFailed()
                    result.addSource(dbSource) { newData ->
                        LogUtils.e(response.errorMessage)
                        setValue(LoadResource.error(response.errorMessage, newData))
                    }
                }
            }
        }
    }

    protected open fun onFetchFailed() {}

    fun asLiveData(): LiveData<LoadResource<ResultType>> = result

    /**
     * The default returns the body unchanged; it runs on the disk thread just before
     * saveCallResult.
     */
    @WorkerThread
    protected open fun processResponse(response: ApiSuccessResponse<ResultType>) =
            response.body

    @WorkerThread
    protected abstract fun saveCallResult(item: ResultType)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>?

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<ResultType>>

}
