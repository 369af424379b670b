/*
 * Rx helpers that check a BaseResp success code: valid filters the stream and runs the callbacks,
 * and unwrap then maps each passing response to its apiData.
 */
package com.bralalor.ridesync.module.home.myride

import com.calnevio.lib.net.BaseResp
import io.reactivex.Observable

fun <T> Observable<BaseResp<T>>.unwrap(
    failProcess: (resp: BaseResp<T>) -> Unit = { throw RuntimeException(it.msg) },
    beforeProcess: (resp: BaseResp<T>) -> Unit = {},
    successProcess: (resp: BaseResp<T>) -> Unit = {}
): Observable<T> {
    return compose {
        it.valid(failProcess, beforeProcess, successProcess)
            .map { resp ->
                return@map resp.apiData
            }
    }
}

fun <T> Observable<BaseResp<T>>.valid(
    failProcess: (resp: BaseResp<T>) -> Unit = { throw RuntimeException(it.msg) },
    beforeProcess: (resp: BaseResp<T>) -> Unit = {},
    successProcess: (resp: BaseResp<T>) -> Unit = {}
): Observable<BaseResp<T>> {
    return compose {
        it.filter { resp ->
            beforeProcess(resp)
            // beforeProcess has already run for every response. Only retCode "0" passes, and the
            // default failProcess throws, so a failure becomes onError instead of a silently
            // dropped item.
            return@filter if (resp.retCode == "0") {
                successProcess(resp)
                true
            } else {
                failProcess(resp)
                false
            }
        }
    }
}
