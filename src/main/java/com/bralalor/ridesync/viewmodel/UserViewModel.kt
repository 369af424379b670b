/*
 * Serves the account, device, rating, team-ride, record and map screens from one ViewModel, with
 * every network call passed on to UserRepository, OriginRepository or ApiManager. Each method that
 * fills a LiveData field has a matching suspend xxxBlock function further down. The method hands
 * its target field and that block to request or requestBindParams, and the block makes one
 * userService call and returns its Response. The only state held here is those LiveData fields and
 * the Rx subscriptions of the Mapbox reverse-geocoding lookup, which onCleared disposes.
 */
package com.bralalor.ridesync.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calnevio.lib.base.BaseViewModel
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.LoadResource
import com.calnevio.lib.net.ResultState
import com.calnevio.lib.net.converter.SingleLiveEvent
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.net.request
import com.calnevio.lib.net.requestBindParams
import com.bralalor.ridesync.R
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
import com.bralalor.ridesync.entity.resp.ReverseGeocodingResp
import com.bralalor.ridesync.entity.resp.ScanQRCodeEntity
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.repository.OriginRepository
import com.bralalor.ridesync.repository.UserRepository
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
import com.bralalor.ridesync.teamride.bean.Record
import com.bralalor.ridesync.teamride.bean.RecordGroup
import com.bralalor.ridesync.teamride.bean.RecordOverview
import com.bralalor.ridesync.teamride.bean.RideFreeExpireBean
import com.bralalor.ridesync.teamride.bean.SaveTrackReq
import com.bralalor.ridesync.teamride.bean.SaveWayPointReq
import com.bralalor.ridesync.teamride.bean.TBoxTrack
import com.bralalor.ridesync.teamride.bean.TeamInfo
import com.bralalor.ridesync.teamride.bean.TeamMateOverview
import com.bralalor.ridesync.teamride.bean.TeamRideSwitch
import com.bralalor.ridesync.teamride.bean.TeamRideTracks
import com.bralalor.ridesync.teamride.bean.TeamSettings
import com.bralalor.ridesync.teamride.bean.TrackDetail
import com.bralalor.ridesync.teamride.bean.TrackDownloadBean
import com.bralalor.ridesync.teamride.bean.TrackGroup
import com.mapbox.geojson.Point
import com.sahooz.library.countrypicker.Country2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import com.calnevio.lib.net.Response
import com.bralalor.ridesync.teamride.bean.QuitTeamReq
import com.calnevio.lib.util.TimeUtils

/**
 * Gathers account, device, rating, team-ride, record and map calls behind one ViewModel, in three
 * styles. Some methods return the repository LiveData directly. Some run request into a LiveData
 * field held here, which screens observe. The rest return an Observable that the caller
 * must subscribe to and dispose. Only loadStartEndAddress keeps its own subscription.
 */
class UserViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 设备状态提示弹框状态
     */
    var putPopwindowLiveData = MutableLiveData<ResultState<Any>>()
    /**
     * Hands the scanned string to UserRepository unchanged. No field here holds the result, so the
     * caller must observe the returned LiveData itself, as with every other method that returns a
     * repository LiveData.
     */
    fun qrcode(str: String): LiveData<LoadResource<BaseResp<ScanQRCodeEntity>>> {
        return UserRepository.qrcode(str)
    }

    /**
     * The position argument goes to the repository as is. The count update for the same popup goes
     * through putPopwindowCount and its field instead.
     */
    fun getPopwindow(position: Int): LiveData<LoadResource<BaseResp<PopWindowReq>>> {
        return UserRepository.getPopwindow(position)
    }

    /**
     * 设备状态提示弹框状态
     */
    fun putPopwindowCount(id: String) {
        // Passes false as the second argument, like sendCode and timezone, while login and help
        // pass true. The block only forwards id to putPopwindowCountBlock.
        request(putPopwindowLiveData, false, block = {
            putPopwindowCountBlock(id)
        })
    }

    /**
     * This is a separate login path from login() below. It takes a NewLoginBody, goes through
     * UserRepository and returns its LiveData, while login() goes through loginBlock into loginLD.
     */
    fun newLogin(req: NewLoginBody): LiveData<LoadResource<BaseResp<Any>>> {
        return UserRepository.newLogin(req)
    }

    /**
     * Unlike most repository calls here, the LiveData carries LoginResp directly rather than a
     * BaseResp wrapper.
     */
    fun registe(req: RegisteReq): LiveData<LoadResource<LoginResp>> {
        return UserRepository.registe(req)
    }

    /**
     * Declared as var, so a new SingleLiveEvent can be assigned. Observers registered on the old
     * instance would then receive nothing from later login calls.
     */
    var loginLD = SingleLiveEvent<ResultState<LoginBean?>>()
    fun login(req: LoginReq) {
        // The block returns Response<LoginBean>, which matches the LoginBean? type of loginLD.
        request(loginLD, true, block = {
            loginBlock(req)
        })
    }

    var codeLiveData = MutableLiveData<ResultState<Any>>()
    /**
     * Goes through sendCodeBlock, which calls userService.sendCode. The other two code senders
     * below use UserRepository and return LiveData.
     */
    fun sendCode(req: BaseAccountReq) {
        request(codeLiveData, false, block = {
            sendCodeBlock(req)
        })
    }

    /**
     * Same request type as sendCode, but routed through the repository, with no field held here.
     */
    fun sendSmsCode(req: BaseAccountReq): LiveData<LoadResource<BaseResp<Any>>> {
        return UserRepository.sendSmsCode(req)
    }

    /**
     * A second repository variant taking the same BaseAccountReq. The difference between the two
     * lies in the repository.
     */
    fun sendSmsCode2(req: BaseAccountReq): LiveData<LoadResource<BaseResp<Any>>> {
        return UserRepository.sendSmsCode2(req)
    }

    fun checkCode(req: BaseAccountReq): LiveData<LoadResource<BaseResp<Any>>> {
        return UserRepository.checkCode(req)
    }

    /**
     * One of several account-cancel calls: cancelUser2 with an account request, cancelUserPsw with
     * a password request, cancelUserDel with no argument, and cancelUser below.
     */
    fun cancelUser2(req: BaseAccountReq): LiveData<LoadResource<BaseResp<Any>>> {
        return UserRepository.cancelUser2(req)
    }

    fun cancelUserPsw(req: CancelUserPswReq): LiveData<LoadResource<BaseResp<Any>>> {
        return UserRepository.cancelUserPsw(req)
    }
    fun cancelUserDel(): LiveData<LoadResource<BaseResp<Any>>> {
        return UserRepository.cancelUserDel()
    }

    fun updatePsw(req: UpdatePswReq): LiveData<LoadResource<BaseResp<Any>>> {
        return UserRepository.updatePsw(req)
    }

    /**
     * Unlike updatePsw, this returns LoginResp, so the caller gets user data back rather than a
     * bare BaseResp.
     */
    fun setPsw(req: SetPswReq): LiveData<LoadResource<LoginResp>> {
        return UserRepository.setPsw(req)
    }

    /**
     * The getter calls UserRepository.getUserInfo() on every read rather than storing a result, so
     * each access asks the repository again. Keep one reference when observing.
     */
    val userInfo: LiveData<LoadResource<LoginResp>> get() {
        return UserRepository.getUserInfo()
    }
    /**
     * A separate repository entry point from the userInfo getter, with the same result type.
     */
    fun getUserInfoNoNeedToDb(): LiveData<LoadResource<LoginResp>> {
        return UserRepository.getUserInfoNoNeedToDb()
    }

    fun updateUserInfo(req: UpdateUserInfoReq): LiveData<LoadResource<LoginResp>> {
        return UserRepository.updateUserInfo(req)
    }

    fun cancelUser(): LiveData<LoadResource<BaseResp<Any>>> {
        return UserRepository.cancelUser()
    }

    /**
     * 界面 数据
     */
    var alarmSettingLD = SingleLiveEvent<ResultState<AlarmSetting?>>()
    /**
     * The property and the alarmSetting() function share a name. Reading the property returns
     * fresh repository LiveData, while calling the function fills alarmSettingLD through
     * alarmSettingBlock.
     */
    val alarmSetting: LiveData<LoadResource<BaseResp<AlarmSetting>>> get() {
        return UserRepository.getAlarmSetting()
    }
    fun alarmSetting() {
        // The second argument is omitted here, so request's default for it applies, as in every
        // other call below that names only the field and block.
        request(alarmSettingLD, block = {
            alarmSettingBlock()
        })
    }

    fun updateAlarmSetting(req: AlarmSetting): LiveData<LoadResource<BaseResp<Any>>> {
        return UserRepository.updateAlarmSetting(req)
    }

    /**
     * The repository parameter is filled by name, and the code is passed through unchanged.
     */
    fun getProtocol(areaNo: String): LiveData<LoadResource<BaseResp<CountryProtocolBean>>> {
        return UserRepository.getProtocol(areaNo = areaNo)
    }

    /**
     * 绑定手机号身份证
     */
    fun bindIdcard(req: BaseAccountReq): LiveData<LoadResource<BaseResp<Any>>> {
        return UserRepository.bindIdcard(req)
    }

    fun updateCountry(req: UpdateCountryReq): LiveData<LoadResource<BaseResp<Any>>> {
        return UserRepository.updateCountry(req)
    }

    /**
     * Nothing is subscribed here. Callers must subscribe to the
     * result and own its disposal. The same applies to every
     * Observable-returning method below.
     */
    fun setDeviceId(req: DeviceId): Observable<BaseResp<Any>> {
        return UserRepository.setDeviceId(req)
    }

    fun clearDeviceId(req: DeviceId): Observable<BaseResp<Any>> {
        return UserRepository.clearDeviceId(req)
    }

    /**
     * Only builds the Observable. The language change reaches the server once the caller
     * subscribes.
     */
    fun changeLanguage(req: ChangeLanguageReq): Observable<BaseResp<Any>> {
        return UserRepository.changeLanguage(req)
    }

    // 埋点事件上报
    fun trackEvent(req: TrackReq): Observable<BaseResp<Any>> { return UserRepository.trackEvent(req) }

    /**
     * The captcha is fetched as an Observable, while captchaVerify further down returns LiveData.
     * A screen that uses both needs both styles.
     */
    fun captcha(): Observable<BaseResp<CaptchaRsp>> {
        return UserRepository.captcha()
    }

    // 获取国家列表
    fun loadCountries(): Observable<BaseResp<ArrayList<Country2>>> {
        // This is the only method that goes to OriginRepository rather than UserRepository.
        return OriginRepository.loadCountries()
    }

    // 获取用户的国家区域码
    fun loadCurrentUserCountry(): Observable<BaseResp<LoginBean>> {
        return UserRepository.loadCurrentUserCountry()
    }

    /**
     * machineCode is passed by name to the repository. The result is a BaseResp wrapping a String.
     */
    fun loadMQTTUserAccount(machineCode: String): Observable<BaseResp<String>> {
        return UserRepository.loadMQTTUserAccount(machineCode = machineCode)
    }

    fun loadAWSTempToken() :Observable<BaseResp<AWSTempToken>>{
        return UserRepository.loadAWSTempToken()
    }
    // 将新增的国家码提交到服务器
    fun submitCurrentUserCountry(areaNo: String): Observable<BaseResp<Any>> {
        // Sends the given area code as the user's country. Nothing here checks it against
        // loadCountries.
        return UserRepository.submitCurrentUserCountry(areaNo)
    }

    fun getCountryProtocol(): Observable<BaseResp<CountryProtocolBean>> {
        return UserRepository.getCountryProtocol()
    }

    /**
     * Both migration calls return MigrateProgress. startMigrate begins the process and this one
     * reads its state, so a caller would poll this after subscribing to startMigrate.
     */
    fun getMigrationProgress(): Observable<BaseResp<MigrateProgress>> {
        return UserRepository.getMigrationProgress()
    }

    fun startMigrate(): Observable<BaseResp<MigrateProgress>> {
        return UserRepository.startMigrate()
    }

    fun captchaVerify(req: CaptchaReq): LiveData<LoadResource<BaseResp<Any>>> {
        return UserRepository.captchaVerify(req)
    }

    fun help(dictType: String?, code: String?) {
        // commonCodeRspLD is declared below this method, but property initializers run during
        // construction. It exists before help can be called. Both dictType and code may be null
        // and are passed through.
        request(commonCodeRspLD, true, block = {
            helpBlock(dictType, code)
        })
    }

    var commonCodeRspLD = SingleLiveEvent<ResultState<CommonCodeRsp?>>()

    val mRating = MutableLiveData<ResultState<Boolean>>()

    /**
     * The result is a Boolean in mRating, read on the same field for every device id, so an
     * observer cannot tell which call a value belongs to.
     */
    fun rating(deviceId: String) {
        request(mRating, block = {
            ratingBlock(deviceId)
        })
    }

    val mRatingContent = MutableLiveData<ResultState<RatingContent>>()

    /**
     * getRatingContent and submitRating both write to mRatingContent. An observer sees the results
     * of either call in the order they arrive.
     */
    fun getRatingContent(triggerType: Int) {
        request(mRatingContent, block = {
            getRatingContentBlock(triggerType)
        })
    }

    /**
     * isInquire and deviceId may be null and reach userService.submitRating unchanged, along with
     * the selected id and trigger type.
     */
    fun submitRating(selectId: Int, triggerType: Int, isInquire: String?, deviceId: String?) {
        request(mRatingContent, block = {
            submitRatingBlock(selectId, triggerType, isInquire, deviceId)
        })
    }


    val createTeamLiveData = MutableLiveData<ResultState<Boolean?>>()

    /**
     * The field holds a Boolean? result. To get the prefilled CreateTeamReq, call preCreateTeam
     * first and observe preCreateTeamLiveData.
     */
    fun createTeam(createTeamReq: CreateTeamReq) {
        request(createTeamLiveData, block = {
            createTeamBlock(createTeamReq)
        })
    }

    val preCreateTeamLiveData = MutableLiveData<ResultState<CreateTeamReq?>>()
    /**
     * The Response wraps a CreateTeamReq, which can seed the request later passed to createTeam.
     */
    fun preCreateTeam() {
        request(preCreateTeamLiveData, block = {
            preCreateTeamBlock()
        })
    }

    val quitTeamLiveData = MutableLiveData<ResultState<Boolean?>>()

    /**
     * Only the id is taken here. quitTeamBlock wraps it in a QuitTeamReq before the call.
     */
    fun quitTeam(teamId: Long) {
        request(quitTeamLiveData, block = {
            quitTeamBlock(teamId)
        })
    }

    val joinTeamLiveData = MutableLiveData<ResultState<Boolean?>>()
    fun joinTeam(joinTeamReq: JoinTeamReq) {
        // Unlike request, requestBindParams also receives the same JoinTeamReq as bind, alongside
        // the field and block.
        requestBindParams(joinTeamLiveData, bind = joinTeamReq, block = {
            joinTeamBlock(joinTeamReq)
        })
    }

    val teamSettingsLiveData = MutableLiveData<ResultState<TeamSettings>>()

    fun getTeamSettings() {
        // The settings come back whole in teamSettingsLiveData. editTeamSettings and
        // editPersonalTeamSettings report only Boolean results on their own fields.
        request(teamSettingsLiveData, block = {
            getTeamSettingsBlock()
        })
    }

    var offsetRspLD = SingleLiveEvent<ResultState<Any?>>()

    fun timezone() {
        // Any Exception thrown out of the request call is printed and swallowed, so timezone never
        // throws one to its caller.
        try {
            request(offsetRspLD, false, block = {
               timezoneBlock()
            })
        } catch (e: Exception) {
            // After the stack trace is printed, the method returns normally, and nothing is
            // written to offsetRspLD here.
            e.printStackTrace()
        }
    }

    val nearbyTeamLiveData = MutableLiveData<ResultState<List<TeamInfo>>>()

    /**
     * Coordinates arrive as nullable strings and coordinateSystem as an Int. All of them go to
     * searchNearbyTeam unchanged.
     */
    fun nearbyTeam(teamCode: String, longitude: String?, latitude: String?, coordinateSystem: Int) {
        request(nearbyTeamLiveData, block = {
            nearbyTeamBlock(teamCode, longitude, latitude, coordinateSystem)
        })
    }

    val searchAndJoinTeamLiveData = MutableLiveData<ResultState<TeamInfo>>()

    /**
     * Takes the same arguments as nearbyTeam, but its field holds a single TeamInfo.
     */
    fun searchAndJoin(teamCode: String, longitude: String?, latitude: String?, coordinateSystem: Int) {
        request(searchAndJoinTeamLiveData, block = {
            searchAndJoinBlock(teamCode, longitude, latitude, coordinateSystem)
        })
    }

    val myTeamInfoLiveData = MutableLiveData<ResultState<MyTeamInfo?>>()

    fun loadMyTeamInfo() {
        request(myTeamInfoLiveData, block = {
            loadMyTeamInfoBlock()
        })
    }

    val teamOverViewLiveData = MutableLiveData<ResultState<TeamMateOverview>>()

    /**
     * teamOverViewLiveData is declared with a non-null TeamMateOverview, while myTeamInfoLiveData
     * allows null.
     */
    fun loadTeamOverview() {
        request(teamOverViewLiveData, block = {
            loadTeamOverviewBlock()
        })
    }

    val editTeamSettingsLiveData = MutableLiveData<ResultState<Boolean?>>()

    fun editTeamSettings(editTeamSettingsReq: EditTeamSettingsReq) {
        request(editTeamSettingsLiveData, block = {
            editTeamSettingsBlock(editTeamSettingsReq)
        })
    }

    /**
     * A second path for the same edit. It goes through UserRepository as an Observable the caller
     * subscribes to, and it does not touch editTeamSettingsLiveData.
     */
    fun editTeamSettings2(editTeamSettingsReq: EditTeamSettingsReq): Observable<BaseResp<Boolean>>{
         return UserRepository.editTeamSettings(editTeamSettingsReq)
    }

    val editPersonalSettingsLiveData = MutableLiveData<ResultState<Boolean?>>()
    fun editPersonalTeamSettings(editTeamSettingsReq: EditTeamSettingsReq) {
        // Calls userService.editTeamPersonSettings through its block, which differs from the
        // team-wide editTeamSettings, and binds the request object.
        requestBindParams(editPersonalSettingsLiveData, bind = editTeamSettingsReq, block = {
            editPersonalTeamSettingsBlock(editTeamSettingsReq)
        })
    }

    val teamRideSwitch = MutableLiveData<ResultState<TeamRideSwitch>>()

    val recordOverViewLiveData = MutableLiveData<ResultState<RecordOverview>>()

    fun loadMyRecordOverview() {
        request(recordOverViewLiveData, block = {
            loadMyRecordOverviewBlock()
        })
    }

    val addWayPointLiveData = MutableLiveData<ResultState<Record?>>()
    /**
     * The field gets the Record the server returns for the new waypoint.
     */
    fun addWayPoint(saveWayPointReq: SaveWayPointReq) {
        request(addWayPointLiveData, block = {
            addWayPointBlock(saveWayPointReq)
        })
    }

    val delWayPointLiveData = MutableLiveData<ResultState<Boolean?>>()
    fun delWaypoint(ids: List<Long>) {
        // The same ids list is passed as bind and to the block. The list is not copied here, so
        // changing it after the call changes what both see.
        requestBindParams(delWayPointLiveData, bind = ids, block = {
            delWaypointBlock(ids)
        })
    }

    val delTrackLiveData = MutableLiveData<ResultState<Boolean?>>()
    fun delTrack(ids: List<Long>) {
        // Same pattern as delWaypoint, for track ids.
        requestBindParams(delTrackLiveData, bind = ids, block = {
            delTrackBlock(ids)
        })
    }

    val delTboxRecordLiveData = MutableLiveData<ResultState<Boolean?>>()
    fun delTboxRecord(ids: List<Long>) {
        // Same pattern again, for T-box record ids, reported on its own field.
        requestBindParams(delTboxRecordLiveData, bind = ids, block = {
            delTboxRecordBlock(ids)
        })
    }

    val showOrHideRecordLiveData = MutableLiveData<ResultState<Boolean?>>()
    fun showOrHideRecord(hideOrShowRecord: HideOrShowRecord) {
        // One HideOrShowRecord request covers both directions, and the Boolean result goes to
        // showOrHideRecordLiveData.
        request(showOrHideRecordLiveData, block = {
            showOrHideRecordBlock(hideOrShowRecord)
        })
    }

    val addFavoriteLiveData = MutableLiveData<ResultState<Boolean?>>()
    fun addFavorite(addFavoriteReq: AddOrRemoveFavoriteReq) {
        // addFavorite and removeFavorite take the same request type but report to separate fields,
        // so their results never mix.
        requestBindParams(addFavoriteLiveData, bind = addFavoriteReq, block = {
            addFavoriteBlock(addFavoriteReq)
        })
    }

    val removeFavoriteLiveData = MutableLiveData<ResultState<Boolean?>>()
    fun removeFavorite(addFavoriteReq: AddOrRemoveFavoriteReq) {
        requestBindParams(removeFavoriteLiveData, bind = addFavoriteReq, block = {
            removeFavoriteBlock(addFavoriteReq)
        })
    }

    val removeMultiFavoriteLiveData = MutableLiveData<ResultState<Boolean?>>()
    /**
     * Removes several favorites by id in one call, unlike removeFavorite, which takes a single
     * request object.
     */
    fun removeMultiFavorite(ids: List<Long>) {
        requestBindParams(removeMultiFavoriteLiveData, bind = ids, block = {
            removeMultiFavoriteBlock(ids)
        })
    }

    val loadTargetUrlLiveData = MutableLiveData<ResultState<UploadGeoJsonUrlRsp?>>()
    fun loadTargetUrl(fileUploadReq: FileUploadReq) {
        // The block calls userService.preFileUpload, and the UploadGeoJsonUrlRsp it returns lands
        // in loadTargetUrlLiveData.
        request(loadTargetUrlLiveData, block = {
            loadTargetUrlBlock(fileUploadReq)
        })
    }

    val loadTracksLiveData = MutableLiveData<ResultState<TrackDownloadBean?>>()

    fun loadTracks(cursor: Long?) {
        // The cursor is a Long? here and is passed to the one-argument loadTrack.
        request(loadTracksLiveData, block = {
            loadTracksBlock(cursor)
        })
    }

    val loadTBoxTrackInMapLiveData = MutableLiveData<ResultState<TBoxTrack?>>()
    fun loadTBoxTrackInMap(cursor: Long?) {
        // Also paged by a Long? cursor, reported as a single TBoxTrack.
        request(loadTBoxTrackInMapLiveData, block = {
            loadTBoxTrackInMapBlock(cursor)
        })
    }

    val loadTeamRideTrackListLiveData = MutableLiveData<ResultState<List<TeamRideTracks>?>>()

    fun loadTeamRideTrackList() {
        request(loadTeamRideTrackListLiveData, block = {
            loadTeamRideTrackListBlock()
        })
    }

    val loadTrackLiveData = MutableLiveData<ResultState<List<TrackGroup<Record>>?>>()

    fun loadTrack(cursor: String?, unit: String?, yearMonth: String?, zoneOffset: String?) {
        // The string cursor, unit, yearMonth and zoneOffset reach the seven-argument loadTrack in
        // loadTrackBlock.
        request(loadTrackLiveData, block = {
            loadTrackBlock(cursor, unit, yearMonth, zoneOffset)
        })
    }

    val loadCarsTrackLiveData = MutableLiveData<ResultState<List<TrackGroup<Record>>?>>()

    fun loadCarsTrack(vehicleIds: String?, cursor: String?, unit: String?, yearMonth: String?, zoneOffset: String?) {
        // vehicleIds is a single nullable String, passed as the second argument of loadCarsTrack.
        request(loadCarsTrackLiveData, block = {
            loadCarsTrackBlock(vehicleIds, cursor, unit, yearMonth, zoneOffset)
        })
    }

    val loadWayPointsLiveData = MutableLiveData<ResultState<List<TrackGroup<Record>>?>>()

    fun loadWayPoints(cursor: String?, unit: String?, yearMonth: String?, zoneOffset: String?) {
        // Same parameters and result type as loadTrack, but written to its own field.
        request(loadWayPointsLiveData, block = {
            loadWayPointsBlock(cursor, unit, yearMonth, zoneOffset)
        })
    }

    val loadFavoriteLiveData = MutableLiveData<ResultState<List<RecordGroup>?>>()

    fun loadFavorite(cursor: String?, unit: String?, yearMonth: String?, zoneOffset: String?) {
        // The result is grouped as RecordGroup, unlike the TrackGroup<Record> lists of the track
        // and waypoint loaders.
        request(loadFavoriteLiveData, block = {
            loadFavoriteBlock(cursor, unit, yearMonth, zoneOffset)
        })
    }

    val saveTracksLiveData = MutableLiveData<ResultState<Boolean?>>()

    fun saveTracks(saveTrackReq: SaveTrackReq) {
        // The Boolean result of userService.saveTrack lands in saveTracksLiveData.
        request(saveTracksLiveData, block = {
            saveTracksBlock(saveTrackReq)
        })
    }

    val mapSettingsLiveData = MutableLiveData<ResultState<List<MapSettings>>>()

    fun loadMapSettings() {
        // Loads the full list of settings. changeMapSettings sends one MapSettings at a time and
        // receives a String.
        request(mapSettingsLiveData, block = {
            loadMapSettingsBlock()
        })
    }

    val changeMapSettingsLiveData = MutableLiveData<ResultState<String?>>()

    fun changeMapSettings(mapSettings: MapSettings) {
        request(changeMapSettingsLiveData, block = {
            changeMapSettingsBlock(mapSettings)
        })
    }

    val loadPoiLiveData = MutableLiveData<ResultState<PointInMap?>>()
    /**
     * The block calls loadFavoritePointsInMap, passing nextToken through as given.
     */
    fun loadPoi(nextToken: Long?) {
        request(loadPoiLiveData, block = {
            loadPoiBlock(nextToken)
        })
    }

    val loadTrackDetailsLiveData = MutableLiveData<ResultState<TrackDetail?>>()

    fun loadTrackDetails(id: String, unit: String) {
        // id is a non-null String here, though loadTrackDetailsBlock also accepts null.
        request(loadTrackDetailsLiveData, block = {
            loadTrackDetailsBlock(id, unit)
        })
    }

    val loadHistoryTrackDetailLiveData = MutableLiveData<ResultState<HistoryTravelResp?>>()

    fun loadHistoryTrackDetails(id: String) {
        // The result is a HistoryTravelResp, not the TrackDetail used by loadTrackDetails.
        request(loadHistoryTrackDetailLiveData, block = {
            loadHistoryTrackDetailsBlock(id)
        })
    }

    /**
     * This property shares its name with the function below. Calls with parentheses resolve to the
     * function, and bare reads resolve to the LiveData.
     */
    val loadWayPointDetail = MutableLiveData<ResultState<Record?>>()

    fun loadWayPointDetail(id: Long?) {
        request(loadWayPointDetail, block = {
            loadWayPointDetailBlock(id)
        })
    }
    /**
     * Holds the subscription from the most recent loadStartEndAddress call. Each call also adds
     * its subscription to addressDisposables, so onCleared disposes every one of them.
     */
    var disposable: Disposable? = null

    /**
     * Collects the subscription of every address lookup, so lookups started before the latest one
     * can still be disposed in onCleared.
     */
    private val addressDisposables = CompositeDisposable()

    //根据坐标信息逆向获取地址位置信息
    fun loadStartEndAddress(startPoint: Point, endPoint: Point, success : (startInfo: ReverseGeocodingResp, endInfo: ReverseGeocodingResp) -> Unit, fail: () -> Unit) {
        // The query is built as longitude, then a comma, then latitude, from each Double's
        // toString. For example, longitude 113.9 and latitude 22.5 give "113.9,22.5". The token
        // comes from the app's string resources and the language from the app locale.
        var start = ApiManager.getInstance().mapboxApi.reverseGeocoding(startPoint.longitude().toString() + "," + startPoint.latitude(), Utils.getApp().getString(R.string.mapbox_access_token), LanguageUtils.getCurrentAppLocale().language, "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Built the same way for the end point. Neither request is sent until the zip below
        // subscribes, and both then run on the io scheduler.
        var end = ApiManager.getInstance().mapboxApi.reverseGeocoding(endPoint.longitude().toString() + "," + endPoint.latitude(), Utils.getApp().getString(R.string.mapbox_access_token), LanguageUtils.getCurrentAppLocale().language, "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Both lookups must succeed before anything is delivered. zip pairs the first start result
        // with the first end result, and success runs once with that pair. If either request
        // fails, the whole stream fails, fail runs once and the other result is dropped.
        // Because of observeOn above, both callbacks run on the main thread.
        disposable = Observable.zip(start, end) { startResult, endResult -> Pair(startResult, endResult) }
            .subscribe({ success.invoke(it.first, it.second) }, {
                // The error itself is not passed on, so callers only learn that one of the two
                // lookups failed.
                fail.invoke()
            })
        // Overwriting disposable on the next call does not lose this subscription, because it is
        // also added here.
        disposable?.let { addressDisposables.add(it) }
    }

    /**
     * From here to the end of the getters, each access asks UserRepository for a new Observable. A
     * property such as featuresConfig behaves like a method call.
     */
    fun getRidesConfig(): Observable<BaseResp<Boolean>> {
        return UserRepository.getRidesConfig()
    }

    val featuresConfig: Observable<BaseResp<FeaturesConfigResp>> get() {
        return UserRepository.getFeaturesConfig()
    }

    val mapPurchaseConfig: Observable<BaseResp<Boolean>> get() {
        return UserRepository.getMapPurchaseConfig()
    }

    fun getMapOfflineConfig(): Observable<BaseResp<Boolean>> {
        return UserRepository.getMapOfflineConfig()
    }

    val ridesFreeConfig: Observable<BaseResp<RideFreeExpireBean>> get() {
        return UserRepository.getRidesFreeConfig()
    }

    /**
     * The list is of MyVehicleLocation, and as with the other getters nothing is subscribed here.
     */
    val myVehicleLocation: Observable<BaseResp<List<MyVehicleLocation>>> get() {
        return UserRepository.getMyVehicleLocation()
    }



    override fun onCleared() {
        super.onCleared()
        // Disposing after super.onCleared stops a pending address lookup, so success or
        // fail does not fire into a screen whose ViewModel is gone. The safe call allows
        // for loadStartEndAddress never having been called.
        disposable?.dispose()
        addressDisposables.dispose()
    }

    /**
     * The blocks below each make one userService call and return its result. They do not touch the
     * LiveData fields.
     */
    suspend fun sendCodeBlock(req: BaseAccountReq) = ApiManager.getInstance().userService.sendCode(req)

    suspend fun showOrHideRecordBlock(hideOrShowRecord: HideOrShowRecord) =
        ApiManager.getInstance().userService.showOrHideRecord(hideOrShowRecord)

    suspend fun submitRatingBlock(selectId: Int, triggerType: Int, isInquire: String?, deviceId: String?) =
        ApiManager.getInstance().userService.submitRating(selectId, triggerType, isInquire, deviceId)
    /**
     * The time zone comes from TimeUtils.timeZone() at the moment the block runs, not when
     * timezone() was called.
     */
    suspend fun timezoneBlock() = ApiManager.getInstance().userService.timezone(TimeUtils.timeZone())

    suspend fun getRatingContentBlock(triggerType: Int): Response<RatingContent> {
        return ApiManager.getInstance().userService.getRatingContent(triggerType)
    }

    suspend fun getTeamSettingsBlock(): Response<TeamSettings> {
        return ApiManager.getInstance().userService.loadTeamSettings()
    }

    suspend fun helpBlock(
        dictType: String?,
        code: String?,
    ): Response<CommonCodeRsp> = ApiManager.getInstance().userService.help(dictType, code)

    suspend fun joinTeamBlock(joinTeamReq: JoinTeamReq): Response<Boolean> {
        return ApiManager.getInstance().userService.joinTeam(joinTeamReq)
    }

    suspend fun loadCarsTrackBlock(
        vehicleIds: String?,
        cursor: String?,
        unit: String?,
        yearMonth: String?,
        zoneOffset: String?,
    ): Response<List<TrackGroup<Record>>> {
        // Arguments one, four and five are always null. vehicleIds, cursor, unit, yearMonth and
        // zoneOffset fill the rest in order.
        return ApiManager.getInstance().userService.loadCarsTrack(
            null,
            vehicleIds,
            cursor,
            null,
            null,
            unit,
            yearMonth,
            zoneOffset,
        )
    }

    suspend fun loadFavoriteBlock(
        cursor: String?,
        unit: String?,
        yearMonth: String?,
        zoneOffset: String?,
    ): Response<List<RecordGroup>> {
        // Argument positions one, three and four are always null here, the same layout
        // loadTrackBlock uses.
        return ApiManager.getInstance().userService.loadFavorite(
            null,
            cursor,
            null,
            null,
            unit,
            yearMonth,
            zoneOffset,
        )
    }

    suspend fun loadHistoryTrackDetailsBlock(id: String): Response<HistoryTravelResp> {
        return ApiManager.getInstance().userService.loadHistoryTrackDetails(id)
    }

    suspend fun loadMapSettingsBlock(): Response<List<MapSettings>> {
        return ApiManager.getInstance().userService.loadSettings()
    }

    suspend fun loadMyRecordOverviewBlock(): Response<RecordOverview> {
        return ApiManager.getInstance().userService.loadRecorderOverview()
    }

    suspend fun loadMyTeamInfoBlock(): Response<MyTeamInfo> {
        return ApiManager.getInstance().userService.loadMyTeamInfo()
    }

    suspend fun loadPoiBlock(nextToken: Long?): Response<PointInMap> {
        // The one block that calls loadFavoritePointsInMap, using the nextToken from loadPoi.
        return ApiManager.getInstance().userService.loadFavoritePointsInMap(nextToken);
    }

    suspend fun loadTBoxTrackInMapBlock(cursor: Long?): Response<TBoxTrack> {
        return ApiManager.getInstance().userService.loadTBoxTrackInMap(cursor)
    }

    suspend fun loadTargetUrlBlock(fileUploadReq: FileUploadReq): Response<UploadGeoJsonUrlRsp> {
        return ApiManager.getInstance().userService.preFileUpload(fileUploadReq)
    }

    suspend fun loadTeamOverviewBlock(): Response<TeamMateOverview> {
        return ApiManager.getInstance().userService.loadTeamOverview()
    }

    suspend fun loadTeamRideTrackListBlock(): Response<List<TeamRideTracks>> {
        return ApiManager.getInstance().userService.loadTeamRideTrackList()
    }

    suspend fun loadTrackBlock(
        cursor: String?,
        unit: String?,
        yearMonth: String?, zoneOffset: String?
    ): Response<List<TrackGroup<Record>>> {

        // Seven arguments: null, cursor, null, null, then unit, yearMonth and zoneOffset.
        return ApiManager.getInstance().userService.loadTrack(null, cursor, null, null,unit,yearMonth, zoneOffset);


    }

    suspend fun loadTrackDetailsBlock(id: String?, unit: String): Response<TrackDetail> {
        return ApiManager.getInstance().userService.loadTrackDetails(id, unit)
    }

    /**
     * Uses the one-argument loadTrack call, unlike loadTrackBlock(), and returns TrackDownloadBean instead.
     */
    suspend fun loadTracksBlock(cursor: Long?): Response<TrackDownloadBean> {
        return ApiManager.getInstance().userService.loadTrack(cursor);
    }

    suspend fun loadWayPointDetailBlock(id: Long?): Response<Record> {
        return ApiManager.getInstance().userService.loadWayPointDetail(id)
    }

    suspend fun loadWayPointsBlock(
        cursor: String?,
        unit: String?,
        yearMonth: String?, zoneOffset: String?
    ): Response<List<TrackGroup<Record>>> {

        // Same argument layout as loadTrackBlock(): positions one, three and four are always null, and the
        // rest come from the caller.
        return ApiManager.getInstance().userService.loadWayPoints(null, cursor, null, null,unit, yearMonth, zoneOffset);


    }

    internal suspend fun nearbyTeamBlock(
        teamCode: String,
        longitude: String?,
        latitude: String?,
        coordinateSystem: Int
    ): Response<List<TeamInfo>> {
        // The return inside let exits nearbyTeamBlock. The same shape repeats in the internal
        // blocks below.
        ApiManager.getInstance().let { it ->
            return it.userService.searchNearbyTeam(teamCode, longitude, latitude, coordinateSystem)
        }
    }

    internal suspend fun preCreateTeamBlock(): Response<CreateTeamReq> {
        ApiManager.getInstance().let { it ->
            return it.userService.preCreateTeam()
        }
    }

    internal suspend fun putPopwindowCountBlock(id: String): Response<Any> {
        ApiManager.getInstance().let { it ->
            return it.userService.putPopwindowCount(id)
        }
    }

    internal suspend fun quitTeamBlock(teamId: Long): Response<Boolean> {
        // Here the team id is wrapped into a QuitTeamReq. quitTeam itself receives only the Long.
        ApiManager.getInstance().let { it ->
            return it.userService.quitTeam(QuitTeamReq(teamId))
        }
    }

    internal suspend fun ratingBlock(deviceId: String): Response<Boolean> {
        ApiManager.getInstance().let { it ->
            return it.userService.rating(deviceId)
        }
    }

    internal suspend fun removeFavoriteBlock(req: AddOrRemoveFavoriteReq): Response<Boolean> {
        ApiManager.getInstance().let { it ->
            return it.userService.removeFavorite(req)
        }
    }

    internal suspend fun removeMultiFavoriteBlock(ids: List<Long>): Response<Boolean> {
        ApiManager.getInstance().let { it ->
            return it.userService.removeMultiFavorite(ids)
        }
    }

    internal suspend fun saveTracksBlock(saveTrackReq: SaveTrackReq): Response<Boolean> {
        ApiManager.getInstance().let { it ->
            return it.userService.saveTrack(saveTrackReq)
        }
    }

    /**
     * Same arguments as nearbyTeamBlock, but the Response holds a single TeamInfo instead of a list.
     */
    internal suspend fun searchAndJoinBlock(
        teamCode: String,
        longitude: String?,
        latitude: String?,
        coordinateSystem: Int
    ): Response<TeamInfo> {
        ApiManager.getInstance().let { it ->
            return it.userService.searchAndJoin(teamCode, longitude, latitude, coordinateSystem)
        }
    }

    internal suspend fun loginBlock(req: LoginReq): Response<LoginBean> {
        // The return inside the inline let exits loginBlock itself.
        ApiManager.getInstance().let { it ->
            return it.userService.login(req)
        }
    }

    suspend fun addFavoriteBlock(addFavoriteReq: AddOrRemoveFavoriteReq): Response<Boolean> {
        // These later blocks call getUserService() instead of the userService property used above.
        // Both reach the same service object.
        return ApiManager.getInstance().getUserService().addFavorite(addFavoriteReq)
    }

    suspend fun addWayPointBlock(saveWayPointReq: SaveWayPointReq): Response<Record> {
        return ApiManager.getInstance().getUserService().addWayPoint(saveWayPointReq)
    }

    suspend fun alarmSettingBlock(): Response<AlarmSetting> {
        return ApiManager.getInstance().getUserService().alarmSetting()
    }

    suspend fun changeMapSettingsBlock(mapSettings: MapSettings): Response<String> {
        return ApiManager.getInstance().getUserService().changeMapSettings(mapSettings)
    }

    suspend fun createTeamBlock(createTeamReq: CreateTeamReq): Response<Boolean> {
        return ApiManager.getInstance().getUserService().createTeam(createTeamReq)
    }

    suspend fun delTboxRecordBlock(ids: List<Long>): Response<Boolean> {
        return ApiManager.getInstance().getUserService().delTboxRecord(ids)
    }

    suspend fun delTrackBlock(ids: List<Long>): Response<Boolean> {
        return ApiManager.getInstance().getUserService().delTrack(ids)
    }

    suspend fun delWaypointBlock(ids: List<Long>): Response<Boolean> {
        return ApiManager.getInstance().getUserService().delWaypoint(ids)
    }

    suspend fun editPersonalTeamSettingsBlock(editTeamSettingsReq: EditTeamSettingsReq): Response<Boolean> {
        // Calls editTeamPersonSettings, while editTeamSettingsBlock below calls editTeamSettings
        // with the same request type.
        return ApiManager.getInstance().getUserService().editTeamPersonSettings(editTeamSettingsReq)
    }

    suspend fun editTeamSettingsBlock(editTeamSettingsReq: EditTeamSettingsReq): Response<Boolean> {
        return ApiManager.getInstance().getUserService().editTeamSettings(editTeamSettingsReq)
    }
}
