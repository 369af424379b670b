/*
 * Maps any Throwable into a CoreApiException with a numeric category code, and answers whether an
 * exception's code permits caching. handleException checks connectivity first, so while offline
 * every error, even an existing CoreApiException, becomes NETWORD_ERROR with the load-failure
 * string. Online, a CoreApiException passes through unchanged and other types are matched in order
 * against HTTP, unknown-host, timeout and parse failures, falling back to UNKNOWN_ERROR.
 */
package com.calnevio.lib.net

import com.calnevio.lib.R
import com.calnevio.lib.util.NetUtil
import com.calnevio.lib.util.Utils
import com.google.gson.JsonParseException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.TimeoutException
import org.json.JSONException
import retrofit2.HttpException

object FactoryException {
    // 未知错误
    const val UNKNOWN_ERROR = 500
    // 运行时错误
    const val RUNTIME_ERROR = 501
    // 网络错误
    const val HTTP_ERROR = 400
    // 异常错误
    const val LOGIN_OUT = 401
    // json解析错误
    const val JSON_ERROR = 402
    // 超时错误
    const val TIMEOUT_ERROR = 408

    // 网络问题，断网问题
    const val UNKOWNHOST_ERROR = 503

    // 网络错误
    const val NETWORD_ERROR = 504

    @JvmStatic
    fun handleException(e: Throwable): CoreApiException {
        val ex: CoreApiException
        e.printStackTrace()
        if (!NetUtil.isConnected()) {
            ex = CoreApiException(e, NETWORD_ERROR, Utils.getApp().getString(R.string.load_fail_check_net))
            return ex
        }
        if (e is CoreApiException) {
            return e
        } else if (e is HttpException) {
            ex = try {
                when (e.code()) {
                    // A 401 maps to LOGIN_OUT with empty text; any other HTTP status becomes
                    // RUNTIME_ERROR, so a 500 gives code "501" with the load-failure message.
                    401 -> CoreApiException(e, LOGIN_OUT, "")
                    else -> CoreApiException(e, RUNTIME_ERROR, Utils.getApp().getString(R.string.load_fail_check_net))
                }
            } catch (e1: IOException) {
                e1.printStackTrace()
                CoreApiException(e, RUNTIME_ERROR, "")
            } catch (e1: JSONException) {
                e1.printStackTrace()
                CoreApiException(e, JSON_ERROR, "")
            }
        } else if (e is UnknownHostException) {
            ex = CoreApiException(e, UNKOWNHOST_ERROR, "")
        } else if (e is SocketTimeoutException || e is TimeoutException || e is SocketException) {
            // Timeouts and socket failures share TIMEOUT_ERROR, so a SocketTimeoutException while
            // connected yields code "408" and empty display text.
            ex = CoreApiException(e, TIMEOUT_ERROR, "")
        } else if (e is IllegalArgumentException) {
            ex = CoreApiException(e, JSON_ERROR, "")
        } else if (e is JsonParseException) { // e is  com.google.gson.JsonParseException || 整体发序列化异常
            ex = CoreApiException(e, JSON_ERROR, "")
        } else if (e is JSONException) {
            ex = CoreApiException(e, JSON_ERROR, "")
        } else if (e is ParseException) {
            ex = CoreApiException(e, JSON_ERROR, "")
        } else {
            ex = CoreApiException(e, UNKNOWN_ERROR, "")
        }
        return ex
    }

    fun needCache(exception: CoreApiException): Boolean {
        // Compares against the string forms of the constants, matching how CoreApiException stores
        // codes; the unknown-host, timeout and no-network codes return false and every other code
        // returns true.
        return when (exception.code) {
            // 超时缓存 | 断网缓存
            UNKOWNHOST_ERROR.toString(),
            TIMEOUT_ERROR.toString(),
            NETWORD_ERROR.toString() -> false
            else -> true
        }
    }
}
