/*
 * Declares Retrofit calls for Mapbox search and geocoding, each returning an RxJava Observable of
 * the parsed response. Suggest and retrieve both take a session_token, so the mapbox_id from a
 * suggestion is retrieved within the same session. Category search and forward geocoding share one
 * response type.
 */
package com.bralalor.ridesync.api

import com.bralalor.ridesync.entity.resp.GeocodingResp
import com.bralalor.ridesync.entity.resp.POIInfo
import com.bralalor.ridesync.entity.resp.ReverseGeocodingResp
import com.bralalor.ridesync.entity.resp.SearchResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MapboxApi {
    /**
     * Every parameter, including limit and proximity, is a string, so callers format numbers and
     * coordinates before the call.
     */
    @GET("search/searchbox/v1/suggest")
    fun search(
        @Query("q") keyword: String,
        @Query("language") language: String,
        @Query("session_token") session_token: String,
        @Query("access_token") access_token: String,
        @Query("proximity") proximity: String,
        @Query("limit") limit: String
    ): Observable<SearchResult>

    /**
     * The leading slash resolves this path from the host root and ignores any path on the base
     * URL, unlike the relative searchbox paths.
     */
    @GET("/geocoding/v5/mapbox.places/{keyword}.json")
    fun geocoding(
        @Path("keyword") keyword: String,
        @Query("access_token") access_token: String,
        @Query("language") language: String,
        @Query("limit") limit: String,
        @Query("proximity") latLng: String
    ): Observable<GeocodingResp>

    @GET("search/searchbox/v1/retrieve/{mapbox_id}")
    fun retrieve(
        @Path("mapbox_id") mapbox_id: String,
        @Query("session_token") session_token: String,
        @Query("access_token") access_token: String
    ): Observable<POIInfo>


    @GET("search/searchbox/v1/category/{category}")
    fun category(
        @Path("category") keyword: String,
        @Query("language") language: String,
        @Query("access_token") access_token: String,
        @Query("proximity") proximity: String,
        @Query("limit") limit: String
    ): Observable<GeocodingResp>

    /**
     * The coordinate pair goes in the same path slot that forward geocoding uses for search text,
     * so both calls share one endpoint.
     */
    @GET("/geocoding/v5/mapbox.places/{lnglat}.json")
    fun reverseGeocoding(
        @Path("lnglat") lgnlat: String, @Query("access_token") access_token: String,
        @Query("language") language: String,
        @Query("limit") limit: String
    ): Observable<ReverseGeocodingResp>

}
