/*
 * Wraps the Mapbox endpoints exposed by ApiManager's mapboxApi as Observables, adding the access
 * and session tokens read from string resources so callers pass only query values. The geocoding
 * calls use one access token, while search, retrieve and category use a second one. Search and
 * retrieve also log a tracking event tagged with the current vehicle's VIN, which may be null. No
 * schedulers are applied here.
 */
package com.bralalor.ridesync.repository

import com.calnevio.lib.util.Utils
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.TrackEventConstant
import com.bralalor.ridesync.entity.resp.GeocodingResp
import com.bralalor.ridesync.entity.resp.POIInfo
import com.bralalor.ridesync.entity.resp.ReverseGeocodingResp
import com.bralalor.ridesync.entity.resp.SearchResult
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.utils.TrackEventUtils

import io.reactivex.Observable

object MapboxRepository {

    /**
     * The lnglat string is forwarded unchanged, so the caller must already have formatted the
     * coordinate pair the endpoint expects.
     */
    fun reverseGeocoding(
        lnglat: String, language: String, limit: String
    ): Observable<ReverseGeocodingResp> {
        return ApiManager.getInstance().mapboxApi.reverseGeocoding(
            lnglat,
            Utils.getApp().getString(R.string.mapbox_access_token),
            language,
            limit
        )
    }

    fun geocoding(
        keyword: String, language: String, limit: String
    ): Observable<GeocodingResp> {
        // Results are biased toward the user's position: proximity is built longitude first, so
        // longitude 13.4 and latitude 52.5 give "13.4,52.5".
        return ApiManager.getInstance().mapboxApi.geocoding(
            keyword,
            Utils.getApp().getString(R.string.mapbox_access_token),
            language,
            limit,
            "${MapBoxUtils.personLocation.longitude},${MapBoxUtils.personLocation.latitude}"
        )
    }

    fun search(
        keyword: String, language: String,  proximity: String
    ): Observable<SearchResult> {
        // Tracking event for a search request
        TrackEventUtils.getInstance().onEvent(TrackEventConstant.SEARCH_BOX_API_CODE, App.currentVehicle?.vin)
        // The session token comes from a fixed resource, and the result limit is hard-coded to the
        // string "10".
        return ApiManager.getInstance().mapboxApi.search(
            keyword, language,
            Utils.getApp().getString(R.string.mapbox_session_token),
            Utils.getApp().getString(R.string.mapbox_access_token2),
            proximity,
            "10"
        )
    }

    fun retrieve(mapbox_id: String): Observable<POIInfo> {
        // Tracking event for a POI retrieve request
        TrackEventUtils.getInstance().onEvent(TrackEventConstant.SEARCH_BOX_API_RETRIEVE_CODE, App.currentVehicle?.vin)
        // Uses the same session token and second access token as search.
        return ApiManager.getInstance().mapboxApi.retrieve(
            mapbox_id,
            Utils.getApp().getString(R.string.mapbox_session_token),
            Utils.getApp().getString(R.string.mapbox_access_token2)
        )
    }

    fun category(
        keyword: String, language: String, proximity: String
    ): Observable<GeocodingResp> {
        // Unlike search, no session token or tracking event is sent, yet the response is parsed as
        // GeocodingResp with a limit of "10".
        return ApiManager.getInstance().mapboxApi.category(
            keyword, language,
            Utils.getApp().getString(R.string.mapbox_access_token2),
            proximity,
            "10"
        )
    }

}
