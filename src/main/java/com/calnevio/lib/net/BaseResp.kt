/*
 * Gson model of a response envelope, mapping JSON code to retCode and data to apiData.
 */
package com.calnevio.lib.net

import com.google.gson.annotations.SerializedName

class BaseResp<T> {
    var success: Boolean? = null
    var msg: String? = null

    @SerializedName("code")
    var retCode: String? = null
    @SerializedName("data")
    var apiData: T? = null

}
