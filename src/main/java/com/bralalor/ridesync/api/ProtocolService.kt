/*
 * Declares a Retrofit GET that fetches the privacy protocol for an area number; when areaNo is
 * null, Retrofit leaves the query parameter out of the request.
 */
package com.bralalor.ridesync.api

import com.calnevio.lib.net.BaseResp
import com.bralalor.ridesync.entity.resp.CountryProtocolBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ProtocolService {
    @GET("fuel-vehicle/servervehicle/app/privacy/protocol")
    fun getCountryProtocol(@Query("areaNo") areaNo: String?):Observable<BaseResp<CountryProtocolBean>>

}
