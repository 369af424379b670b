/*
 * Gathers the app's vehicle-related request entry points behind one object: binding, messages,
 * ride history, electric fences, saved addresses, OTA, SIM, payment, map orders, and model and
 * news content. Each method builds a new helper object from its arguments and returns that
 * helper's asLiveData(). The object itself has no fields, so calls share no state here and need no
 * particular order. The return type nests the payload in BaseResp and then in LoadResource, so
 * observers unwrap both layers to reach the data.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData

import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.LoadResource
import com.bralalor.ridesync.entity.req.AddCollectAddressReq
import com.bralalor.ridesync.entity.req.AddElectFenceReq
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.entity.req.CapturePay
import com.bralalor.ridesync.entity.req.CarBean
import com.bralalor.ridesync.entity.req.ClearMsgReq
import com.bralalor.ridesync.entity.req.MapPayReq
import com.bralalor.ridesync.entity.req.OtaReq
import com.bralalor.ridesync.entity.req.OtaUpDelayReq
import com.bralalor.ridesync.entity.req.PayReq
import com.bralalor.ridesync.entity.req.PowerUpDownReq
import com.bralalor.ridesync.entity.req.RefundReq
import com.bralalor.ridesync.entity.req.SwitchElectricFenceReq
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
import com.bralalor.ridesync.entity.resp.RideHistoryDetail
import com.bralalor.ridesync.entity.resp.SimChargeRecordRsp
import com.bralalor.ridesync.entity.resp.SimRsp
import com.bralalor.ridesync.entity.resp.SimServiceRsp
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleCheckUpItem
import com.bralalor.ridesync.entity.resp.VehicleFunResp
import com.bralalor.ridesync.entity.resp.VehicleInspectionResp
import com.bralalor.ridesync.entity.resp.VehicleMsg
import com.bralalor.ridesync.entity.resp.VehicleMsgReq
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

/**
 * A Kotlin object with no fields, so its single instance carries no per-caller state; every method
 * is a pass-through that differs only in which helper class it instantiates.
 */
object VehicleRepository {
    /**
     * The Int is forwarded unchanged; no range or sign check is made at this level.
     */
    fun getVehicles(req: Int): LiveData<LoadResource<BaseResp<List<Vehicle>>>> {
        return VehicleRepositoryGetVehicles(req).asLiveData()
    }

    /**
     * A fresh helper is built on every call, so two calls with the same BindVehicleReq produce two
     * independent LiveData streams rather than one shared stream.
     */
    fun bindVehicle(req: BindVehicleReq): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryBindVehicle(req).asLiveData()
    }


    fun powerUp(powerUpDownReq: PowerUpDownReq): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryPowerUp(powerUpDownReq).asLiveData()
    }

    /**
     * The three strings are passed positionally as vehicleId, verifyCode, idcardType; because all
     * three are String, swapping them at a call site still compiles but sends the wrong values.
     */
    fun unbindVehicle(vehicleId : String , verifyCode: String,idcardType: String): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryUnbindVehicle(vehicleId, verifyCode,idcardType).asLiveData()
    }

    /**
     * The map goes to the helper as given, so its keys and values must already be in the form the
     * helper expects; nothing is validated here.
     */
    fun updateVehicleInfo(req: Map<String,String>): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryUpdateVehicleInfo(req).asLiveData()
    }

    /**
     * vehicleId may be null and is forwarded as null; no default is substituted.
     */
    fun shareInfo(vehicleId: String?): LiveData<LoadResource<BaseResp<ShareInfoBean>>> {
        return VehicleRepositoryShareInfo(vehicleId).asLiveData()
    }

    /**
     * Paging comes first, pageStart then pageSize, followed by the type filter; informationcontent
     * uses a different order, with pageSize before pageNum.
     */
    fun getMessagerecord(pageStart: Int,pageSize: Int, type : String): LiveData<LoadResource<BaseResp<MessageRecordResp>>> {
        return VehicleRepositoryGetMessagerecord(pageStart,pageSize,type).asLiveData()
    }
    fun getMessagerecordRedDot(): LiveData<LoadResource<BaseResp<MessageRecordRedDotResp>>> {
        return VehicleRepositoryGetMessagerecordRedDot().asLiveData()
    }
    fun reportMessageWrong(id: String): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryReportMessageWrong(id).asLiveData()
    }
    /**
     * Takes no arguments, unlike markRead below, which takes a ClearMsgReq.
     */
    fun markMessageRead(): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryMarkMessageRead().asLiveData()
    }
    /**
     * Shares its ClearMsgReq parameter type with markRead; the two differ only in the helper class
     * chosen, so the same request object compiles against either call.
     */
    fun clearMessage(bo: ClearMsgReq): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryClearMessage(bo).asLiveData()
    }
    fun markRead(bo: ClearMsgReq): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryMarkRead(bo).asLiveData()
    }
    fun vehicleInspection(vehicleId: String):LiveData<LoadResource<BaseResp<VehicleCheckUpItem>>> {
        return VehicleRepositoryVehicleInspection(vehicleId).asLiveData()
    }
    /**
     * Same signature and result type as getVehicleFuncsShow; only the helper class differs, so
     * picking the wrong one of the pair is not caught by the compiler.
     */
    fun getVehicleFuncs( vehicleId: String): LiveData<LoadResource<BaseResp<ArrayList<VehicleFunResp>>>> {
        return VehicleRepositoryGetVehicleFuncs(vehicleId).asLiveData()
    }

    fun getVehicleFuncsShow( vehicleId: String): LiveData<LoadResource<BaseResp<ArrayList<VehicleFunResp>>>> {
        return VehicleRepositoryGetVehicleFuncsShow(vehicleId).asLiveData()
    }

    /**
     * Filters travel as a string map, so any numbers or dates must already be formatted as strings
     * by the caller.
     */
    fun getRideHistorys( req: Map<String,String>): LiveData<LoadResource<BaseResp<ArrayList<HistoryTravelResp>>>> {
        return VehicleRepositoryGetRideHistorys(req).asLiveData()
    }

    fun getRideHistoryDetail( id: String): LiveData<LoadResource<BaseResp<RideHistoryDetail>>> {
        return VehicleRepositoryGetRideHistoryDetail(id).asLiveData()
    }

    fun deleteRideHistoryDetail( id: String): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryDeleteRideHistoryDetail(id).asLiveData()
    }

    fun updateVehiclePannelSetting( req: Map<String,String>): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryUpdateVehiclePannelSetting(req).asLiveData()
    }

    fun getInspectionInfo( req: String): LiveData<LoadResource<BaseResp<VehicleInspectionResp>>> {
        return VehicleRepositoryGetInspectionInfo(req).asLiveData()
    }

    fun getElectricFences(vehicleId: String): LiveData<LoadResource<BaseResp<List<ElectricFenceResp>>>> {
        return VehicleRepositoryGetElectricFences(vehicleId).asLiveData()
    }

    /**
     * addElectricFences and updateElectricFences both take AddElectFenceReq and differ only in the
     * helper they build.
     */
    fun addElectricFences(req: AddElectFenceReq): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryAddElectricFences(req).asLiveData()
    }

    fun updateElectricFences(req: AddElectFenceReq): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryUpdateElectricFences(req).asLiveData()
    }

    fun switchElectricFences(req: SwitchElectricFenceReq): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositorySwitchElectricFences(req).asLiveData()
    }

    /**
     * The fence to delete is identified by a plain String, forwarded unchanged.
     */
    fun delElectricFences(req: String): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryDelElectricFences(req).asLiveData()
    }

    fun getCollectAddress(): LiveData<LoadResource<BaseResp<List<CollectLocationResp>>>> {
        return VehicleRepositoryGetCollectAddress().asLiveData()
    }

    fun addCollectAddress(req: AddCollectAddressReq): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryAddCollectAddress(req).asLiveData()
    }

    fun delCollectAddress(req: String): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryDelCollectAddress(req).asLiveData()
    }

    fun deleteVehicleMsg(req: String): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryDeleteVehicleMsg(req).asLiveData()
    }

    fun getAppUnit(): LiveData<LoadResource<BaseResp<AppUnitSetResp>>> {
        return VehicleRepositoryGetAppUnit().asLiveData()
    }

    /**
     * Takes the same AppUnitSetResp type that getAppUnit returns, so a fetched value can be
     * modified and passed straight back.
     */
    fun  setAppUnit(bo: AppUnitSetResp): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositorySetAppUnit(bo).asLiveData()
    }

    fun  updateVehicleMessageSetting(bo: VehicleMsgReq): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryUpdateVehicleMessageSetting(bo).asLiveData()
    }

    fun  getVehicleUploadList( bo: String): LiveData<LoadResource<BaseResp<ArrayList<VehicleUpdateBean>>>> {
        return VehicleRepositoryGetVehicleUploadList(bo).asLiveData()
    }

    /**
     * Returns the same ArrayList<VehicleUpdateBean> payload type as getVehicleUploadList, so both
     * results can feed the same list handling.
     */
    fun  otaUpdate( bo: OtaReq): LiveData<LoadResource<BaseResp<ArrayList<VehicleUpdateBean>>>> {
        return VehicleRepositoryOtaUpdate(bo).asLiveData()
    }

    fun otaDetail( bo: String): LiveData<LoadResource<BaseResp<OtaDetailRsp>>> {
        return VehicleRepositoryOtaDetail(bo).asLiveData()
    }

    fun otaInstructions( bo: String): LiveData<LoadResource<BaseResp<String>>> {
        return VehicleRepositoryOtaInstructions(bo).asLiveData()
    }

    fun otaUpDelay( req: OtaUpDelayReq): LiveData<LoadResource<BaseResp<String>>> {
        return VehicleRepositoryOtaUpDelay(req).asLiveData()
    }

    fun otaRed( bo: String): LiveData<LoadResource<BaseResp<Boolean>>> {
        return VehicleRepositoryOtaRed(bo).asLiveData()
    }

    fun myCarList(): LiveData<LoadResource<BaseResp<ArrayList<CarBean>>>> {
        return VehicleRepositoryMyCarList().asLiveData()
    }

    fun getVehicleMessageList(vin: String): LiveData<LoadResource<BaseResp<ArrayList<VehicleMsg>>>> {
        return VehicleRepositoryGetVehicleMessageList(vin).asLiveData()
    }

    fun simList(vin: String): LiveData<LoadResource<BaseResp<SimRsp>>> {
        return VehicleRepositorySimList(vin).asLiveData()
    }

    fun mapBuyInfo(): LiveData<LoadResource<BaseResp<MapBuyInfoRsp>>> {
        return VehicleRepositoryMapBuyInfo().asLiveData()
    }

    fun simService(): LiveData<LoadResource<BaseResp<SimServiceRsp>>> {
        return VehicleRepositorySimService().asLiveData()
    }

    /**
     * pageSize defaults to 20 when omitted. For example, simRecordList("V1", 0) forwards ("V1", 0,
     * 20) to the helper, and an explicit third argument replaces the 20.
     */
    fun  simRecordList(vin: String, pageStart: Int, pageSize : Int = 20):  LiveData<LoadResource<BaseResp<ArrayList<SimChargeRecordRsp>>>> {
        return VehicleRepositorySimRecordList(vin,pageStart,pageSize).asLiveData()
    }

    fun  payStripe(req: PayReq): LiveData<LoadResource<BaseResp<PayRsp>>> {
        return VehicleRepositoryPayStripe(req).asLiveData()
    }

    fun  mapOrder(req: MapPayReq): LiveData<LoadResource<BaseResp<PayRsp>>> {
        return VehicleRepositoryMapOrder(req).asLiveData()
    }

    /**
     * pageSize likewise defaults to 20; for example, mapOrderRecordList(2) forwards (2, 20).
     */
    fun  mapOrderRecordList(pageStart: Int, pageSize : Int = 20): LiveData<LoadResource<BaseResp<MapOrderRecordRsp>>> {
        return VehicleRepositoryMapOrderRecordList(pageStart,pageSize).asLiveData()
    }

    /**
     * req is nullable and is forwarded as null if null; payStripe, by contrast, requires a
     * non-null PayReq.
     */
    fun  payPal(req: PayReq?): LiveData<LoadResource<BaseResp<PayRsp>>> {
        return VehicleRepositoryPayPal(req).asLiveData()
    }

    fun  capture(req: CapturePay): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryCapture(req).asLiveData()
    }

    fun  mapOrderConfirm(req: MapOrderConfirmReq): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryMapOrderConfirm(req).asLiveData()
    }

    fun  refund(req: RefundReq?): LiveData<LoadResource<BaseResp<Boolean>>> {
        return VehicleRepositoryRefund(req).asLiveData()
    }

    fun  mapOrderRefund(id: String): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryMapOrderRefund(id).asLiveData()
    }

    fun  mapOrderRefundPreview(id: String): LiveData<LoadResource<BaseResp<MapOrderRefundPreviewRsp>>> {
        return VehicleRepositoryMapOrderRefundPreview(id).asLiveData()
    }

    fun showVehicleFirstTab(): LiveData<LoadResource<BaseResp<List<ModelsFirstTabBean>>>> {
        return VehicleRepositoryShowVehicleFirstTab().asLiveData()
    }
    fun showVehicleSecondTab(categoryId: String): LiveData<LoadResource<BaseResp<List<ModelsSecondTabBean>>>> {
        return VehicleRepositoryShowVehicleSecondTab(categoryId).asLiveData()
    }
    /**
     * Takes the same AddTypeNumBean as addTypeNum but builds a different helper, so the two cannot
     * be swapped without changing which request is made.
     */
    fun modelsAddTypeNum(addTypeNumBean: AddTypeNumBean): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryModelsAddTypeNum(addTypeNumBean).asLiveData()
    }
    fun suggest(): LiveData<LoadResource<BaseResp<List<ModelsSuggestBean>>>> {
        return VehicleRepositorySuggest().asLiveData()
    }
    fun informationType(): LiveData<LoadResource<BaseResp<List<NewsTabTypeBean>>>> {
        return VehicleRepositoryInformationType().asLiveData()
    }
    /**
     * consultTypeId may be null. Note the order pageSize then pageNum: informationcontent(id, 10,
     * 3) sends pageSize 10 and pageNum 3, and swapping them compiles silently because both are
     * Int.
     */
    fun informationcontent(consultTypeId: String?,pageSize: Int,pageNum: Int): LiveData<LoadResource<BaseResp<NewsContextListBean>>> {
        return VehicleRepositoryInformationcontent(consultTypeId,pageSize,pageNum).asLiveData()
    }
    fun addTypeNum(addTypeNumBean: AddTypeNumBean): LiveData<LoadResource<BaseResp<Any>>> {
        return VehicleRepositoryAddTypeNum(addTypeNumBean).asLiveData()
    }
    fun markerNavigation(): LiveData<LoadResource<BaseResp<Boolean>>> {
        return VehicleRepositoryMarkerNavigation().asLiveData()
    }
    /**
     * The VIN is wrapped in a VinBean, and the result is reduced to a Boolean payload.
     */
    fun getVehicleKl15(vinBean: VinBean): LiveData<LoadResource<BaseResp<Boolean>>> {
        return VehicleRepositoryGetVehicleKl15(vinBean).asLiveData()
    }
}
