/*
 * Lets the user bind a motorcycle by entering its 17-character VIN, ticking an agreement box and
 * submitting it through VehicleViewModel. The server's apiData comes back as an AES-encrypted JSON
 * string, which is decrypted and parsed into BindVehicleRsp. A successful bind posts
 * RefreshVehicleEvent and leaves the screen. Failures branch on failedReason into dialogs that
 * open unbinding or help pages in WebActivity. When areaNo is FR, the user is asked to pair over
 * Bluetooth instead, and BindVehicleScanBtActivity reports the result back through
 * BindVehicleScanBtEvent. The "from" extra decides whether leaving the screen opens MainActivity
 * or only finishes.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.dialog.CustomProgressDialog
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.AESEncryptUtil
import com.calnevio.lib.util.DialogUtil
import com.calnevio.lib.util.GsonUtil
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.WebUtils
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getRxTextChanges
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.MutilBtnsDialog
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.calnevio.lib.widget.dialog.showTitleDialog
import com.bralalor.ble.utils.BleUtils
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.databinding.ActivityBindVehicleBinding
import com.bralalor.ridesync.dialog.showApplyDialog
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.entity.resp.BindVehicleRsp
import com.bralalor.ridesync.entity.resp.CountryProtocolBean
import com.bralalor.ridesync.event.BindVehicleScanBtEvent
import com.bralalor.ridesync.event.RefreshVehicleEvent
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.UpperCaseReplaceMethod
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen that binds a vehicle by VIN, with a Bluetooth pairing path for French vehicles.
 */
class BindVehicleActivity : BaseTitleBarActivity() {
    companion object {
        /**
         * Values for the "from" extra. Every check compares only against FROM_REG, so FROM_GARAGE,
         * a missing extra (read as 0) and any other value all take the non-registration path.
         */
        const val FROM_REG = 1
        const val FROM_GARAGE = 2

        fun start(context: Context, from: Int) {
            val intent = Intent(context, BindVehicleActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }

        /**
         * Same as the other start, but passes a VIN that onStart copies into the input field.
         */
        fun start(context: Context, from: Int, vinStr: String) {
            val intent = Intent(context, BindVehicleActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("vinStr", vinStr)
            context.startActivity(intent)
        }
    }

    val viewBind by lazy {
        ActivityBindVehicleBinding.inflate(layoutInflater)
    }
    val permissions:PermissionUtils by lazy {
        PermissionUtils(this)
    }
    /**
     * Shared with the web view setup in onCreate, which receives this dialog.
     */
    private val customProgressDialog:CustomProgressDialog by lazy { CustomProgressDialog(this) }
    /**
     * Re-read from the intent on every onStart, and null when the extra is absent.
     */
    private var vinStr:String? = ""//从车库进来的vin
    /**
     * Filled by the first successful go2Privacy call, so later privacy taps reuse its URL without
     * another request.
     */
    private var mProtocolBean:CountryProtocolBean? = null
    override fun getLayout(): View {
        return viewBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WebUtils.webSetting(viewBind.webView,this,customProgressDialog)
        // A TransformationMethod only changes what is displayed, so text.toString() still returns
        // the characters as typed, and that value is what gets sent as the VIN.
        viewBind.vehicleCode.transformationMethod = UpperCaseReplaceMethod()
        // Coming from registration, back is hidden, the right text becomes "skip", and a
        // first-bind notice opens whose callback does nothing.
        if(intent.getIntExtra("from",0) == FROM_REG){//从注册进来的
            viewBind.titleBar.back.visibility = View.GONE
            setRightText(getString(R.string.skip))
            showTitleDialog(this,  getString(R.string.car_binding_tip), getString(R.string.first_bind_car),getString(R.string.sure), true,false,false ){

            }
        }
    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.binding_motorcycle))
        viewBind.titleBar.rightTxt.visibility = View.VISIBLE
        // Because this runs on every onStart, returning to the screen resets the field to the
        // passed VIN, which overwrites any edits the user made.
        vinStr = intent.getStringExtra("vinStr")
        vinStr?.let {
            viewBind.vehicleCode.setText(it)
        }
    }

    override fun initData() {

    }

    override fun initView() {
        // Loads the remote message protocol page into the embedded web view when the URL is
        // non-empty. A failed request is ignored.
        mUserViewModel.getCountryProtocol().subscribe({
            it.apiData?.let { it1 ->
                if(!TextUtils.isEmpty(it1.remoteMessageProtocolUrl)){
                    viewBind.webView.loadUrl(it1.remoteMessageProtocolUrl!!)
                }
            }
        },{

        })
    }

    override fun isHideKeyboard(): Boolean {//点击空白是否自动隐藏软键盘
        return false
    }

    override fun isHiddenStatusBar(): Boolean {
        return true
    }

    /**
     * Skip goes to MainActivity and closes this screen. The tracking event fires only in the
     * registration flow.
     */
    override fun onRightTxtClick() {
        super.onRightTxtClick()
        if(intent.getIntExtra("from",0) == FROM_REG){
            TrackEventUtils.getInstance().onEvent(10089)
        }
        MainActivity.actionActivity(mContext)
        finish()
    }
    override fun initListener() {
        // Live counter, for example twelve typed characters show "12/17".
        viewBind.vehicleCode.getRxTextChanges().subscribe {
            viewBind.tvVinHint.text = "${it.length}/17"
        }
        // Checks run in order: the agreement box first, then the length. With the box ticked, a
        // 16-character VIN only shows a toast, while 17 or more characters submit a non-Bluetooth
        // bind.
        viewBind.continueBt.getRxClicks().subscribe {
            TrackEventUtils.getInstance().onEvent(10137)
            TrackEventUtils.getInstance().onEvent(10138)
            if(intent.getIntExtra("from",0) == FROM_REG){
                TrackEventUtils.getInstance().onEvent(10088)
            }
            if (!viewBind.cbMark.isSelected){
                toast(getString(R.string.check_user_rule))
            }else{
                if(viewBind.vehicleCode.text.toString().length < 17){
                    toast(getString(R.string.please_enter_the_complete_frame_number))
                }else{
                    doBindVehicle(false)
                }
            }
        }
        // The agreement row toggles cbMark's selected state, not a checked state, and recomputes
        // the button: enabled only for exactly 17 characters with the box selected.
        viewBind.ll.setClick {
            viewBind.cbMark.isSelected = !viewBind.cbMark.isSelected
            viewBind.continueBt.isEnabled = viewBind.vehicleCode.getText()?.length == 17 && viewBind.cbMark.isSelected
        }
        // With no cached protocol, the URL is fetched first. Otherwise the cached privacy URL
        // opens directly.
        viewBind.tvPrivacyPolicy.setClick {
            if(mProtocolBean == null){
                go2Privacy()
            }else{
                WebActivity.start(mContext, mProtocolBean!!.privacyProtocolUrl!!,getString(R.string.privacy_policy))
            }
        }
        // Keeps the button in step while typing. For example, 17 characters with the box
        // unselected leave the button disabled.
        viewBind.vehicleCode.getRxTextChanges().subscribe {
            viewBind.continueBt.isEnabled = it.length == 17 && viewBind.cbMark.isSelected
        }
    }
    /**
     * Created straight from the factory rather than through a ViewModelProvider owner, so each
     * activity instance builds its own new view model.
     */
    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(
            VehicleViewModel::class.java)
    }
    private val mUserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            UserViewModel::class.java)
    }
    /**
     * 绑定车辆
     * isBluetooth 是否通过扫蓝牙绑定
     */
    private fun doBindVehicle(isBluetooth:Boolean){
        // The VIN is the field's raw text, and the flag records whether the bind came through
        // Bluetooth scanning.
        val req = BindVehicleReq()
        req.setVin(viewBind.vehicleCode.text.toString())
        req.setIfBt(isBluetooth)
        // LOADING shows a loader, and both SUCCESS and ERROR hide it before handling the result.
        mVehicleViewModel.bindVehicle(req).observe(this) { resource->
            when (resource.status) {
                Status.SUCCESS -> {
                    hideLoading()
                    val data = resource.data
                    // Only retCode "0" goes on to decrypt apiData. A null body or any other code
                    // shows the server's msg in a plain dialog.
                    if (data != null && data.retCode == "0") {
                        val apiData = data.apiData
                        if (apiData is String) {
                            // apiData must first be decrypted with AESEncryptUtil, then parsed
                            // from JSON.
                            val bindRsp = GsonUtil.fromJson(AESEncryptUtil.decryptData(apiData), BindVehicleRsp::class.java)
                            // successBind equal to 1 is the only success signal. Any other value,
                            // or a parse that yields null, falls to the failure branches.
                            if(bindRsp != null && bindRsp.successBind == 1){
                                toast(getString(R.string.binding_successful))
                                EventBus.getDefault().post(RefreshVehicleEvent())
                                // From registration the main screen is opened, and from elsewhere
                                // this screen finishes.
                                if(intent.getIntExtra("from",0) == FROM_REG){
                                    MainActivity.actionActivity(mContext)
                                }else{
                                    finish()
                                }
                            }else{
                                // The nullable equals returns false for a null receiver, so a null
                                // bindRsp skips every reason check and ends in the generic dialog
                                // showing data.msg.
                                if(bindRsp?.failedReason.equals("VIN_REPEAT_BINDING")){//您的车辆当前已被其他人绑定。如需取得此车辆的完整权限，请申请解绑
                                    // The VIN is already bound to someone else. The dialog shows
                                    // the server's advice, and the callback value 2 opens the
                                    // unbinding web page with the token, the submitted VIN and the
                                    // app language.
                                    showApplyDialog(this@BindVehicleActivity,
                                        "",
                                        bindRsp!!.adviceOfSearchFailed,
                                        getString(R.string.apply_unbinding),
                                        getString(R.string.cancel_cf), true
                                    ) {
                                        if(it == 2){
                                            WebActivity.start(this@BindVehicleActivity,
                                                "${AppConfig.BASE_WEB_URL}/app/myCar-unbinding?token=${UserInfoManage.getToken()}&vin=${req.getVin()}&locale=${LanguageUtils.getCurrentAppLocale().language}", true)

                                        }
                                    }
                                }else if(bindRsp?.failedReason.equals("TBOX_IS_BLANK")){//请检查您的车辆T-BOX是否已同步到ICS仪表
                                    // T-BOX missing. The single link opens the help-detail page
                                    // keyed by bindRsp.param, then dismisses the dialog.
                                    var dialog = MutilBtnsDialog(this@BindVehicleActivity)
                                    dialog.show()
                                    dialog.setContent(bindRsp?.adviceOfSearchFailed)
                                    dialog.setLineOne(R.string.what_is_T_BOX,{
                                        WebActivity.start(this@BindVehicleActivity,
                                            "${AppConfig.BASE_WEB_URL}/app/help-detail-${bindRsp?.param}?locale=${LanguageUtils.getCurrentAppLocale().language}&token=${UserInfoManage.getUserInfo()?.tokenInfo?.accessToken}", true)
                                        dialog.dismiss()
                                    })
                                    dialog.setCancelBtn(R.string.shutdown)
                                }else if(bindRsp?.failedReason.equals("USCFP_VIN_REPEAT_BINDING")){//USCFP车UI
                                    // This variant offers two actions: the unbinding page, or the
                                    // help-detail page for param to contact a dealer.
                                    LogUtils.e("BindVehicle","param: ${bindRsp?.param}")
                                    var dialog = MutilBtnsDialog(this@BindVehicleActivity)
                                    dialog.show()
                                    dialog.setContent(bindRsp?.adviceOfSearchFailed)
                                    dialog.setLineOne(R.string.apply_unbinding,{
                                        WebActivity.start(this@BindVehicleActivity,
                                            "${AppConfig.BASE_WEB_URL}/app/myCar-unbinding?token=${UserInfoManage.getToken()}&vin=${req.getVin()}&locale=${LanguageUtils.getCurrentAppLocale().language}", true)
                                    })
                                    dialog.setLineTwo(R.string.contact_dealer,{
                                        WebActivity.start(this@BindVehicleActivity,
                                            "${AppConfig.BASE_WEB_URL}/app/help-detail-${bindRsp?.param}?locale=${LanguageUtils.getCurrentAppLocale().language}&token=${UserInfoManage.getUserInfo()?.tokenInfo?.accessToken}", true)

                                    })
                                    dialog.setCancelBtn(R.string.cancel_cf)
                                }else if(bindRsp?.areaNo.equals("FR",true)){
                                    showScanBtDialog(bindRsp)
                                }else{
                                    showNoTitleDialog(this@BindVehicleActivity, data.msg, getString(R.string.sure), true) {

                                    }
                                }
                            }
                        }
                    }else{
                        // data can be null here, in which case the dialog receives a null message.
                        showNoTitleDialog(this@BindVehicleActivity, data?.msg, getString(R.string.sure), true) {

                        }
                    }
                }

                Status.ERROR -> {
                    hideLoading()
                    toast(getString(R.string.vehicle_binding_failed))
                }

                // A Bluetooth bind shows a pairing progress message, while a typed bind shows the
                // ordinary loader.
                Status.LOADING -> {
                    if(isBluetooth){
                        showProgressDialog(getString(R.string.bluetooth_paired_vehicle_is_pairing),false)
                    }else {
                        showLoading()
                    }
                }
            }
        }
    }
    private fun go2Privacy(){
        // The protocol is always requested for "USA". On success the bean is cached and its
        // privacy URL opened, while loading and error do nothing visible.
        mVehicleViewModel.getProtocol("USA").observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    val data = resource.data
                    if (data != null && data.retCode == "0") {
                        mProtocolBean = data.apiData
                        WebActivity.start(mContext, mProtocolBean!!.privacyProtocolUrl!!,getString(R.string.privacy_policy))
                    }
                }
                Status.ERROR -> {}
            }
        }
    }

    /**
     *
     * 法国车辆特殊处理
     */
    private fun showScanBtDialog(bindRsp: BindVehicleRsp?){
        // Explains that the vehicle must stay powered after connecting. Confirming starts scanBt,
        // and cancelling does nothing.
        showAlertDialog(
            getString(R.string.car_binding_tip),
            getString(R.string.bind_vehicle_keep_power_on_after_connect_bluetooth),
            getString(R.string.sure),
            getString(R.string.cancel_cf),
            true,
            false,
            object : DialogUtil.DialogButtonClickListener {
                override fun onPositiveButtonClick(di: DialogInterface) {
                    scanBt(bindRsp)
                }

                override fun onNegativeButtonClick(di: DialogInterface?) {

                }
            })
    }

    private fun scanBt(bindRsp: BindVehicleRsp?){
        // With BLE permission already held, the scan screen opens only when askBleEnable returns
        // true, and it receives the typed VIN and the failed bind response.
        if (PermissionUtils.checkPermissionBle()) {
            //有蓝牙权限
            //判断蓝牙是否可用
            if (BleUtils.askBleEnable(bleResult)) {
                BindVehicleScanBtActivity.start(this,viewBind.vehicleCode.text.toString(),bindRsp)
            }
        } else {
            // The is12 branch asks with a Bluetooth permission message plus cancel and settings
            // labels. The other branch asks with a location message. Both continue only when
            // permission is granted and askBleEnable returns true.
            if (PermissionUtils.is12()) {
                permissions.askPermission(
                    18,
                    getString(R.string.pair_vehicle_need_bluetooth_permission),
                    getString(R.string.cancel_cf),
                    getString(R.string.setting)
                ) { isGranted: Boolean ->
                    if (isGranted) {
                        if (BleUtils.askBleEnable(bleResult)) {
                            BindVehicleScanBtActivity.start(this,viewBind.vehicleCode.text.toString(),bindRsp)
                        }
                    }
                }
            } else {
                permissions.askPermission(
                    16, Utils.getApp().getString( R.string.location_must_be_obtained_to_connect_to_bluetooth)
                ) { isGranted: Boolean ->
                    if (isGranted) {
                        if (BleUtils.askBleEnable(bleResult)) {
                            BindVehicleScanBtActivity.start(this,viewBind.vehicleCode.text.toString(),bindRsp)
                        }
                    }
                }
            }
        }
    }
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The callback reads the result code without acting on it.
     */
    private val bleResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result != null) {
            result.resultCode
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: BindVehicleScanBtEvent) {
        EventBus.getDefault().post(RefreshVehicleEvent())
        if(intent.getIntExtra("from",0) == FROM_REG){
            MainActivity.actionActivity(mContext)
        }else{
            finish()
        }
    }
}
