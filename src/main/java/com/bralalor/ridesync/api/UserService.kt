/*
 * Declares, as a Retrofit interface, the HTTP endpoints the app calls for accounts and
 * verification codes, country and privacy data, ride tracks, waypoints and favorites, ratings,
 * team rides, file storage and feature flags. Each method maps to exactly one request, and the
 * interface holds no state. The return type decides how a caller consumes the result: LiveData of
 * ApiResponse, an RxJava Observable of BaseResp, or a suspend function returning Response. Several
 * paths are reachable through more than one method, and loadTrack is overloaded: one version takes
 * the paged list-group query strings, the other a nullable Long cursor for map data.
 */
package com.bralalor.ridesync.api

import androidx.lifecycle.LiveData

import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.Response
import com.bralalor.ridesync.aws.AWSTarget
import com.bralalor.ridesync.entity.LoginCountry
import com.bralalor.ridesync.entity.UploadGeoJsonUrlRsp
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.CancelUserPswReq
import com.bralalor.ridesync.entity.req.CaptchaReq
import com.bralalor.ridesync.entity.req.ChangeLanguageReq
import com.bralalor.ridesync.entity.req.DeviceId
import com.bralalor.ridesync.entity.req.LoginReq
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.entity.req.SetPswReq
import com.bralalor.ridesync.entity.req.TrackReq
import com.bralalor.ridesync.entity.req.UpdateCountryReq
import com.bralalor.ridesync.entity.req.UpdatePswReq
import com.bralalor.ridesync.entity.req.UpdateUserInfoReq
import com.bralalor.ridesync.entity.resp.AlarmSetting
import com.bralalor.ridesync.entity.resp.CaptchaRsp
import com.bralalor.ridesync.entity.resp.CommonCodeRsp
import com.bralalor.ridesync.entity.resp.CountryProtocolBean
import com.bralalor.ridesync.entity.resp.FeaturesConfigResp
import com.bralalor.ridesync.entity.resp.HistoryTravelResp
import com.bralalor.ridesync.entity.resp.MigrateProgress
import com.bralalor.ridesync.entity.resp.NewLoginBody
import com.bralalor.ridesync.entity.resp.PopWindowReq
import com.bralalor.ridesync.entity.resp.RatingContent
import com.bralalor.ridesync.entity.resp.ScanQRCodeEntity
import com.bralalor.ridesync.teamride.bean.AWSTempToken
import com.bralalor.ridesync.teamride.bean.AddOrRemoveFavoriteReq
import com.bralalor.ridesync.teamride.bean.CreateTeamReq
import com.bralalor.ridesync.teamride.bean.EditTeamSettingsReq
import com.bralalor.ridesync.teamride.bean.FileUploadReq
import com.bralalor.ridesync.teamride.bean.HideOrShowRecord
import com.bralalor.ridesync.teamride.bean.JoinTeamReq
import com.bralalor.ridesync.teamride.bean.MapSettings
import com.bralalor.ridesync.teamride.bean.MyTeamInfo
import com.bralalor.ridesync.teamride.bean.MyVehicleLocation
import com.bralalor.ridesync.teamride.bean.PointInMap
import com.bralalor.ridesync.teamride.bean.QuitTeamReq
import com.bralalor.ridesync.teamride.bean.Record
import com.bralalor.ridesync.teamride.bean.RecordGroup
import com.bralalor.ridesync.teamride.bean.RecordOverview
import com.bralalor.ridesync.teamride.bean.RideFreeExpireBean
import com.bralalor.ridesync.teamride.bean.SaveTrackReq
import com.bralalor.ridesync.teamride.bean.SaveWayPointReq
import com.bralalor.ridesync.teamride.bean.TBoxTrack
import com.bralalor.ridesync.teamride.bean.TeamInfo
import com.bralalor.ridesync.teamride.bean.TeamMateOverview
import com.bralalor.ridesync.teamride.bean.TeamRideTracks
import com.bralalor.ridesync.teamride.bean.TeamSettings
import com.bralalor.ridesync.teamride.bean.TrackDetail
import com.bralalor.ridesync.teamride.bean.TrackDownloadBean
import com.bralalor.ridesync.teamride.bean.TrackGroup
import com.sahooz.library.countrypicker.Country2

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit.create builds an instance of this interface at runtime, and all paths here are
 * relative, so they resolve against that Retrofit instance's base URL. The Observable and LiveData
 * return types only work if matching call adapters are registered on that instance, while suspend
 * methods rely on Retrofit's own coroutine support.
 */
interface UserService {

    /**
     * Unlike sendSmsCode, this posts a CaptchaReq rather than a BaseAccountReq, and it goes to the
     * send_code_v2 path.
     */
    @POST("fuel-user/serveruser/common/code/send_code_v2")
    fun captchaVerify(@Body req: CaptchaReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * The LiveData here carries LoginResp directly rather than a BaseResp wrapper; setPsw,
     * getUserInfo and updateUserInfo share this shape.
     */
    @POST("fuel-user/serveruser/app/auth/user/register")
    fun registe(@Body req: RegisteReq): LiveData<ApiResponse<LoginResp>>

    /**
     * Go by the path, not the name. This is a suspend POST of LoginReq to the app/migrate old-user
     * check. isNeedDataMigration uses the api/migrate variant of that path, as a GET with a
     * machineCode query.
     */
    @POST("fuel-user/serveruser/app/migrate/oldUserCheck")
    suspend fun login(@Body req: LoginReq): Response<LoginBean>

    /**
     * The method has no body parameter, so the POST carries no caller-supplied content, and the
     * CaptchaRsp arrives inside a BaseResp on an Observable.
     */
    @POST("fuel-user/serveruser/common/code/generate")
    fun captcha(): Observable<BaseResp<CaptchaRsp>>

    /**
     * Posts the ChangeLanguageReq body as an Observable call, so nothing is sent until a
     * subscriber attaches.
     */
    @POST("fuel-user/serveruser/app/auth/user/change_language")
    fun changeLanguage(@Body req: ChangeLanguageReq): Observable<BaseResp<Any>>

    /**
     * The same path and body as sendCode; the two differ only in how the caller receives the
     * result.
     */
    @POST("fuel-user/serveruser/common/code/send_code")
    fun sendSmsCode(@Body req: BaseAccountReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * The suspend counterpart of sendSmsCode. It must be called from a coroutine, and it yields
     * Response<Any> instead of a LiveData.
     */
    @POST("fuel-user/serveruser/common/code/send_code")
    suspend fun sendCode(@Body req: BaseAccountReq): Response<Any>

    /**
     * This path has no common segment, unlike the other send_code paths, even though the body type
     * is the same BaseAccountReq.
     */
    @POST("fuel-user/serveruser/code/send_code_v3")
    fun sendSmsCode2(@Body req: BaseAccountReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * Registers the DeviceId with a POST. clearDeviceId sends the same body type by PUT to a
     * different path.
     */
    @POST("fuel-user/serveruser/app/auth/user/user_device_id")
    fun setDeviceId(@Body req: DeviceId): Observable< BaseResp<Any>>

    /**
     * POST with no body. It yields the same MigrateProgress type as migrateProgress, so the start
     * response and later progress checks can be read the same way.
     */
    @POST("fuel-user/serveruser/app/migrate/userDataMigrate")
    fun startMigrate() : Observable<BaseResp<MigrateProgress>>

    /**
     * A plain GET with no parameters; each subscription to the returned Observable issues a fresh
     * request.
     */
    @GET("fuel-user/serveruser/app/migrate/migrateProgress")
    fun migrateProgress():Observable<BaseResp<MigrateProgress>>

    /**
     * Uses PUT, not POST, and needs a DeviceId body of the same type that setDeviceId takes.
     */
    @PUT("fuel-user/serveruser/app/auth/user/clear_user_push_device")
    fun clearDeviceId(@Body req: DeviceId): Observable< BaseResp<Any>>

    /**
     * Sends the account details as a BaseAccountReq to bind_idcard, using the same body type as
     * the code-sending calls.
     */
    @POST("fuel-user/serveruser/app/auth/user/bind_idcard")
    fun bindIdcard(@Body req: BaseAccountReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * Returns LoginResp rather than BaseResp<Any>, unlike updatePsw, so the caller gets login data
     * back from setting a password.
     */
    @POST("fuel-user/serveruser/app/auth/user/set_password")
    fun setPsw(@Body req: SetPswReq): LiveData<ApiResponse<LoginResp>>

    /**
     * Posts an UpdatePswReq and gets only a BaseResp<Any>, so success or failure is all the caller
     * learns.
     */
    @POST("fuel-user/serveruser/app/auth/user/update_password")
    fun updatePsw(@Body req: UpdatePswReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * A PUT with no body. The variants below send a password request, an account-and-code request,
     * or nothing to the del sub-path.
     */
    @PUT("fuel-user/serveruser/app/auth/user/cancelUser")
    fun cancelUser(): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * Takes a CancelUserPswReq body, sent by PUT to the password/V2 sub-path.
     */
    @PUT("fuel-user/serveruser/app/auth/user/cancelUser/password/V2")
    fun cancelUserPsw(@Body req: CancelUserPswReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * Reuses BaseAccountReq as the body, the same type used to request verification codes, and
     * sends it to the code/V2 sub-path.
     */
    @PUT("fuel-user/serveruser/app/auth/user/cancelUser/code/V2")
    fun cancelUser2(@Body req: BaseAccountReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * A PUT with no body to the del sub-path of cancelUser.
     */
    @PUT("fuel-user/serveruser/app/auth/user/cancelUser/del")
    fun cancelUserDel(): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * The Kotlin parameter is deviceId, but the query key on the wire is machineCode. Renaming the
     * parameter does not change the request; changing the annotation value does.
     */
    @GET("fuel-user/serveruser/app/auth/user/getMqttUserInfo")
    fun loadMQTTUserAccount(@Query("machineCode") deviceId: String): Observable<BaseResp<String>>

    /**
     * Also sends deviceId under the machineCode key and returns a String payload inside BaseResp.
     */
    @GET("fuel-user/serveruser/api/migrate/oldUserCheck")
    fun isNeedDataMigration(@Query("machineCode") deviceId: String): Observable<BaseResp<String>>

    /**
     * Shares the user_info path with loadCurrentUserCountry, which reads the same GET as
     * BaseResp<LoginBean> on an Observable.
     */
    @GET("fuel-user/serveruser/app/auth/user/user_info")
    fun getUserInfo(): LiveData<ApiResponse<LoginResp>>

    /**
     * Posts the same BaseAccountReq type used to request a code, this time to check_code.
     */
    @POST("fuel-user/serveruser/common/code/check_code")
    fun checkCode(@Body req: BaseAccountReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * Like setPsw, this returns LoginResp directly, so the updated user data comes back in the
     * response.
     */
    @POST("fuel-user/serveruser/app/auth/user/update_info")
    fun updateUserInfo(@Body req: UpdateUserInfoReq): LiveData<ApiResponse<LoginResp>>

    /**
     * position is a non-null Int, so the query is always sent, for example position=0.
     */
    @GET("fuel-user/serveruser/app/popwindow")
    fun getPopwindow(@Query("position") position: Int): LiveData<ApiResponse<BaseResp<PopWindowReq>>>

    /**
     * This GET path and its areaNo query are also used by getCountryProtocol, which returns an
     * Observable instead of a LiveData.
     */
    @GET("fuel-vehicle/servervehicle/app/privacy/protocol")
    fun getProtocol(@Query("areaNo") areaNo:String): LiveData<ApiResponse<BaseResp<CountryProtocolBean>>>


    /**
     * Identical request to getProtocol; only the consumption style differs.
     */
    @GET("fuel-vehicle/servervehicle/app/privacy/protocol")
    fun getCountryProtocol(@Query("areaNo") areaNo: String): Observable<BaseResp<CountryProtocolBean>>


    /**
     * The id is substituted into {id} and URL-encoded by Retrofit by default. The PUT has no body.
     */
    @PUT("fuel-user/serveruser/app/popwindow/{id}")
    suspend fun putPopwindowCount(@Path("id") id: String): Response<Any>

    // 扫码结果，请求地址由二维码内容决定
    @GET
    fun getScanQrCode(@Url path: String): LiveData<ApiResponse<BaseResp<ScanQRCodeEntity>>>

    /**
     * Reads getAreaCode into Country2 items, a different endpoint and element type from
     * loadCountries.
     */
    @GET("fuel-user/serveruser/app/auth/user/getAreaCode")
    fun loadCountry(): Observable<BaseResp<ArrayList<Country2>>>

    /**
     * Reads getLoginArea into LoginCountry items.
     */
    @GET("fuel-user/serveruser/app/auth/user/getLoginArea")
    fun loadCountries(): Observable<BaseResp<ArrayList<LoginCountry>>>

    /**
     * updateCountry posts the same UpdateCountryReq to the same path through LiveData.
     */
    @POST("fuel-user/serveruser/app/auth/user/updateUserAreaNo")
    fun submitCurrentUserCountry(@Body req: UpdateCountryReq): Observable<BaseResp<Any>>

    /**
     * The same user_info GET as getUserInfo, parsed as BaseResp<LoginBean> on an Observable.
     */
    @GET("fuel-user/serveruser/app/auth/user/user_info")
    fun loadCurrentUserCountry(): Observable<BaseResp<LoginBean>>

    /**
     * The LiveData twin of submitCurrentUserCountry; pick it when the caller observes a LiveData.
     */
    @POST("fuel-user/serveruser/app/auth/user/updateUserAreaNo")
    fun updateCountry(@Body req: UpdateCountryReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * Posts a TrackReq to dbpoint/send and ignores the typed payload, since it comes back as
     * BaseResp<Any>.
     */
    @POST("fuel-user/serveruser/app/dbpoint/send")
    fun trackEvent(@Body req: TrackReq): Observable<BaseResp<Any>>

    /**
     * This is the same storage/token GET as getFileDownloadTeamToken, but consumed as an
     * Observable of BaseResp instead of a suspend Response.
     */
    @GET("fuel-rides/serverrides/rides/storage/token")
    fun loadAWSTempToken(): Observable<BaseResp<AWSTempToken>>

    /**
     * fileName is URL-encoded into the query by Retrofit, so callers pass the raw name.
     */
    @GET("fuel-user/serveruser/sys/oss/s3/SignedUrl")
    fun loadTargetUrl(@Query("fileName") fileName: String): Observable<BaseResp<AWSTarget>>

    // AWS接口服务 获取历史轨迹列表
    @GET("fuel-rides/serverrides/rides/track/list-group")
    suspend fun loadTrack(
        @Query("startTime") startTime: String?="",
        @Query("cursor") cursor: String?="",
        @Query("endTime") endTime: String?="",
        @Query("limit") limit: String?="",
        @Query("unit") unit: String?="",
        @Query("yearMonth") yearMonth: String?="",
        @Query("Zone-Offset") offSet:String?="",
    ): Response<List<TrackGroup<Record>>>

    // AWS接口服务 删除历史轨迹列表
    @POST("fuel-rides/serverrides/rides/track/del")
    suspend fun delTrack(@Body ids: List<Long>): Response<Boolean>

    // AWS接口服务 获取历史轨迹列表
    @GET("fuel-rides/serverrides/rides/ride-history/list-group")
    suspend fun loadCarsTrack(
        @Query("startTime") startTime: String?="",
        @Query("vehicleIds") vehicleIds: String?="",
        @Query("cursor") cursor: String?="",
        @Query("endTime") endTime: String?="",
        @Query("limit") limit: String?="",
        @Query("unit") unit: String?="",
        @Query("yearMonth") yearMonth: String?="",
        @Query("Zone-Offset") offSet:String?="",
    ): Response<List<TrackGroup<Record>>>

    // AWS接口服务 删除历史轨迹列表
    @POST("fuel-rides/serverrides/rides/ride-history/del")
    suspend fun delTboxRecord(@Body ids: List<Long>): Response<Boolean>

    // AWS接口服务 获取历史轨迹列表
    @GET("fuel-rides/serverrides/rides/favorite/list")
    suspend fun loadFavorite(
        @Query("startTime") startTime: String?="",
        @Query("cursor") cursor: String?="",
        @Query("endTime") endTime: String?="",
        @Query("limit") limit: String?="",
        @Query("unit") unit: String?="",
        @Query("yearMonth") yearMonth: String?="",
        @Query("Zone-Offset") offSet:String?="",
    ): Response<List<RecordGroup>>

    // 删除历史轨迹列表中的多个航点
    @POST("fuel-rides/serverrides/rides/favorite/remove")
    suspend fun removeMultiFavorite(@Body ids: List<Long>): Response<Boolean>

    // 通过id获取对应轨迹详情
    @GET("fuel-rides/serverrides/rides/track/detail")
    suspend fun loadTrackDetails(
        @Query("id") id: String?,
        @Query("unit") unit: String
    ): Response<TrackDetail>

    // 通过id获取历史上车记录详情
    @GET("fuel-rides/serverrides/rides/ride-history/detail")
    suspend fun loadHistoryTrackDetails(@Query("id") id: String): Response<HistoryTravelResp>

    // 获取TBox车辆上车里程总览数据
    @GET("fuel-rides/serverrides/rides/record/overview")
    suspend fun loadRecorderOverview(): Response<RecordOverview>

    // AWS接口服务 获取历史航点列表
    @GET("fuel-rides/serverrides/rides/waypoint/list-group")
    suspend fun loadWayPoints(
        @Query("startTime") startTime: String?="",
        @Query("cursor") cursor: String?="",
        @Query("endTime") endTime: String?="",
        @Query("limit") limit: String?="",
        @Query("unit") unit: String?="",
        @Query("yearMonth") yearMonth: String?="",
        @Query("Zone-Offset") offSet:String?="",
    ): Response<List<TrackGroup<Record>>>

    // AWS接口服务 删除历史航点
    @POST("fuel-rides/serverrides/rides/waypoint/del")
    suspend fun delWaypoint(@Body ids: List<Long>): Response<Boolean>

    // AWS接口服务 获取航点详情
    @GET("fuel-rides/serverrides/rides/waypoint/{id}")
    suspend fun loadWayPointDetail(@Path(value = "id") id: Long?): Response<Record>

    // AWS接口服务 获取tbox设备轨迹
    @GET("fuel-rides/serverrides/rides/ride-history/map-data")
    suspend fun loadTBoxTrackInMap(@Query("cursor") cursor: Long?): Response<TBoxTrack>

    // app服务 获取地图设置选项
    @Deprecated("使用getFeaturesConfig接口代替")
    @GET("fuel-vehicle/servervehicle/app/rides/configuration/module/show")
    fun getRidesConfig():Observable<BaseResp<Boolean>>

    // app服务 获取地图离线功能设置选项
    @GET("fuel-vehicle/servervehicle/app/rides/configuration/offline/map/download")
    fun getMapOfflineConfig():Observable<BaseResp<Boolean>>

    // app服务 获取地图会员功能设置选项
    @GET("fuel-vehicle/servervehicle/app/rides/configuration/non/adult/charge/after/trial")
    fun getMapPurchaseConfig():Observable<BaseResp<Boolean>>

    // app服务 获取地图设置选项
    @GET("fuel-rides/serverrides/app/rides/map/switch/list")
    suspend fun loadSettings(): Response<List<MapSettings>>

    // app服务 改变地图选项设置
    @PUT("fuel-rides/serverrides/app/rides/map/switch")
    suspend fun changeMapSettings(@Body mapSettings: MapSettings): Response<String>


    /**
     * 获取我的车辆列表与位置
     */
    @GET("fuel-vehicle/servervehicle/app/vehicle/mine/location")
    fun getMyCarsLocation(): Observable<BaseResp<List<MyVehicleLocation>>>

    /**
     * 车辆告警设置页接口
     */
    @GET("fuel-vehicle/servervehicle/app/setting/alarm/compatibility/ele")
    fun getAlarmSetting(): LiveData<ApiResponse<BaseResp<AlarmSetting>>>

    /**
     * 车辆告警设置页接口
     */
    @GET("fuel-vehicle/servervehicle/app/setting/alarm/compatibility/ele")
    suspend fun alarmSetting(): Response<AlarmSetting>

    /**
     * 车辆告警设置页接口
     */
    @PUT("fuel-vehicle/servervehicle/app/setting/alarm/compatibility/ele")
    fun updateAlarmSetting(@Body req: AlarmSetting): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * Posts a NewLoginBody to newlogin/confirm and returns only BaseResp<Any>. The explicit public
     * modifier has no effect, because interface members are public anyway.
     */
    @POST("fuel-user/serveruser/newlogin/confirm")
    public fun newlogin(@Body body : NewLoginBody): LiveData<ApiResponse<BaseResp<Any>>>


    /**
     * 通用的获取地图信息接口，只返回地图信息数组
     */
    @GET("fuel-rides/serverrides/rides/track/map-data")
    suspend fun loadTrack(@Query("cursor") offset: Long?): Response<TrackDownloadBean>

    /**
     * 通用的获取收藏夹地理标签接口，只返回优化以后的点位数组
     */
    @GET("fuel-rides/serverrides/rides/waypoint/map-data")
    suspend fun loadFavoritePointsInMap(@Query("nextToken") offset: Long?):Response<PointInMap>

    /**
     * A suspend POST of FileUploadReq to the track file presigned-url path, with the reply parsed
     * as UploadGeoJsonUrlRsp.
     */
    @POST("fuel-rides/serverrides/rides/track/file/presigned-url")
    suspend fun preFileUpload(@Body fileUploadReq: FileUploadReq): Response<UploadGeoJsonUrlRsp>

    /**
     * submitRating sends the same "triggerType" query.
     */
    @GET("fuel-user/serveruser/app/evaluate/pop-up/copy")
    suspend fun getRatingContent(@Query("triggerType") triggerType: Int): Response<RatingContent>

    /**
     * The vehicleId argument travels under the deviceId query key, matching the deviceId key that
     * submitRating uses.
     */
    @GET("fuel-user/serveruser/app/evaluate/isSupport/vehicleUser")
    suspend fun rating(@Query("deviceId") vehicleId: String): Response<Boolean>

    /**
     * Swapping arguments of the same type compiles but sends the wrong fields. Everything travels
     * in the query string of a GET.
     */
    @GET("fuel-user/serveruser/app/evaluate/addSelectId")
    suspend fun submitRating(
        @Query("selectId") selectId: Int,
        @Query("triggerType") triggerType: Int,
        @Query("isInquire") isInquire: String?,
        @Query("deviceId") deviceId: String?,
    ): Response<RatingContent>

    // ================================骑行组队逻辑===========================================
    @GET("fuel-rides/serverrides/rides/team/mine")
    suspend fun loadMyTeamInfo(): Response<MyTeamInfo>

    // 新建团队
    @POST("fuel-rides/serverrides/rides/team/create")
    suspend fun createTeam(@Body createTeamReq: CreateTeamReq) : Response<Boolean>

    // 预获取团队设置
    @POST("fuel-rides/serverrides/rides/team/pre-create")
    suspend fun preCreateTeam(): Response<CreateTeamReq>

    @GET("fuel-rides/serverrides/rides/team/search")
    suspend fun searchAndJoin(
        @Query("teamCode") teamCode: String
        ,@Query("longitude") longitude: String?
        ,@Query("latitude") latitude: String?
        ,@Query("coordinateSystem") coordinateSystem: Int
    ) : Response<TeamInfo>

    /**
     * Same parameter shape as searchAndJoin, but the result is a list, and teamCode stays non-null
     * even for a nearby search.
     */
    @GET("fuel-rides/serverrides/rides/team/nearby")
    suspend fun searchNearbyTeam(
        @Query("teamCode") teamCode: String
        ,@Query("longitude") longitude: String?
        ,@Query("latitude") latitude: String?
        ,@Query("coordinateSystem") coordinateSystem: Int
    ) : Response<List<TeamInfo>>

    /**
     * Posts a JoinTeamReq and gets a Boolean result.
     */
    @POST("fuel-rides/serverrides/rides/team/join")
    suspend fun joinTeam(@Body joinTeamReq: JoinTeamReq) : Response<Boolean>

    /**
     * Posts a QuitTeamReq and gets a Boolean result.
     */
    @POST("fuel-rides/serverrides/rides/team/quit")
    suspend fun quitTeam(@Body quitTeamReq: QuitTeamReq) : Response<Boolean>

    // 获取团队队员信息
    @GET("fuel-rides/serverrides/rides/team/mine/overview")
    suspend fun loadTeamOverview(): Response<TeamMateOverview>

    // 获取团队设置
    @GET("fuel-rides/serverrides/rides/team/mine/setting")
    suspend fun loadTeamSettings(): Response<TeamSettings>

    // 获取团队行程列表
    @GET("fuel-rides/serverrides/rides/trail/resource/list")
    suspend fun loadTeamRideTrackList(): Response<MutableList<TeamRideTracks>>

    // 设置个人团队设置选项
    @PUT("fuel-rides/serverrides/rides/team/mine/setting/item")
    suspend fun editTeamPersonSettings(@Body settings: EditTeamSettingsReq): Response<Boolean>

    // 设置团队设置选项
    @PUT("fuel-rides/serverrides/rides/team/setting/item")
    suspend fun editTeamSettings(@Body settings: EditTeamSettingsReq): Response<Boolean>

    // 设置团队设置选项
    @PUT("fuel-rides/serverrides/rides/team/setting/item")
    fun editTeamSettings2(@Body settings: EditTeamSettingsReq): Observable<BaseResp<Boolean>>


    /**
     * A PUT with no body. offset is a non-null String sent in the query string, so callers must
     * format it before the call.
     */
    @PUT("fuel-user/serveruser/app/user/timezone")
    suspend fun timezone(@Query("offset") offset: String): Response<Any>


    //==================================获取配置==========================
    @GET("fuel-vehicle/servervehicle/app/configuration/list")
    fun getFeaturesConfig() : Observable<BaseResp<FeaturesConfigResp>>

    /**
     * A GET with no parameters that yields a RideFreeExpireBean inside BaseResp on an Observable.
     */
    @GET("fuel-vehicle/servervehicle/app/rides/free/time/time/expire")
    fun getRidesFreeConfig() : Observable<BaseResp<RideFreeExpireBean>>

    //==================================文件上传相关=============================
    // 预获取临时token
    @GET("fuel-rides/serverrides/rides/storage/token")
    suspend fun getFileDownloadTeamToken(): Response<AWSTempToken>

    // 设置历史行程可见性
    @PUT("fuel-rides/serverrides/rides/record/visible")
    suspend fun showOrHideRecord(@Body req: HideOrShowRecord): Response<Boolean>

    // 保存轨迹
    @POST("fuel-rides/serverrides/rides/track/save")
    suspend fun saveTrack(@Body saveTrackReq: SaveTrackReq): Response<Boolean>

    // 将航点设置保存
    @POST("fuel-rides/serverrides/rides/waypoint/add")
    suspend fun addWayPoint(@Body saveWayPointReq: SaveWayPointReq): Response<Record>

    // 添加收藏
    @POST("fuel-rides/serverrides/rides/favorite/add")
    suspend fun addFavorite(@Body addFavoriteReq: AddOrRemoveFavoriteReq): Response<Boolean>

    // 取消收藏
    @POST("fuel-rides/serverrides/rides/favorite/cancel")
    suspend fun removeFavorite(@Body addFavoriteReq: AddOrRemoveFavoriteReq): Response<Boolean>

    /**
     * Both queries are nullable, and a null one is left out of the URL entirely, so passing only
     * code sends just code=.
     */
    @GET("fuel-vehicle/servervehicle/app/user/helptext")
    suspend fun help(@Query("dictType") dictType: String?, @Query("code") code: String?): Response<CommonCodeRsp>
}
