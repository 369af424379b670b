/*
 * Declares two Retrofit upload calls: a PUT of a raw body to a full URL with ride metadata sent as
 * x-amz-meta headers, and a multipart POST of a single file part to a path taken from the caller.
 */
package com.bralalor.ridesync.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

interface UploadService {

    /**
     * Retrofit leaves out any header whose value is null, so each ride field can be omitted.
     */
    @PUT
    fun upload(
        @Header("x-amz-meta-endtime") endtime: String?,
        @Header(
            "x-amz-meta-id"
        ) id: String?,
        @Header("x-amz-meta-ridemeter") ridemeter: String?,
        @Header(
            "x-amz-meta-rideseconds"
        ) rideseconds: String?,
        @Header("x-amz-meta-starttime") starttime: String?,
        @Url url: String?,
        @Body file: RequestBody?
    ): Call<ResponseBody?>?

    @Multipart
    @POST("{dynamicPath}")
    fun uploadFile(@Path("dynamicPath") dynamicPath: String?,
                   @Part file: MultipartBody.Part?): Call<ResponseBody?>?
}
