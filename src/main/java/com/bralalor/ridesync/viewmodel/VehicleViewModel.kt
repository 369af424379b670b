/*
 * Gives screens access to vehicle-related server operations. Apart from the getVehicleSetInfoLD
 * accessor, each method forwards to VehicleRepository, except getProtocol, which goes to
 * UserRepository. There are two calling styles. Most methods return the repository call's result
 * and leave consuming it to the caller. A smaller set hands the repository call as the block of
 * request, together with one of the LiveData fields below, so screens observe that field instead
 * of a return value. The unlock and T-box binding methods first serialize a request object to JSON
 * and encrypt it with AESEncryptUtil, then send the ciphertext.
 */
package com.bralalor.ridesync.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.calnevio.lib.base.BaseViewModel
import com.calnevio.lib.bean.NetWorkBindTbox
import com.calnevio.lib.bean.NetworkUnlockReq
import com.calnevio.lib.net.ResultState
import com.calnevio.lib.net.converter.SingleLiveEvent
import com.calnevio.lib.net.request
import com.calnevio.lib.util.AESEncryptUtil
import com.calnevio.lib.util.GsonUtils
import com.bralalor.ridesync.entity.GuideVideoList
import com.bralalor.ridesync.entity.VideoFavouriteReq
import com.bralalor.ridesync.entity.req.AddCollectAddressReq
import com.bralalor.ridesync.entity.req.AddElectFenceReq
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.entity.req.CapturePay
import com.bralalor.ridesync.entity.req.ClearMsgReq
import com.bralalor.ridesync.entity.req.MapPayReq
import com.bralalor.ridesync.entity.req.OtaReq
import com.bralalor.ridesync.entity.req.OtaUpDelayReq
import com.bralalor.ridesync.entity.req.OtaUpTimingReq
import com.bralalor.ridesync.entity.req.PayReq
import com.bralalor.ridesync.entity.req.PowerUpDownReq
import com.bralalor.ridesync.entity.req.RefundReq
import com.bralalor.ridesync.entity.req.SwitchElectricFenceReq
import com.bralalor.ridesync.entity.req.VehicleSetChangeReq
import com.bralalor.ridesync.entity.req.VehicleStateOnVcuBO
import com.bralalor.ridesync.entity.resp.AppUnitSetResp
import com.bralalor.ridesync.entity.resp.SpecificationRsp
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleChargeRsp
import com.bralalor.ridesync.entity.resp.VehicleFunResp
import com.bralalor.ridesync.entity.resp.VehicleMsgReq
import com.bralalor.ridesync.entity.resp.VehicleNowInfoResp
import com.bralalor.ridesync.entity.resp.VehiclePannelSettingResp
import com.bralalor.ridesync.entity.resp.VehicleSetRsp
import com.bralalor.ridesync.module.home.bean.VinBean
import com.bralalor.ridesync.module.news.AddTypeNumBean
import com.bralalor.ridesync.repository.UserRepository
import com.bralalor.ridesync.repository.VehicleRepository
import com.bralalor.ridesync.teamride.bean.MapOrderConfirmReq

class VehicleViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Maps a String key to a VehicleNowInfoResp. Because it is a val, the map instance stays the
     * same for the view model's lifetime, but any holder of the view model can add or remove
     * entries.
     */
    val cacheVehicleNowInfos = HashMap<String, VehicleNowInfoResp>()

    /**
     * These LiveData fields are vars. Assigning a new object leaves observers attached to the old
     * one, and they will not see results that request delivers to the replacement.
     */
    var vehiclesLD: SingleLiveEvent<ResultState<ArrayList<Vehicle>>> = SingleLiveEvent()
    var vehicleDelLD: SingleLiveEvent<ResultState<VehicleNowInfoResp>> = SingleLiveEvent()
    var otaUpTimingLD: SingleLiveEvent<ResultState<Any>> = SingleLiveEvent()
    var remoteLockLiveData: SingleLiveEvent<ResultState<Any>> = SingleLiveEvent()
    var vehicleChargeLD: SingleLiveEvent<ResultState<VehicleChargeRsp>> = SingleLiveEvent()
    var vehicleSetStatusLD: SingleLiveEvent<ResultState<Any>> = SingleLiveEvent()
    var vehicleSetInfoLD: SingleLiveEvent<ResultState<VehiclePannelSettingResp>> = SingleLiveEvent()
    /**
     * The vehicleSetInfoLD property already generates a JVM getter named getVehicleSetInfoLD.
     * Without this JvmName the function would have the same JVM signature and clash, so Java
     * callers see it as takeVehicleSetInfoLD.
     */
    @JvmName("takeVehicleSetInfoLD") fun getVehicleSetInfoLD() = vehicleSetInfoLD
    var vehicleStateLD: SingleLiveEvent<ResultState<ArrayList<VehiclePannelSettingResp.VehicleState>>> = SingleLiveEvent()
    /**
     * This field is a plain MutableLiveData, unlike its SingleLiveEvent neighbours. It is filled
     * only by networkUnlock8A.
     */
    var networkUnlock8ALiveData: MutableLiveData<ResultState<Any>> = MutableLiveData<ResultState<Any>>()
    var spListLD: SingleLiveEvent<ResultState<ArrayList<SpecificationRsp>>> = SingleLiveEvent()

    /**
     * These three video fields are vals, so the same instances are kept and observers cannot be
     * detached by reassignment.
     */
    val mFavouriteVideo: MutableLiveData<ResultState<Any>> =
        MutableLiveData<ResultState<Any>>()
    val mWatchVideo: MutableLiveData<ResultState<Any>> =
        MutableLiveData<ResultState<Any>>()
    val mVideos: MutableLiveData<ResultState<GuideVideoList>> =
        MutableLiveData<ResultState<GuideVideoList>>()

    /**
     * Returns the repository result directly. The next method, vehicles, instead routes the same
     * kind of lookup through request into vehiclesLD.
     */
    fun getVehicles(req: Int) = VehicleRepository.getVehicles(req)
    fun vehicles(req: Int) {
        request(vehiclesLD, block = { VehicleRepository.vehicles(req) })
    }

     /**
      * The result lands in vehicleDelLD, typed as VehicleNowInfoResp. No showLoading is passed, so
      * request's default applies, as with vehicles and the three video methods.
      */
     fun vehicleDetail(req: String) {
        request(vehicleDelLD, block = { VehicleRepository.vehicleDetail(req) })
    }

    fun bindVehicle(req: BindVehicleReq) = VehicleRepository.bindVehicle(req)
    fun unbindVehicle(vehicleId: String, verifyCode: String, idcardType: String) =
        VehicleRepository.unbindVehicle(vehicleId, verifyCode, idcardType)

    fun updateVehicleInfo(req: Map<String, String>) =
        VehicleRepository.updateVehicleInfo(req)

    /**
     * The page size is fixed here. For example, getMessagerecord(3, type) asks for page 3 with
     * pageSize 20, and callers cannot change the size.
     */
    fun getMessagerecord(pageStart: Int, type: String) = VehicleRepository.getMessagerecord(pageStart, pageSize = 20, type)

    fun shareInfo(vehicleId: String?) = VehicleRepository.shareInfo(vehicleId)

    fun getMessagerecordRedDot() = VehicleRepository.getMessagerecordRedDot()
    /**
     * A property getter would normally compile to getMessagerecordRedDot, which would clash with
     * the function above. The JvmName avoids that. Each read runs a new repository call, because
     * nothing is stored.
     */
    val messagerecordRedDot @JvmName("messagerecordRedDot") get() = getMessagerecordRedDot()

    fun reportMessageWrong(id: String) = VehicleRepository.reportMessageWrong(id)

    fun markMessageRead() = VehicleRepository.markMessageRead()

    fun clearMessage(bo: ClearMsgReq) = VehicleRepository.clearMessage(bo)

    fun markRead(bo: ClearMsgReq) = VehicleRepository.markRead(bo)

    fun vehicleInspection(vehicleId: String) = VehicleRepository.vehicleInspection(vehicleId)

    fun getVehicleFuncs(vehicleId: String) =
        VehicleRepository.getVehicleFuncs(vehicleId)

    fun getVehicleFuncsShow(vehicleId: String) =
        VehicleRepository.getVehicleFuncsShow(vehicleId)

    fun getRideHistorys(req: Map<String, String>) =
        VehicleRepository.getRideHistorys(req)

    fun getRideHistoryDetail(id: String) = VehicleRepository.getRideHistoryDetail(id)

    fun deleteRideHistory(id: String) = VehicleRepository.deleteRideHistoryDetail(id)

    fun updateVehiclePannelSetting(req: Map<String, String>) =
        VehicleRepository.updateVehiclePannelSetting(req)

    fun getInspectionInfo(req: String) = VehicleRepository.getInspectionInfo(req)

    fun getElectricFences(vehicleId: String) = VehicleRepository.getElectricFences(vehicleId)

    fun addElectricFences(req: AddElectFenceReq) = VehicleRepository.addElectricFences(req)

    fun updateElectricFences(req: AddElectFenceReq) = VehicleRepository.updateElectricFences(req)

    fun switchElectricFences(req: SwitchElectricFenceReq) =
        VehicleRepository.switchElectricFences(req)

    fun delElectricFences(req: String) = VehicleRepository.delElectricFences(req)

    /**
     * This is a getter with no backing field, so every read of collectAddress calls the repository
     * again. The same holds for appUnit.
     */
    val collectAddress get() = VehicleRepository.getCollectAddress()

    fun addCollectAddress(req: AddCollectAddressReq) = VehicleRepository.addCollectAddress(req)

    fun delCollectAddress(req: String) = VehicleRepository.delCollectAddress(req)

    fun deleteVehicleMsg(req: String) = VehicleRepository.deleteVehicleMsg(req)

    val appUnit get() = VehicleRepository.getAppUnit()

    fun setAppUnit(bo: AppUnitSetResp) = VehicleRepository.setAppUnit(bo)

    fun updateVehicleMessageSetting(bo: VehicleMsgReq) = VehicleRepository.updateVehicleMessageSetting(bo)

    /**
     * A null req is replaced by an empty string before the call, so the repository always receives
     * a non-null String.
     */
    fun getVehicleUploadList(req: String?) = VehicleRepository.getVehicleUploadList(req?:"")

    fun otaUpdate(bo: OtaReq) = VehicleRepository.otaUpdate(bo)

    fun otaDetail(deviceId: String) = VehicleRepository.otaDetail(deviceId)

    fun otaInstructions(deviceId: String) = VehicleRepository.otaInstructions(deviceId)

    fun otaUpDelay(req: OtaUpDelayReq) = VehicleRepository.otaUpDelay(req)

    /**
     * Unlike the OTA methods around it, which return the repository result directly, this one
     * reports through otaUpTimingLD with loading shown.
     */
    fun otaUptiming(req: OtaUpTimingReq) {
        request(otaUpTimingLD, showLoading = true, block = { VehicleRepository.otaUptiming(req) })
    }

    fun otaRed(deviceId: String) = VehicleRepository.otaRed(deviceId)

    fun simList(deviceId: String) = VehicleRepository.simList(deviceId)

    fun mapBuyInfo() = VehicleRepository.mapBuyInfo()

    fun simService() = VehicleRepository.simService()

    fun simRecordList(deviceId: String, pageSize: Int) =
        VehicleRepository.simRecordList(deviceId, pageSize)

    fun payStripe(payReq: PayReq) = VehicleRepository.payStripe(payReq)

    fun mapOrder(payReq: MapPayReq) = VehicleRepository.mapOrder(payReq)

    fun mapOrderRecordList(pageSize: Int) = VehicleRepository.mapOrderRecordList(pageSize)

    /**
     * Shows loading while the lock command runs, and delivers the outcome through
     * remoteLockLiveData.
     */
    fun remoteLock(vehicleStateOnVcuBO: VehicleStateOnVcuBO) {
        request(
            remoteLockLiveData,
            showLoading = true,
            block = { VehicleRepository.remoteLock(vehicleStateOnVcuBO) }
        )
    }

    fun chargeDetail(vehicleId: String) {
        request(
            vehicleChargeLD,
            showLoading = true,
            block = { VehicleRepository.chargeDetail(vehicleId) }
        )
    }

    /**
     * show defaults to true. Passing false runs the same update without asking request to show
     * loading, while the result still goes to vehicleSetStatusLD.
     */
    fun vehicleSet(vehicleReq: VehicleSetChangeReq, show: Boolean = true) {
        request(vehicleSetStatusLD, showLoading = show, block = { VehicleRepository.vehicleSet(vehicleReq) })
    }

    fun vehiclePannelSetting(vehicleId: String) {
        request(
            vehicleSetInfoLD,
            showLoading = true,
            block = { VehicleRepository.vehiclePannelSetting(vehicleId) }
        )
    }

    /**
     * type is forwarded unchanged, including null, and show behaves as in vehicleSet.
     */
    fun vehicleStateList(vehicleId: String, type: String? = null, show: Boolean = true) {
        request(
            vehicleStateLD,
            showLoading = show,
            block = { VehicleRepository.vehicleStateList(vehicleId, type) }
        )
    }

    /**
     * A null vin makes this a no-op, so networkUnlock8ALiveData receives nothing. The JSON is
     * encrypted on the calling thread before request starts. If toJson returns null, the !! throws
     * a NullPointerException.
     */
    fun networkUnlock8A(vin: String? = null) {
        if (vin != null) {
            val dataJson =
                GsonUtils.toJson(NetworkUnlockReq(vin))
            val encryptJson = AESEncryptUtil.aseEncrypt(dataJson!!)
            request(networkUnlock8ALiveData, true, block = { VehicleRepository.networkUnlock8A(encryptJson) })
        }
    }

    /**
     * Unlike the unlock methods, a null vin is not filtered out here but passed to the repository.
     */
    fun vehicleSpec(vin: String?) {
        request(spListLD, showLoading = true, block = { VehicleRepository.vehicleSpec(vin) })
    }

    fun favourite(req: VideoFavouriteReq) {
        request(mFavouriteVideo, block = { VehicleRepository.favourite(req) })
    }

    fun submitWatchVideo(id: String?) {
        request(mWatchVideo, block = { VehicleRepository.submitWatchVideo(id) })
    }

    fun loadVideos(videoType: Int, pageSize: Int, pageNum: Int) {
        request(mVideos, block = { VehicleRepository.loadVideos(videoType, pageSize, pageNum) })
    }

    /**
     * vehicleRspLD is declared further down, but property initializers all run during
     * construction, before any method can be called, so it is already set when this executes. A
     * null vehicleId sends nothing.
     */
    fun vehicleSetInfo(vehicleId: String? = null) {
        if (vehicleId != null) {
            request(vehicleRspLD, showLoading = true, block = { VehicleRepository.vehicleSetInfo(vehicleId) })
        }
    }

    var vehicleRspLD: SingleLiveEvent<ResultState<VehicleSetRsp>> = SingleLiveEvent()

    var findCarLD: SingleLiveEvent<ResultState<Any>> = SingleLiveEvent()

    /**
     * With a null vehicleId nothing is sent and findCarLD stays unchanged.
     */
    fun findCar(vehicleId: String? = null) {
        if (vehicleId != null) {
            request(findCarLD, showLoading = true, block = { VehicleRepository.findCar(vehicleId) })
        }
    }

    /**
     * Stays null until some caller assigns it, because no method in this class writes it.
     */
    var vehicleSettings: ArrayList<VehicleFunResp>? = null

    fun myCarList() = VehicleRepository.myCarList()

    fun getVehicleMessageList(vin: String) = VehicleRepository.getVehicleMessageList(vin)

    fun payPal(payReq: PayReq) = VehicleRepository.payPal(payReq)

    fun capture(payReq: CapturePay) = VehicleRepository.capture(payReq)

    fun mapOrderConfirm(req: MapOrderConfirmReq) = VehicleRepository.mapOrderConfirm(req)

    /**
     * A null req is passed straight through, so null handling depends on the repository.
     */
    fun refund(req: RefundReq?) = VehicleRepository.refund(req)

    fun mapOrderRefund(id: String) = VehicleRepository.mapOrderRefund(id)

    fun mapOrderRefundPreview(id: String) = VehicleRepository.mapOrderRefundPreview(id)

    /**
     * This is the only call in the class that uses UserRepository instead of VehicleRepository.
     */
    fun getProtocol(areaNo: String) = UserRepository.getProtocol(areaNo)

    var networkUnlockLiveData = MutableLiveData<ResultState<Any>>()
    var networkBindTboxLiveData = MutableLiveData<ResultState<Any>>()

    /**
     * Follows the same serialize, encrypt and request sequence as networkUnlock8A, but uses a
     * different repository endpoint and reports through networkUnlockLiveData.
     */
    fun networkUnlock(vin: String? = null) {
        if (vin != null) {
            val json = GsonUtils.toJson(NetworkUnlockReq(vin))
            val encryptJson = AESEncryptUtil.aseEncrypt(json!!)
            request(networkUnlockLiveData, true, block = { VehicleRepository.networkUnlock(encryptJson) })
        }
    }

    /**
     * Only vin may be null, and a null vin cancels the call. Note the argument order:
     * NetWorkBindTbox takes tboxNumber first and vin second.
     */
    fun networkBindTbox(vin: String? = null, tboxNumber: String) {
        if (vin != null) {
            val json = GsonUtils.toJson(NetWorkBindTbox(tboxNumber, vin))
            val encryptJson = AESEncryptUtil.aseEncrypt(json!!)
            request(networkBindTboxLiveData, true, block = { VehicleRepository.networkBindTbox(encryptJson) })
        }
    }

    /**
     * Despite its verb-like name, this is the LiveData that receives getVehiclePin's result.
     */
    var getPin: SingleLiveEvent<ResultState<Any>> = SingleLiveEvent()

    /**
     * A null vehicleId sends no request, so observers of getPin see no new value.
     */
    fun getVehiclePin(vehicleId: String? = null) {
        if (vehicleId != null) {
            request(getPin, showLoading = true, block = { VehicleRepository.getVehiclePin(vehicleId) })
        }
    }

    /**
     * The remaining methods return the repository result unchanged. Arguments are passed as
     * received, including the nullable consultTypeId of informationcontent.
     */
    fun showVehicleFirstTab() =
        VehicleRepository.showVehicleFirstTab()

    fun showVehicleSecondTab(categoryId: String) = VehicleRepository.showVehicleSecondTab(categoryId)

    fun modelsAddTypeNum(addTypeNumBean: AddTypeNumBean) = VehicleRepository.modelsAddTypeNum(addTypeNumBean)

    fun getVehicleKl15(vinBean: VinBean) = VehicleRepository.getVehicleKl15(vinBean)

    fun suggest() = VehicleRepository.suggest()

    fun informationType() = VehicleRepository.informationType()

    fun informationcontent(consultTypeId: String?, pageSize: Int, pageNum: Int) = VehicleRepository.informationcontent(consultTypeId, pageSize, pageNum)

    fun addTypeNum(addTypeNumBean: AddTypeNumBean) = VehicleRepository.addTypeNum(addTypeNumBean)

    fun markerNavigation() = VehicleRepository.markerNavigation()

    fun powerUp(req: PowerUpDownReq) = VehicleRepository.powerUp(req)
}
