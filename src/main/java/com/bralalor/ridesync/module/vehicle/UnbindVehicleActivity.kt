/*
 * Unbinds a vehicle from the signed-in account once the user proves control of their phone or
 * email with a six-digit code. The vehicle arrives through start as a serializable extra. initView
 * sets the phone or email channel from the stored user profile. Sending a code runs a 60-second
 * countdown on the send button. The action button is enabled only by a six-character entry and
 * submits the unbind request using the chosen channel type. On success, cached vehicle and
 * Bluetooth state are cleared, a RefreshVehicleEvent is posted and the screen closes.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.KeyboardUtils
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.ThreadUtils
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.getRxClicks
import com.calnevio.lib.util.getRxTextChanges
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.toast
import com.bralalor.ble.BleConnectStatus
import com.bralalor.ridesync.R
import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.databinding.ActivityUnbindVehicleBinding
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleNowInfoResp
import com.bralalor.ridesync.event.RefreshVehicleEvent
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.vehicle.ble.BleControler
import com.bralalor.ridesync.utils.ToastUtil
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.clj.fastble.BleManager
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

class UnbindVehicleActivity : BaseTitleBarActivity() {

    companion object {
        /**
         * The vehicle is passed under the "vehicle" key, which initView reads back; passing null
         * makes the screen finish as soon as it initialises.
         */
        fun start(context: Context, vehicle: Vehicle?) {
            val intent = Intent(context, UnbindVehicleActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("vehicle", vehicle)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private var vehicle: Vehicle? = null
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Built with the factory's create rather than through a ViewModelProvider, so the instance
     * lives only in this lazy field for this activity object.
     */
    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java)
    }
    private val mUserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(UserViewModel::class.java)
    }

    internal val viewBinding: ActivityUnbindVehicleBinding by lazy { ActivityUnbindVehicleBinding.inflate(layoutInflater) }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initData() {
    }


    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.vehicle_unbundling))
    }

    override fun initView() {
        vehicle = intent.getSerializableExtra("vehicle") as Vehicle?
        if (vehicle == null) {
            finish()
            return
        }

        val currentUser = UserInfoManage.getUserInfo()
        // The tab switcher is hidden when either contact is missing, so the user can only use the
        // channel that exists.
        if (StringUtil.isEmpty(currentUser?.email) || StringUtil.isEmpty(currentUser?.phone)) {
            viewBinding.tabGrp.visibility = View.GONE
        }

        // Phone is the default when a phone number is present, otherwise email; for example, an
        // empty phone with an email set hides the tabs and selects email.
        switchTab(!StringUtil.isEmpty(currentUser?.phone))
    }

    /**
     * Shared by doSendSmsCode and doUnbind, so the code is sent and verified through the same
     * channel type.
     */
    private var isPhone = true
    private fun switchTab(isPhone: Boolean) {
        this.isPhone = isPhone
        viewBinding.tabPhone.isSelected = isPhone
        viewBinding.tabEmail.isSelected = !isPhone
        // Clearing the entry also disables the action button through the text-change listener, so
        // a code typed for one channel is not submitted under the other.
        viewBinding.enterCode.setText("")

        val currentUser = UserInfoManage.getUserInfo()
        if (isPhone) {
            viewBinding.tabPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            viewBinding.tabEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            viewBinding.tipsText.text = getString(R.string.your_phone_number)
            viewBinding.account.text = "+${currentUser?.areaCode}${currentUser?.phone}"
        } else {
            viewBinding.tabPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            viewBinding.tabEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)

            viewBinding.tipsText.text = getString(R.string.your_email)
            viewBinding.account.text = "${currentUser?.email}"
        }

    }

    override fun initListener() {

        viewBinding.tabPhone.setOnClickListener { switchTab(true) }
        viewBinding.tabEmail.setOnClickListener { switchTab(false) }

        // The action button is enabled only at exactly six characters; five or seven leave it
        // disabled.
        viewBinding.enterCode.getRxTextChanges()
                .subscribe { cs -> viewBinding.actionBt.isEnabled = cs.length == 6 }

        // The button is disabled at once and stays disabled until the countdown finishes.
        viewBinding.sendCode.getRxClicks().getStabilizer().subscribe {
            doSendSmsCode()

            viewBinding.sendCode.isEnabled = false
            // Runs for 60000 ms and ticks every 1000 ms; the label uses integer division, so 59400
            // ms remaining shows "59s".
            mCountDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    viewBinding.sendCode.setTextColor(resources.getColor(R.color.colorHintText))
                    viewBinding.sendCode.text = (millisUntilFinished / 1000).toString() + "s"
                }

                // Restores the colour, the label and the enabled state, so the user can request a
                // new code.
                override fun onFinish() {
                    viewBinding.sendCode.setTextColor(resources.getColor(R.color.primaryBlue))
                    viewBinding.sendCode.setText(R.string.send_code)
                    viewBinding.sendCode.isEnabled = true
                }
            }
            mCountDownTimer!!.start()
        }

        viewBinding.actionBt.setOnClickListener { doUnbind() }
    }

    private fun doSendSmsCode() {
        val request = BaseAccountReq()
        val currentUser = UserInfoManage.getUserInfo()
        // The keyboard is shown 400 ms later even when no user profile is found below.
        ThreadUtils.runOnUiThreadDelayed( { KeyboardUtils.showKeyboard(viewBinding.enterCode) }, 400)

        // With no stored user nothing is requested, although the caller's countdown still starts.
        currentUser?.let {
            if (isPhone) {
                request.idcardType = BaseAccountReq.TYPE_PHONE
                request.areaCode = it.areaCode
                request.idcard = it.phone
            } else {
                request.idcardType = BaseAccountReq.TYPE_EMAIL
                request.idcard = it.email
            }

            mUserViewModel.sendSmsCode2(request).observe(this@UnbindVehicleActivity) { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                    }

                    Status.SUCCESS -> {
                        // Only a retCode of "0" counts as sent; any other code, or a transport
                        // error, gives the failure toast.
                        if (resource.data?.retCode == "0") {
                            toast(getString(R.string.verify_code_send_cussecc))
                        } else {
                            toast(getString(R.string.verify_code_send_fail))
                        }
                    }

                    Status.ERROR -> {
                        toast(getString(R.string.verify_code_send_fail))
                    }
                }
            }
        }
    }

    private fun doUnbind() {
        val vcode = viewBinding.enterCode.text.toString()
        // Returns silently when the vehicle has no id.
        val vehicleId = vehicle?.vehicleId ?: return
        mVehicleViewModel.unbindVehicle(vehicleId, vcode, if (isPhone) BaseAccountReq.TYPE_PHONE else BaseAccountReq.TYPE_EMAIL).observe(this) {
            when (it.status) {
                Status.LOADING -> showLoading()

                Status.SUCCESS -> {
                    hideLoading()
                    if (it.data?.retCode == "0") {
                        ToastUtil.showImage(R.string.unbind_successfully, R.drawable.icon_correct)

                        // Local cleanup is wrapped so that an exception here still lets the
                        // refresh event be posted and the screen close.
                        try {
                            // Vehicle details cached in MMKV under the vehicle id supply the
                            // Bluetooth MAC; with no cached entry, the Bluetooth teardown is
                            // skipped.
                            val resp = MMKV.defaultMMKV().decodeParcelable(vehicleId, VehicleNowInfoResp::class.java)
                            if (resp != null) {
                                BleManager.getInstance().destroyByMac(resp.btMac)
                                BleControler.bleConnectManager.renderConnectStatus(BleConnectStatus.CONNECT_NO)
                            }
                            // Clears the current-vehicle selection and this vehicle's cached info,
                            // since the account no longer owns it.
                            CacheVehicle.saveCurVehicle(null)
                            CacheVehicle.clearVehicleInfo(vehicleId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Tells subscribers that the vehicle list changed, before this screen
                        // closes.
                        EventBus.getDefault().post(RefreshVehicleEvent())
                        finish()
                    } else {
                        // Shows the server's message when the unbind is rejected.
                        toast(it.data?.msg)
                    }
                }

                Status.ERROR -> {
                    hideLoading()
                    toast(getString(R.string.load_fail_check_net))
                }
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()

        // Stops the countdown so its callbacks no longer update the views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
    }
}
