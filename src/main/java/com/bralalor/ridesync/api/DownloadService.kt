/*
 * Declares a Retrofit GET that fetches any absolute URL with caller-supplied headers and returns
 * the raw body.
 */
package com.bralalor.ridesync.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface DownloadService {

    @GET
    fun download(@HeaderMap header: Map<String, String>, @Url url: String): Call<ResponseBody>

}
