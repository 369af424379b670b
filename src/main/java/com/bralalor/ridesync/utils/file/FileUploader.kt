/*
 * Wraps the track file in a ProgressRequestBody typed as GeoJSON and passes it, with the ride
 * values and the target URL, to the upload service, then enqueues the call so the outcome arrives
 * asynchronously. The callbacks object is used twice: the request body gets it, and the enqueued
 * callback reports the result through it. An HTTP success fires both onFinish variants. A non-2xx
 * status or a transport failure fires onError.
 */
package com.bralalor.ridesync.utils.file

import android.util.Log
import com.bralalor.ridesync.aws.ProgressRequestBody
import com.bralalor.ridesync.manage.ApiManager
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Uploads a recorded track file to the presigned URL the backend gave for it, with the ride's
 * figures as x-amz-meta-* headers (UploadService.upload).
 */
object FileUploader {
    private const val TAG = "FileUploader"

    fun uploadWithDynamicPath(
        endTime: String, id: String, rideMeter: String, rideSeconds: String, startTime: String,
        filePath: String, url: String, callbacks: ProgressRequestBody.UploadCallbacks
    ) {
        // The caller (TeamRidesFragment) hands over the saved track's path.
        val file = File(filePath)
        // The same callbacks object goes into the body as well as being used by the response
        // handler below.
        val body = ProgressRequestBody(file, "application/geo+json", callbacks)
        ApiManager.getInstance().fileUploadService
            .upload(endTime, id, rideMeter, rideSeconds, startTime, url, body)
            ?.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    if (response.isSuccessful) {
                        // Both the no-argument and the URL-taking onFinish run, in that order, so
                        // a listener implementing either form hears of success.
                        callbacks.onFinish()
                        callbacks.onFinish(url)
                    } else {
                        Log.e(TAG, "upload of ${file.name} failed: HTTP ${response.code()}")
                        // A server refusal reports its real HTTP status; onFailure below uses -1,
                        // so a listener can tell a failure without a response from one with a
                        // status.
                        callbacks.onError(response.code(), response.message())
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    Log.e(TAG, "upload of ${file.name} failed: ${t.message}")
                    // Throwable.message may be null; the fallback keeps onError's message
                    // non-null.
                    callbacks.onError(-1, t.message ?: "upload failed")
                }
            })
    }
}
