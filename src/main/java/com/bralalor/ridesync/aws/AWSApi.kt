package com.bralalor.ridesync.aws

import android.content.Context
import com.bralalor.ridesync.manage.ApiManager
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.UUID

/**
 * Uploads a local file to the storage: asks the backend for a signed URL for the file's key
 * (sys/oss/s3/SignedUrl), PUTs the file there and reports the stored file's URL.
 */
object AWSApi {
    const val ERROR_NO_FILE = -1
    const val ERROR_NO_URL = -2
    const val ERROR_UPLOAD = -3

    /**
     * @param key the storage key; null makes one from a random id and the file's extension
     * @param isImage true for a picture shown by the app (the reply's urlImage is reported),
     * false for other files (the signed URL without its query is reported)
     */
    fun uploadFileToAWS(context: Context, localPath: String, key: String?, isImage: Boolean, callbacks: ProgressRequestBody.UploadCallbacks?) {
        val file = File(localPath)
        if (!file.isFile) {
            callbacks?.onError(ERROR_NO_FILE, "no such file: $localPath")
            return
        }
        val fileName = key ?: "image/${UUID.randomUUID()}.${file.extension.ifEmpty { "jpg" }}"
        ApiManager.getInstance().userService.loadTargetUrl(fileName)
            .subscribeOn(Schedulers.io())
            .subscribe({ resp ->
                val target = resp.apiData
                val signedUrl = target?.signedUrl
                if (resp.retCode != "0" || signedUrl.isNullOrEmpty()) {
                    callbacks?.onError(ERROR_NO_URL, resp.msg ?: "no upload url")
                    return@subscribe
                }
                val type = if (isImage) "image/${file.extension.ifEmpty { "jpeg" }}" else "text/plain"
                ApiManager.getInstance().getAMSS3Service().upload(signedUrl, ProgressRequestBody(file, type, callbacks))
                    ?.enqueue(object : Callback<ResponseBody?> {
                        override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                            if (response.isSuccessful) {
                                callbacks?.onFinish((if (isImage) target.urlImage else null) ?: signedUrl.substringBefore('?'))
                            } else {
                                callbacks?.onError(response.code(), response.message())
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                            callbacks?.onError(ERROR_UPLOAD, t.message ?: "upload failed")
                        }
                    })
            }, {
                callbacks?.onError(ERROR_NO_URL, it.message ?: "no upload url")
            })
    }
}
