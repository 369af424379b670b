/*
 * Gathers the account, settings and configuration calls to the user service behind one singleton.
 * Most LiveData methods build a new NetworkBoundResource subclass per call and return its
 * asLiveData(). The RxJava methods return the service Observable, subscribed on the IO scheduler
 * and observed on the Android main thread. The only storage touched directly is the MMKV login
 * cache read by loadLoginInfo, and writes are handed to UserInfoManage. Since each method builds a
 * fresh resource or chain, calls share no request state and have no required order.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calnevio.lib.base.CacheKey
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.LoadResource
import com.calnevio.lib.util.AppExecutors
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.CancelUserPswReq
import com.bralalor.ridesync.entity.req.CaptchaReq
import com.bralalor.ridesync.entity.req.ChangeLanguageReq
import com.bralalor.ridesync.entity.req.DeviceId
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.entity.req.SetPswReq
import com.bralalor.ridesync.entity.req.TrackReq
import com.bralalor.ridesync.entity.req.UpdateCountryReq
import com.bralalor.ridesync.entity.req.UpdatePswReq
import com.bralalor.ridesync.entity.req.UpdateUserInfoReq
import com.bralalor.ridesync.entity.resp.AlarmSetting
import com.bralalor.ridesync.entity.resp.CaptchaRsp
import com.bralalor.ridesync.entity.resp.CountryProtocolBean
import com.bralalor.ridesync.entity.resp.FeaturesConfigResp
import com.bralalor.ridesync.entity.resp.MigrateProgress
import com.bralalor.ridesync.entity.resp.NewLoginBody
import com.bralalor.ridesync.entity.resp.PopWindowReq
import com.bralalor.ridesync.entity.resp.ScanQRCodeEntity
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.teamride.bean.AWSTempToken
import com.bralalor.ridesync.teamride.bean.EditTeamSettingsReq
import com.bralalor.ridesync.teamride.bean.MyVehicleLocation
import com.bralalor.ridesync.teamride.bean.RideFreeExpireBean
import com.tencent.mmkv.MMKV

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object UserRepository {

    /**
     * Forwards the position unchanged. Like every LiveData method below, it creates a new resource
     * per call, so two calls give two separate resources and two separate LiveData objects.
     */
    fun getPopwindow(position: Int): LiveData<LoadResource<BaseResp<PopWindowReq>>> {
        return PopwindowResource(position).asLiveData()
    }


    fun qrcode(str: String): LiveData<LoadResource<BaseResp<ScanQRCodeEntity>>> {
        return QrcodeResource(str).asLiveData()
    }

    fun newLogin(req: NewLoginBody): LiveData<LoadResource<BaseResp<Any>>> {
        return NewLoginResource(req).asLiveData()
    }

    fun registe(req: RegisteReq): LiveData<LoadResource<LoginResp>> {
        return RegisteResource(req).asLiveData()
    }

    /**
     * Reads the cached LoginResp on the disk executor and sets it on the returned LiveData from
     * the main-thread executor, because setting value needs the main thread. The LiveData comes
     * back empty and is filled later, so callers must observe it rather than read value at once.
     * RegisteResource, SetPswResource and UserInfoResource use this as their loadFromDb.
     */
    internal fun loadLoginInfo(): MutableLiveData<LoginResp> {
        val data = MutableLiveData<LoginResp>()
        AppExecutors.diskIO.execute {
            // decodeParcelable gives null when nothing decodable is stored under
            // CacheKey.USER_INFO.
            val resp = MMKV.defaultMMKV().decodeParcelable(CacheKey.USER_INFO, LoginResp::class.java)
            if (resp != null) {
                AppExecutors.mainThread.execute {
                    data.value = resp
                }
            } else {
                // A missing cache yields a default-constructed LoginResp instead of null.
                // Observers therefore always get an object and must inspect its fields to tell an
                // empty login from a stored one.
                AppExecutors.mainThread.execute {
                    data.value = LoginResp()
                }
            }
        }
        return data
    }

    /**
     * Internal so only this module calls it. RegisteResource and SetPswResource reach
     * UserInfoManage.saveLoginInfo through here from their saveCallResult.
     */
    internal fun saveLoginInfo(item: LoginResp) {
        UserInfoManage.saveLoginInfo(item)
    }

    fun sendSmsCode(req: BaseAccountReq): LiveData<LoadResource<BaseResp<Any>>> {
        return SendSmsCodeResource(req).asLiveData()
    }

    fun sendSmsCode2(req: BaseAccountReq): LiveData<LoadResource<BaseResp<Any>>> {
        return SendSmsCode2Resource(req).asLiveData()
    }

    fun checkCode(req: BaseAccountReq): LiveData<LoadResource<BaseResp<Any>>> {
        return CheckCodeResource(req).asLiveData()
    }

    fun cancelUser2(req: BaseAccountReq): LiveData<LoadResource<BaseResp<Any>>> {
        return CancelUser2Resource(req).asLiveData()
    }

    fun cancelUserPsw(req: CancelUserPswReq): LiveData<LoadResource<BaseResp<Any>>> {
        return CancelUserPswResource(req).asLiveData()
    }

    fun cancelUserDel(): LiveData<LoadResource<BaseResp<Any>>> {
        return CancelUserDelResource().asLiveData()
    }

    fun updatePsw(req: UpdatePswReq): LiveData<LoadResource<BaseResp<Any>>> {
        return UpdatePswResource(req).asLiveData()
    }

    fun setPsw(req: SetPswReq): LiveData<LoadResource<LoginResp>> {
        return SetPswResource(req).asLiveData()
    }

    /**
     * Goes through UserInfoResource, which reads the MMKV cache and writes the reply via
     * UserInfoManage.updateUserInfo. getUserInfoNoNeedToDb below hits the same service call but
     * reads and stores nothing.
     */
    fun getUserInfo(): LiveData<LoadResource<LoginResp>> {
        return UserInfoResource().asLiveData()
    }

    fun getUserInfoNoNeedToDb(): LiveData<LoadResource<LoginResp>> {
        return UserInfoNoDbResource().asLiveData()
    }

    fun updateUserInfo(req: UpdateUserInfoReq): LiveData<LoadResource<LoginResp>> {
        return UpdateUserInfoResource(req).asLiveData()
    }

    fun cancelUser(): LiveData<LoadResource<BaseResp<Any>>> {
        return CancelUserResource().asLiveData()
    }

    fun getAlarmSetting(): LiveData<LoadResource<BaseResp<AlarmSetting>>> {
        return AlarmSettingResource().asLiveData()
    }


    fun updateAlarmSetting(req: AlarmSetting): LiveData<LoadResource<BaseResp<Any>>> {
        return UpdateAlarmSettingResource(req).asLiveData()
    }

    fun getProtocol(areaNo: String): LiveData<LoadResource<BaseResp<CountryProtocolBean>>> {
        return ProtocolResource(areaNo).asLiveData()
    }

    fun bindIdcard(req: BaseAccountReq): LiveData<LoadResource<BaseResp<Any>>> {
        return BindIdcardResource(req).asLiveData()
    }

    fun updateCountry(req: UpdateCountryReq): LiveData<LoadResource<BaseResp<Any>>> {
        return UpdateCountryResource(req).asLiveData()
    }

    /**
     * Every Observable method below has this shape: the service call is subscribed on the RxJava
     * IO scheduler and its items and errors are delivered on the Android main thread, so
     * subscribers may touch views directly. No retry, caching or error mapping is added here.
     */
    fun setDeviceId(req: DeviceId): Observable<BaseResp<Any>> {
        return ApiManager.getInstance()
            .getUserService()
            .setDeviceId(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun clearDeviceId(req: DeviceId): Observable<BaseResp<Any>> {
        return ApiManager.getInstance()
            .getUserService()
            .clearDeviceId(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun changeLanguage(req: ChangeLanguageReq): Observable<BaseResp<Any>> {
        return ApiManager.getInstance()
            .getUserService()
            .changeLanguage(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun trackEvent(req: TrackReq): Observable<BaseResp<Any>> {
        return ApiManager.getInstance()
            .getUserService()
            .trackEvent(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun captcha(): Observable<BaseResp<CaptchaRsp>> {
        return ApiManager.getInstance()
            .getUserService()
            .captcha()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadCurrentUserCountry(): Observable<BaseResp<LoginBean>> {
        return ApiManager.getInstance()
            .getUserService()
            .loadCurrentUserCountry()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadMQTTUserAccount(machineCode: String): Observable<BaseResp<String>> {
        return ApiManager.getInstance()
            .getUserService()
            .loadMQTTUserAccount(machineCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadAWSTempToken(): Observable<BaseResp<AWSTempToken>> {
        return ApiManager.getInstance()
            .getUserService()
            .loadAWSTempToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Wraps the bare areaNo in an UpdateCountryReq for submitCurrentUserCountry. updateCountry
     * above instead takes a caller-built request and goes through a LiveData resource.
     */
    fun submitCurrentUserCountry(areaNo: String): Observable<BaseResp<Any>> {
        return ApiManager.getInstance()
            .getUserService()
            .submitCurrentUserCountry(UpdateCountryReq(areaNo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMigrationProgress(): Observable<BaseResp<MigrateProgress>> {
        return ApiManager.getInstance()
            .getUserService()
            .migrateProgress()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun startMigrate(): Observable<BaseResp<MigrateProgress>> {
        return ApiManager.getInstance()
            .getUserService()
            .startMigrate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses getProtocolService rather than getUserService and always passes "USA". getProtocol
     * above takes the area number from the caller and uses the user service.
     */
    fun getCountryProtocol(): Observable<BaseResp<CountryProtocolBean>> {
        return ApiManager.getInstance()
            .getProtocolService()
            .getCountryProtocol("USA")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Verification goes through a LiveData resource, while fetching the captcha uses the
     * Observable captcha() above, so the two steps are observed in different styles.
     */
    fun captchaVerify(req: CaptchaReq): LiveData<LoadResource<BaseResp<Any>>> {
        return CaptchaVerifyResource(req).asLiveData()
    }

    /**
     * The config getters from here on wrap one service call each and cache nothing, so every call
     * goes to the service again.
     */
    fun getRidesConfig(): Observable<BaseResp<Boolean>> =
        ApiManager.getInstance()
            .getUserService()
            .getRidesConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    fun getFeaturesConfig(): Observable<BaseResp<FeaturesConfigResp>> =
        ApiManager.getInstance()
            .getUserService()
            .getFeaturesConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    fun getMapPurchaseConfig(): Observable<BaseResp<Boolean>> =
        ApiManager.getInstance()
            .getUserService()
            .getMapPurchaseConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getMapOfflineConfig(): Observable<BaseResp<Boolean>> =
        ApiManager.getInstance()
            .getUserService()
            .getMapOfflineConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getRidesFreeConfig(): Observable<BaseResp<RideFreeExpireBean>> =
        ApiManager.getInstance()
            .getUserService()
            .getRidesFreeConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Maps to the service method getMyCarsLocation and does no filtering or null handling of the
     * returned list.
     */
    fun getMyVehicleLocation(): Observable<BaseResp<List<MyVehicleLocation>>> =
        ApiManager.getInstance()
            .getUserService()
            .getMyCarsLocation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Delegates to the service's editTeamSettings2, passing the request unchanged and returning
     * its Boolean result.
     */
    fun editTeamSettings(editTeamSettingsReq: EditTeamSettingsReq): Observable<BaseResp<Boolean>> =
        ApiManager.getInstance()
            .getUserService()
            .editTeamSettings2(editTeamSettingsReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

}
