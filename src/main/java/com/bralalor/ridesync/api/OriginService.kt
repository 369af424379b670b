/*
 * Declares one Retrofit GET that loads the country area-code list, wrapped in BaseResp, as an
 * Observable.
 */
package com.bralalor.ridesync.api

import com.calnevio.lib.net.BaseResp
import com.sahooz.library.countrypicker.Country2
import io.reactivex.Observable
import retrofit2.http.GET

interface OriginService {
    @GET("fuel-user/serveruser/app/auth/user/getAreaCode")
    fun loadCountries(): Observable<BaseResp<ArrayList<Country2>>>
}
