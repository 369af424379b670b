/*
 * Declares a Retrofit call that sends a request body by HTTP PUT to a full URL passed in on each
 * call.
 */
package com.bralalor.ridesync.aws

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface AMSS3Service {

    @PUT
    fun upload(@Url url: String?, @Body file: RequestBody?): Call<ResponseBody?>?


}
