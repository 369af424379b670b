/*
 * Fetches the country list from originUrlService, doing the request on the IO scheduler and
 * delivering the result on the Android main thread so subscribers can update UI directly.
 */
package com.bralalor.ridesync.repository

import com.calnevio.lib.net.BaseResp
import com.bralalor.ridesync.manage.ApiManager
import com.sahooz.library.countrypicker.Country2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

object OriginRepository {

    fun loadCountries(): Observable<BaseResp<ArrayList<Country2>>> {
        return ApiManager.getInstance().originUrlService.loadCountries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
