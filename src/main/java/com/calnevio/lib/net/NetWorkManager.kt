/*
 * A single instance keeps one Retrofit per base URL in each of two maps, so repeated create calls
 * reuse it. App services share appClient, whose interceptor adds headers to every request and
 * checks every response. createAWS services share awsClient, which has no interceptor and longer
 * read and write timeouts. Both clients are lazy, so neither is built until its first service is
 * created.
 */
package com.calnevio.lib.net

import com.calnevio.lib.IToken
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.UserAgentUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services: Gson bodies, RxJava2 Observables, LiveData<ApiResponse<T>> and
 * suspend functions. App services carry the login token (from the registered IToken), the app
 * language and the user agent; a 401 reply reports the login as expired. createAWS builds
 * services for presigned storage URLs, which take no app headers.
 */
class NetWorkManager private constructor() {

    companion object {
        const val HEADER_TOKEN = "token"
        const val HEADER_LANGUAGE = "Accept-Language"
        const val HEADER_USER_AGENT = "User-Agent"
        private const val TIMEOUT_SECONDS = 30L

        private val sInstance by lazy { NetWorkManager() }

        @JvmStatic
        fun getInstance(): NetWorkManager = sInstance
    }

    /**
     * The interceptor reads this on every request, so a token source registered later still
     * applies to services already created.
     */
    private var iToken: IToken? = null
    /**
     * Keyed by base URL and kept apart from awsRetrofits, so one URL can have a Retrofit on each
     * client.
     */
    private val retrofits = ConcurrentHashMap<String, Retrofit>()
    private val awsRetrofits = ConcurrentHashMap<String, Retrofit>()

    /** Registers the token source (the app's user manager). */
    fun setToken(token: IToken?) {
        iToken = token
    }

    private val appHeaders = Interceptor { chain ->
        val builder = chain.request().newBuilder()
        // A missing or empty token sends no token header rather than an empty one.
        iToken?.getToken()?.takeIf { it.isNotEmpty() }?.let { builder.header(HEADER_TOKEN, it) }
        builder.header(HEADER_LANGUAGE, LanguageUtils.getCurrentAppLocale().toLanguageTag())
        // If the user agent lookup fails, the error is printed and the request goes on without
        // that header.
        try {
            builder.header(HEADER_USER_AGENT, UserAgentUtil.getUserAgent(Utils.getApp()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val response = chain.proceed(builder.build())
        // The 401 response is still returned to the caller after loginExpired has been reported.
        if (response.code == 401) {
            iToken?.loginExpired()
        }
        response
    }

    private val appClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(appHeaders)
            .build()
    }

    private val awsClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS * 2, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS * 2, TimeUnit.SECONDS)
            .build()
    }

    private fun build(baseUrl: String, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    fun <T> create(baseUrl: String, service: Class<T>): T =
        retrofits.getOrPut(baseUrl) { build(baseUrl, appClient) }.create(service)

    fun <T> createAWS(baseUrl: String, service: Class<T>): T =
        awsRetrofits.getOrPut(baseUrl) { build(baseUrl, awsClient) }.create(service)
}
