/*
 * Maps app features onto HTTP calls under one backend prefix. The features are vehicle binding and
 * state, alarm messages, electric fences, saved addresses, ride history and reports, OTA upgrades,
 * SIM top-ups and refunds, paid maps, news and model showcases, guide videos, and remote commands.
 * Retrofit builds the implementation, and each method is one independent request; the interface
 * holds no state. The return type sets how the payload is wrapped. LiveData methods yield
 * ApiResponse around BaseResp, Observable methods yield BaseResp directly, and suspend methods
 * yield Response of the payload type itself. Several paths are shared, and only the HTTP verb
 * tells them apart, so changing a verb can change which server operation runs.
 */
package com.bralalor.ridesync.api

import androidx.lifecycle.LiveData

import com.calnevio.lib.bean.NetworkBindTboxAESReq
import com.calnevio.lib.bean.NetworkUnlockAESReq
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.GuideVideoList
import com.bralalor.ridesync.entity.VideoFavouriteReq
import com.bralalor.ridesync.entity.VideoSubmitWatchTimesReq
import com.bralalor.ridesync.entity.req.AddCollectAddressReq
import com.bralalor.ridesync.entity.req.AddElectFenceReq
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.entity.req.CarBean
import com.bralalor.ridesync.entity.req.ClearMsgReq
import com.bralalor.ridesync.entity.req.MapPayReq
import com.bralalor.ridesync.entity.req.OtaReq
import com.bralalor.ridesync.entity.req.OtaUpDelayReq
import com.bralalor.ridesync.entity.req.OtaUpTimingReq
import com.bralalor.ridesync.entity.req.PayReq
import com.bralalor.ridesync.entity.req.PowerUpDownReq
import com.bralalor.ridesync.entity.req.RefundReq
import com.bralalor.ridesync.entity.req.SwitchElectricFenceReq
import com.bralalor.ridesync.entity.req.VehicleReq
import com.bralalor.ridesync.entity.req.VehicleSetChangeReq
import com.bralalor.ridesync.entity.req.VehicleStateOnVcuBO
import com.bralalor.ridesync.entity.resp.AppUnitSetResp
import com.bralalor.ridesync.entity.resp.CollectLocationResp
import com.bralalor.ridesync.entity.resp.ElectricFenceResp
import com.bralalor.ridesync.entity.resp.HistoryTravelResp
import com.bralalor.ridesync.entity.resp.MapBuyInfoRsp
import com.bralalor.ridesync.entity.resp.MapOrderRecordRsp
import com.bralalor.ridesync.entity.resp.MapOrderRefundPreviewRsp
import com.bralalor.ridesync.entity.resp.MessageRecordRedDotResp
import com.bralalor.ridesync.entity.resp.MessageRecordResp
import com.bralalor.ridesync.entity.resp.OtaDetailRsp
import com.bralalor.ridesync.entity.resp.PayRsp
import com.bralalor.ridesync.entity.resp.PowerListResp
import com.bralalor.ridesync.entity.resp.RideDataResp
import com.bralalor.ridesync.entity.resp.RideHistoryDetail
import com.bralalor.ridesync.entity.resp.RideReportResp
import com.bralalor.ridesync.entity.resp.SimChargeRecordRsp
import com.bralalor.ridesync.entity.resp.SimRsp
import com.bralalor.ridesync.entity.resp.SimServiceRsp
import com.bralalor.ridesync.entity.resp.SpecificationRsp
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleChargeRsp
import com.bralalor.ridesync.entity.resp.VehicleCheckUpItem
import com.bralalor.ridesync.entity.resp.VehicleFunResp
import com.bralalor.ridesync.entity.resp.VehicleInspectionResp
import com.bralalor.ridesync.entity.resp.VehicleMsg
import com.bralalor.ridesync.entity.resp.VehicleMsgReq
import com.bralalor.ridesync.entity.resp.VehicleNowInfoResp
import com.bralalor.ridesync.entity.resp.VehiclePannelSettingResp
import com.bralalor.ridesync.entity.resp.VehicleSetRsp
import com.bralalor.ridesync.entity.resp.VehicleUpdateBean
import com.bralalor.ridesync.module.home.bean.ShareInfoBean
import com.bralalor.ridesync.module.home.bean.VinBean
import com.bralalor.ridesync.module.models.ModelsFirstTabBean
import com.bralalor.ridesync.module.models.ModelsSecondTabBean
import com.bralalor.ridesync.module.models.ModelsSuggestBean
import com.bralalor.ridesync.module.news.AddTypeNumBean
import com.bralalor.ridesync.module.news.NewsContextListBean
import com.bralalor.ridesync.module.news.NewsTabTypeBean
import com.bralalor.ridesync.teamride.bean.MapOrderConfirmReq

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Declares the Retrofit endpoints for the fuel-vehicle service. Three return styles are mixed
 * here: LiveData of ApiResponse, RxJava Observable, and suspend functions returning
 * com.calnevio.lib.net.Response (not retrofit2.Response). The Retrofit instance needs a call adapter
 * for LiveData and for Observable, and a converter that can build the Response wrapper. No path
 * starts with a slash, so each one is resolved under the base URL's own path instead of replacing
 * it.
 */
interface VehicleService {

    /** 添加车辆信息 */
    @POST("fuel-vehicle/servervehicle/app/vehicle/bind-v3")
    fun bindVehicle(@Body req: BindVehicleReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * Sends both values as query parameters on a GET with no body, and their names are matched
     * case-sensitively exactly as written ("PayerID", "token"). Retrofit URL-encodes the values,
     * so callers pass them raw. The payload is typed Any, so the caller gets no typed result
     * beyond the BaseResp wrapper.
     */
    @GET("fuel-vehicle/servervehicle/app/sim/return_url")
    fun capture(@Query("PayerID") payerId: String, @Query("token") token: String): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * PUT with a ClearMsgReq body on the v1 path. markRead sends the same request type to
     * mark_read/v1, so one ClearMsgReq shape serves both clearing and marking read.
     * markMessageRead, by contrast, sends no body at all.
     */
    @PUT("fuel-vehicle/servervehicle/app/alarm/messagerecord/clear/v1")
    fun clearMessage(@Body bo: ClearMsgReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * The id becomes a path segment, which Retrofit URL-encodes by default, so an id containing
     * '/' cannot add segments. The base path without an id also takes POST (addCollectAddress) and
     * GET (getCollectAddress).
     */
    @DELETE("fuel-vehicle/servervehicle/app/navigation/address/{id}")
    fun delCollectAddress(@Path("id") id: String): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * 删除电子围栏
     */
    @DELETE("fuel-vehicle/servervehicle/app/electricFence/{id}")
    fun delElectricFences(@Path("id") id: String): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * 删除骑行历史
     */
    @DELETE("fuel-vehicle/servervehicle/app/ridehistory/{id}")
    fun deleteRideHistoryDetail(@Path("id") id: String): LiveData<ApiResponse<BaseResp<Any>>>


    /** 删除车辆消息 */
    @DELETE("fuel-vehicle/servervehicle/app/alarm/messagerecord/delete/{id}")
    fun deleteVehicleMsg(@Path("id") id: String): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * 添加收藏地址
     */
    @POST("fuel-vehicle/servervehicle/app/navigation/address")
    fun addCollectAddress(@Body req: AddCollectAddressReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * Creates a fence by POSTing AddElectFenceReq to the bare electricFence path.
     * updateElectricFences PUTs the same request type to the same path, and delElectricFences
     * appends /{id}, so only the verb separates create from update.
     */
    @POST("fuel-vehicle/servervehicle/app/electricFence")
    fun addElectricFences(@Body req: AddElectFenceReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * 添加车型计数
     */
    @POST("fuel-vehicle/servervehicle/app/information/addTypeNum")
    fun addTypeNum(@Body req: AddTypeNumBean): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * 添加车型计数
     */
    @POST("fuel-vehicle/servervehicle/app/exhibition/show/addTypeNum")
    fun modelsAddTypeNum(@Body req: AddTypeNumBean): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * 骑行历史列表
     */
    @GET("fuel-vehicle/servervehicle/app/ridehistory/list_v2")
    fun getRideHistorys(@QueryMap req: Map<String, String>): LiveData<ApiResponse<BaseResp<ArrayList<HistoryTravelResp>>>>


    /** 获取APP单位设置 */
    @GET("fuel-vehicle/servervehicle/app/setting")
    fun getAppUnit(): LiveData<ApiResponse<BaseResp<AppUnitSetResp>>>

    /** 获取收藏地址列表 */
    @GET("fuel-vehicle/servervehicle/app/navigation/address")
    fun getCollectAddress(): LiveData<ApiResponse<BaseResp<List<CollectLocationResp>>>>

    /**
     * 获取电子围栏列表
     */
    @GET("fuel-vehicle/servervehicle/app/electricFence/list")
    fun getElectricFences(@Query("vehicleId") req: String): LiveData<ApiResponse<BaseResp<List<ElectricFenceResp>>>>

    /** 获取车辆检修信息 */
    @GET("fuel-vehicle/servervehicle/app/vehicle/inspection/info")
    fun getInspectionInfo(@Query("id") req: String): LiveData<ApiResponse<BaseResp<VehicleInspectionResp>>>

    /** 获取车辆消息记录 */
    @GET("fuel-vehicle/servervehicle/app/alarm/messagerecord")
    fun getMessagerecord(@Query("pageStart") pageStart: Int, @Query("pageSize") pageSize: Int, @Query("type") type: String): LiveData<ApiResponse<BaseResp<MessageRecordResp>>>

    /**
     * Takes no parameters. getMessagerecord pages with pageStart and pageSize and filters by type;
     * this call narrows nothing and returns only the MessageRecordRedDotResp summary.
     */
    @GET("fuel-vehicle/servervehicle/app/alarm/messagerecord/red/dot")
    fun getMessagerecordRedDot(): LiveData<ApiResponse<BaseResp<MessageRecordRedDotResp>>>

    /** 获取骑行历史详情 */
    @GET("fuel-vehicle/servervehicle/app/ridehistory")
    fun getRideHistoryDetail(@Query("id") id: String): LiveData<ApiResponse<BaseResp<RideHistoryDetail>>>

    /**
     * 可购买地图列表
     */
    @GET("fuel-vehicle/servervehicle/app/map/pay/set/buy/info")
    fun mapBuyInfo(): LiveData<ApiResponse<BaseResp<MapBuyInfoRsp>>>


    /**
     * Returns PayRsp, the same payload type that payPal and payStripe return, so one
     * result-handling path can serve map purchases and SIM top-ups. mapOrderConfirm is a separate
     * PUT on the pay/record path.
     */
    @POST("fuel-vehicle/servervehicle/app/map/order")
    fun mapOrder(@Body req: MapPayReq): LiveData<ApiResponse<BaseResp<PayRsp>>>

    /**
     * 确认支付
     */
    @PUT("fuel-vehicle/servervehicle/app/pay/record/confirm/pay")
    fun mapOrderConfirm(@Body req: MapOrderConfirmReq): LiveData<ApiResponse<BaseResp<Any>>>


    /**
     * 购买记录列表
     */
    @GET("fuel-vehicle/servervehicle/app/map/order/page")
    fun mapOrderRecordList(@Query("current") pageStart: Int, @Query("pageSize") pageSize: Int): LiveData<ApiResponse<BaseResp<MapOrderRecordRsp>>>

    /**
     * 提交退款
     */
    @PUT("fuel-vehicle/servervehicle/app/map/order/{id}/refund")
    fun mapOrderRefund(@Path("id") id: String): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * 退款预览
     */
    @GET("fuel-vehicle/servervehicle/app/map/order/{id}/refund/preview")
    fun mapOrderRefundPreview(@Path("id") id: String): LiveData<ApiResponse<BaseResp<MapOrderRefundPreviewRsp>>>

    /**
     * 设置消息已读
     */
    @PUT("fuel-vehicle/servervehicle/app/alarm/messagerecord/mark_read")
    fun markMessageRead(): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * Sends ClearMsgReq to mark_read/v1. It differs from markMessageRead only by this body and the
     * v1 suffix. Both are PUTs returning an untyped payload.
     */
    @PUT("fuel-vehicle/servervehicle/app/alarm/messagerecord/mark_read/v1")
    fun markRead(@Body bo: ClearMsgReq): LiveData<ApiResponse<BaseResp<Any>>>

    /** 检查简易导航 */
    @GET("fuel-vehicle/servervehicle/app/vehicle/check/easy/navigation")
    fun markerNavigation(): LiveData<ApiResponse<BaseResp<Boolean>>>

    /**
     * GET with no parameters that returns CarBean items. CarBean is a type from the req package
     * used here as a response element, so changing it also changes what this call can deserialize.
     */
    @GET("fuel-vehicle/servervehicle/app/vehicle/option")
    fun myCarList(): LiveData<ApiResponse<BaseResp<ArrayList<CarBean>>>>

    /**
     * The Kotlin parameter is named vehicleId, but it goes on the wire as the "deviceId" query
     * parameter, the same name the ota, ota/instructions and ota/redPoint calls use. Renaming the
     * Kotlin parameter has no effect on the request.
     */
    @GET("fuel-vehicle/servervehicle/app/ota/check")
    fun getVehicleUploadList(@Query("deviceId") vehicleId: String): LiveData<ApiResponse<BaseResp<ArrayList<VehicleUpdateBean>>>>

    /** 获取用户车辆绑定列表 */
    @GET("fuel-vehicle/servervehicle/app/vehicle/mine")
    fun getVehicles(@Query("position") position: Int): LiveData<ApiResponse<BaseResp<List<Vehicle>>>>

    /** 获取车辆功能列表 */
    @GET("fuel-vehicle/servervehicle/app/vehicle/set/list/compatibility/ele-v2")
    fun getVehicleFuncs(@Query("deviceId") vehicleId: String): LiveData<ApiResponse<BaseResp<ArrayList<VehicleFunResp>>>>

    /**
     * 获取车辆钥匙开关状态
     */
    @POST("fuel-vehicle/servervehicle/app/vehicle/state/vehicle/kl15")
    fun getVehicleKl15(@Body req: VinBean): LiveData<ApiResponse<BaseResp<Boolean>>>

    /**
     * Reads the per-vehicle message list with vehicleId as a query. updateVehicleMessageSetting
     * writes settings by PUTting a VehicleMsgReq body to the parent vehicle/state path rather than
     * to this list path.
     */
    @GET("fuel-vehicle/servervehicle/app/vehicle/state/message/list")
    fun getVehicleMessageList(@Query("vehicleId") vehicleId: String): LiveData<ApiResponse<BaseResp<ArrayList<VehicleMsg>>>>

    /** 获取车辆OTA更新 */
    @POST("fuel-vehicle/servervehicle/app/ota")
    fun otaUpdate(@Body bo: OtaReq): LiveData<ApiResponse<BaseResp<ArrayList<VehicleUpdateBean>>>>

    /**
     * 详情
     */
    @GET("fuel-vehicle/servervehicle/app/ota")
    fun otaDetail(@Query("deviceId") deviceId: String): LiveData<ApiResponse<BaseResp<OtaDetailRsp>>>

    /**
     * ota 说明
     */
    @GET("fuel-vehicle/servervehicle/app/ota/instructions")
    fun otaInstructions(@Query("deviceId") deviceId: String): LiveData<ApiResponse<BaseResp<String>>>


    /** 获取OTA红点状态 */
    @GET("fuel-vehicle/servervehicle/app/ota/redPoint")
    fun otaRed(@Query("deviceId") deviceId: String): LiveData<ApiResponse<BaseResp<Boolean>>>

    /**
     * ota立即更新
     */
    @POST("fuel-vehicle/servervehicle/app/ota/orderUpgrade")
    fun otaUpDelay(@Body req: OtaUpDelayReq): LiveData<ApiResponse<BaseResp<String>>>

    /**
     * ota定时更新
     */
    @POST("fuel-vehicle/servervehicle/app/ota/scheduleUpgrade")
    suspend fun otaUptiming(@Body req: OtaUpTimingReq): Response<Any>

    /**
     * PayPal支付
     */
    @POST("fuel-vehicle/servervehicle/app/sim/recharge/paypal")
    fun payPal(@Body req: PayReq?): LiveData<ApiResponse<BaseResp<PayRsp>>>


    /**
     * Stripe充值
     */
    @POST("fuel-vehicle/servervehicle/app/sim/recharge/stripe")
    fun payStripe(@Body req: PayReq): LiveData<ApiResponse<BaseResp<PayRsp>>>

    /**
     * 车辆远程上下电
     */
    @POST("fuel-vehicle/servervehicle/app/vehicle/state/remote/upDownPower")
    fun powerUp(@Body query: PowerUpDownReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * POST to sim/refund whose payload is a Boolean. The outcome therefore arrives inside BaseResp
     * as true or false, separately from any HTTP or ApiResponse failure.
     */
    @POST("fuel-vehicle/servervehicle/app/sim/refund")
    fun refund(@Body req: RefundReq?): LiveData<ApiResponse<BaseResp<Boolean>>>

    /**
     * PUT that carries the id as a query parameter and sends no body, e.g. id "42" gives
     * ...inexact_record?id=42. deleteVehicleMsg, in contrast, puts the id in the path.
     */
    @PUT("fuel-vehicle/servervehicle/app/alarm/messagerecord/inexact_record")
    fun reportMessageWrong(@Query("id") id: String): LiveData<ApiResponse<BaseResp<Any>>>

    /** 设置APP单位 */
    @PUT("fuel-vehicle/servervehicle/app/setting")
    fun setAppUnit(@Body bo: AppUnitSetResp): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * 获取车辆分享信息
     */
    @GET("fuel-vehicle/servervehicle/app/vehicle/shareInfo")
    fun shareInfo(@Query("vehicleId") vehicleId: String?): LiveData<ApiResponse<BaseResp<ShareInfoBean>>>

    /**
     * 车辆展示第一个分类
     */
    @GET("fuel-vehicle/servervehicle/app/exhibition/show/all")
    fun showVehicleFirstTab(): LiveData<ApiResponse<BaseResp<List<ModelsFirstTabBean>>>>

    /**
     * 车型展示第二个分类
     */
    @GET("fuel-vehicle/servervehicle/app/exhibition/show/series/list")
    fun showVehicleSecondTab(@Query("categoryId") categoryId: String): LiveData<ApiResponse<BaseResp<List<ModelsSecondTabBean>>>>

    /**
     * The VIN is sent as the "vin" query parameter and selects the SIM whose data comes back as a
     * single SimRsp object.
     */
    @GET("fuel-vehicle/servervehicle/app/sim")
    fun simList(@Query("vin") vin: String): LiveData<ApiResponse<BaseResp<SimRsp>>>

    /**
     * Pages by pageStart and pageSize, but the payload is a bare ArrayList with no page wrapper.
     * getMessagerecord, by contrast, gets a MessageRecordResp, so the caller sees only the items
     * returned.
     */
    @GET("fuel-vehicle/servervehicle/app/sim/records")
    fun simRecordList(@Query("vin") vin: String, @Query("pageStart") pageStart: Int, @Query("pageSize") pageSize: Int): LiveData<ApiResponse<BaseResp<ArrayList<SimChargeRecordRsp>>>>

    /**
     * GET with no parameters, so nothing in the request selects a vehicle or SIM. Only the
     * SimServiceRsp payload comes back.
     */
    @GET("fuel-vehicle/servervehicle/app/sim/service")
    fun simService(): LiveData<ApiResponse<BaseResp<SimServiceRsp>>>

    /**
     * 获取车型推荐
     */
    @GET("fuel-vehicle/servervehicle/app/vehicle-type/show/suggest")
    fun suggest(): LiveData<ApiResponse<BaseResp<List<ModelsSuggestBean>>>>

    /**
     * 电子围栏开关
     */
    @POST("fuel-vehicle/servervehicle/app/electricFence/use")
    fun switchElectricFences(@Body req: SwitchElectricFenceReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * 车辆解绑
     */
    @DELETE("fuel-vehicle/servervehicle/app/vehicle/unbind")
    fun unbindVehicle(@Query("vehicleId") vehicleId: String, @Query("verifyCode") verifyCode: String, @Query("idcardType") idcardType: String): LiveData<ApiResponse<BaseResp<Any>>>

    /** 更新车辆消息设置开关状态 */
    @PUT("fuel-vehicle/servervehicle/app/vehicle/state")
    fun updateVehicleMessageSetting(@Body body: VehicleMsgReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * PUT to the same path that addElectricFences POSTs to, with the same AddElectFenceReq body.
     * Any field that identifies which fence to update has to travel inside that body, because the
     * path carries no id.
     */
    @PUT("fuel-vehicle/servervehicle/app/electricFence")
    fun updateElectricFences(@Body req: AddElectFenceReq): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * 车辆信息更新
     */
    @POST("fuel-vehicle/servervehicle/app/vehicle")
    fun updateVehicleInfo(@Body req: Map<String, String>): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * 保存车辆面板设置项
     */
    @PUT("fuel-vehicle/servervehicle/app/vehicle/set")
    fun updateVehiclePannelSetting(@Body req: Map<String, String>): LiveData<ApiResponse<BaseResp<Any>>>

    /**
     * GET with no parameters that returns the list of NewsTabTypeBean entries as a whole, with no
     * paging.
     */
    @GET("fuel-vehicle/servervehicle/app/information/type")
    fun informationType(): LiveData<ApiResponse<BaseResp<List<NewsTabTypeBean>>>>

    /**
     * The consultTypeId is nullable, and Retrofit leaves out a query parameter whose value is
     * null. For example, informationcontent(null, 10, 1) requests
     * ...content?pageSize=10&pageNum=1. Paging here uses pageNum, whereas the message and SIM
     * record calls use pageStart.
     */
    @GET("fuel-vehicle/servervehicle/app/information/content")
    fun informationcontent(@Query("consultTypeId") consultTypeId: String?, @Query("pageSize") pageSize: Int, @Query("pageNum") pageNum: Int): LiveData<ApiResponse<BaseResp<NewsContextListBean>>>


    /**
     * The relative path "fuel-vehicle/" resolves under the base URL. For a base ending in /api/,
     * it requests /api/fuel-vehicle/. It therefore hits the service root, not an app endpoint, and
     * the payload is untyped.
     */
    @GET("fuel-vehicle/")
    suspend fun dataMigrationState(): Response<Any>

    /**
     * 车辆详情
     */
    @GET("fuel-vehicle/servervehicle/app/vehicle")
    suspend fun vehicleDetail(@Query("vehicleId") vehicleId: String): Response<VehicleNowInfoResp>


    /**
     * 车辆VCU设置
     */
    @GET("fuel-vehicle/servervehicle/app/vehicle/set")
    suspend fun vehicleSetInfo(@Query("vehicleId") vehicleId: String): Response<VehicleSetRsp>

    /**
     * 车辆VCU状态
     */
    @GET("fuel-vehicle/servervehicle/app/vehicle/state/overview")
    suspend fun vehiclePannelSetting(@Query("vehicleId") vehicleId: String): Response<VehiclePannelSettingResp>

    /**
     * Same PUT vehicle/state endpoint as updateVehicleMessageSetting, but with a
     * VehicleSetChangeReq body, and it runs as a suspend call. The server receives whatever each
     * request type serializes to, so the two bodies share one endpoint.
     */
    @PUT("fuel-vehicle/servervehicle/app/vehicle/state")
    suspend fun upVehicleSettingNew(@Body req: VehicleSetChangeReq): Response<Any>


    /**
     * VCU远程锁
     */
    @POST("fuel-vehicle/servervehicle/app/vehicle/state/vcu")
    suspend fun vcuRemoteLock(@Body bo: VehicleStateOnVcuBO): Response<Any>


    /**
     * 车辆骑行统计
     */
    @GET("fuel-vehicle/servervehicle/app/ride/report/list/month")
    fun getMonthRideData(@Query("vehicleId") vehicleId: String, @Query("month") month: String): Observable<BaseResp<RideDataResp>>

    /**
     * 获取车辆骑行总报告
     */
    @GET("fuel-vehicle/servervehicle/app/ride/report")
    fun getRideReport(@Query("vehicleId") vehicleId: String, @Query("date") date: String): Observable<BaseResp<RideReportResp>>

    /**
     * 获取车辆耗电量报告
     */
    @GET("fuel-vehicle/servervehicle/app/ride/getPowerList")
    fun getPowerList(@Query("vehicleId") vehicleId: String, @Query("data") data: String): Observable<BaseResp<PowerListResp>>


    /**
     * 视频收藏
     */
    @POST("fuel-vehicle/servervehicle/app/video/guide/collect")
    suspend fun favouriteVideo(@Body req: VideoFavouriteReq): Response<Any>


    /**
     * 指南视频
     */
    @GET("fuel-vehicle/servervehicle/app/video/guide/list")
    suspend fun loadVideos(@Query("videoType") videoType: Int, @Query("pageSize") pageSize: Int, @Query("pageNum") pageNum: Int): Response<GuideVideoList>


    /**
     * 车辆充电详情
     */
    @GET("fuel-vehicle/servervehicle/app/vehicle/charge/detail/{vehicleId}")
    suspend fun chargeDetail(@Path("vehicleId") vehicleId: String): Response<VehicleChargeRsp>

    /** 获取车辆检修信息 */
    @GET("fuel-vehicle/servervehicle/app/vehicle/inspection")
    fun vehicleInspection(@Query("vehicleId") vehicleId: String): LiveData<ApiResponse<BaseResp<VehicleCheckUpItem>>>

    /** 查车 */
    @POST("fuel-vehicle/servervehicle/app/vehicle/state/flash/horn")
    suspend fun findCar(@Body req: VehicleReq): Response<Any>

    /**
     * 提交视频播放次数
     */
    @POST("fuel-vehicle/servervehicle/app/video/guide/view")
    suspend fun submitWatchTheVideo(@Body req: VideoSubmitWatchTimesReq): Response<Any>


    /**
     * 查看PIN
     */
    @POST("fuel-vehicle/servervehicle/app/vehicle/set/getPinCode")
    suspend fun getVehiclePin(@Body vehicleReq: VehicleReq): Response<Any>

    /**
     * NetworkBindTbox、绑定tBOX
     */
    @POST("fuel-vehicle/servervehicle/app/vehicle/bindTbox")
    suspend fun networkBindTbox(@Body bo: NetworkBindTboxAESReq): Response<Any>

    /** 远程开关车锁位 */
    @POST("fuel-vehicle/servervehicle/app/vehicle/state/remote/unlock")
    suspend fun networkUnlock(@Body bo: NetworkUnlockAESReq): Response<Any>


    /** 远程开关车锁位 */
    @POST("fuel-vehicle/servervehicle/app/vehicle/state/remote/unlock/sign-1110")
    suspend fun networkUnlock8A(@Body bo: NetworkUnlockAESReq): Response<Any>


    /**
     * All VINs go in one "vins" query string, so the caller must join multiple VINs itself. When
     * vins is null, Retrofit omits the parameter and sends a bare GET.
     */
    @GET("fuel-vehicle/servervehicle/app/vehicle_type/specification/list")
    suspend fun vehicleSpecs(@Query("vins") vins: String?): Response<ArrayList<SpecificationRsp>>

    /**
     * When type is null, the "type" parameter is dropped and only vehicleId is sent. The elements
     * are the nested VehicleState type from VehiclePannelSettingResp, which ties this list to that
     * response class. The vehicles method that follows is a suspend version of getVehicles and
     * uses the same vehicle/mine path and position query.
     */
    @GET("fuel-vehicle/servervehicle/app/vehicle/state/list")
    suspend fun vehicleStateList(@Query("vehicleId") vehicleId: String, @Query("type")  type: String?): Response<ArrayList<VehiclePannelSettingResp.VehicleState>>

    /**获取车辆 */
    @GET("fuel-vehicle/servervehicle/app/vehicle/mine")
    suspend fun vehicles(@Query("position") position: Int): Response<ArrayList<Vehicle>>


}
