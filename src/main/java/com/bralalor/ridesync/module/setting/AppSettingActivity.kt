/*
 * Shows general settings: the app language, a km/mile switch and, unless CacheVehicle.isAllYouth()
 * is true, a driving-behaviour switch. SharedPreferences, through SPUtil, hold the displayed unit
 * and driving-behaviour values, and refreshView redraws from them. initData observes the view
 * model's appUnit result and, on success, copies the server values and record id into those
 * preferences. A switch click writes the new value locally first, then doSet sends it with the
 * stored id. If the request fails, onSetFailed flips the preference back and redraws.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.CacheKey
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.Utils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.common.Constant
import com.bralalor.ridesync.databinding.ActivityAppSettingsBinding
import com.bralalor.ridesync.entity.resp.AppUnitSetResp
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.VehicleViewModel

class AppSettingActivity : BaseTitleBarActivity() {

    private val viewBinding: ActivityAppSettingsBinding by lazy {
        ActivityAppSettingsBinding.inflate(layoutInflater)
    }
    /**
     * factory.create returns a new instance that is not held in this activity's ViewModelStore, so
     * it is not kept across recreation.
     */
    private val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(
            VehicleViewModel::class.java
        )
    }
    /**
     * Server id of the settings record, filled by initData on success. doSet sends nothing while
     * it is null.
     */
    private var setId: String? = null

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.general_settings))
    }

    override fun initView() {
        viewBinding.languageView.name.text = getString(R.string.language)
        viewBinding.languageView.tips.visibility = View.VISIBLE

        // A language matches only when both language and country equal the app locale. The loop
        // stops at the first match, so entries before it are reset to unchecked while entries
        // after it keep the flags they already had.
        val currentAppLocale = LanguageUtils.getCurrentAppLocale()
        var found = false
        for (item in Constant.LANGUAGES) {
            item.ischecked =
                currentAppLocale.language == item.locale?.language && currentAppLocale.country == item.locale?.country
            item.touched =
                currentAppLocale.language == item.locale?.language && currentAppLocale.country == item.locale?.country
            if (item.ischecked) {
                viewBinding.languageView.tips.text = item.name
                found = true
                break
            }
        }
        // No language matches the app locale: fall back to the first one
        if (!found) {
            Constant.LANGUAGES[0].ischecked = true
            Constant.LANGUAGES[0].touched = true
            viewBinding.languageView.tips.text = Constant.LANGUAGES[0].name
        }

        refreshView()
    }

    private fun refreshView() {
        // Falls back to "mile" when no unit is stored. A checked switch means mile and an
        // unchecked one means km.
        val appUnit = SPUtil.get(mContext, CacheKey.APP_UNIT, "mile")
        viewBinding.mileageSetting.name.text = getString(R.string.mileage_unit)
        viewBinding.mileageSetting.switchView.setTextLeft("KM")
        viewBinding.mileageSetting.switchView.setTextRight("MILE")
        viewBinding.mileageSetting.switchView.setChecked(appUnit == "mile")
        if (CacheVehicle.isAllYouth()) {
            viewBinding.drivingBehavior.root.visibility = View.GONE
        } else {
            viewBinding.drivingBehavior.root.visibility = View.VISIBLE
            val drivingBehavior = SPUtil.get(mContext, CacheKey.DRIVING_BEHAVIOR, false) as Boolean
            viewBinding.drivingBehavior.name.text = getString(R.string.driving_behavior_settings)
            viewBinding.drivingBehavior.switchBt.isChecked = drivingBehavior
            viewBinding.drivingBehavior.tvTip.text = getString(R.string.driving_behavior)
        }
    }

    override fun initListener() {
        viewBinding.languageView.root.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10113)
            ChangeLanguageActivity.start(mContext)
        }
        viewBinding.mileageSetting.switchView.setOnClickCheckedListener {
            TrackEventUtils.getInstance().onEvent(10114)
            val param = AppUnitSetResp()
            // it is the switch's new state: true stores and sends "mile", false stores and sends
            // "km". The preference is written before the request, so the screen already reflects
            // the change, and onSetFailed undoes it if the request fails.
            if (it) {
                SPUtil.put(mContext, CacheKey.APP_UNIT, "mile")
                param.appUnit = "mile"
            } else {
                SPUtil.put(mContext, CacheKey.APP_UNIT, "km")
                param.appUnit = "km"
            }
            doSet(param)
        }
        viewBinding.drivingBehavior.switchBt.setOnClickListener {
            TrackEventUtils.getInstance().onEvent(10115)
            val checked = viewBinding.drivingBehavior.switchBt.isChecked
            SPUtil.put(mContext, CacheKey.DRIVING_BEHAVIOR, checked)
            val param = AppUnitSetResp()
            param.drivingBehavior = checked
            doSet(param)
        }
    }

    /**
     * Reuses initData, so a reload goes through the same loading, error and success handling.
     */
    override fun refreshData() {
        initData()
    }

    override fun initData() {
        mVehicleViewModel.appUnit.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showLoadingView()
                }

                Status.ERROR -> {
                    showErrView(it.message)
                }

                // Only retCode "0" counts as success. Any other code shows the error view even
                // though the call itself returned.
                Status.SUCCESS -> {
                    val resp = it.data
                    if (resp?.retCode == "0") {
                        hideLoadView()
                        val appUnit = resp.apiData
                        setId = appUnit?.id
                        SPUtil.put(mContext, CacheKey.APP_UNIT, appUnit?.appUnit)
                        SPUtil.put(mContext, CacheKey.DRIVING_BEHAVIOR, appUnit?.drivingBehavior)
                        refreshView()
                    } else {
                        showErrView(it.message)
                    }
                }
            }
        }
    }

    private fun doSet(bo: AppUnitSetResp) {
        // Without an id from initData this returns before sending, and the preference the caller
        // already wrote stays changed locally.
        bo.id = setId ?: return
        // LOADING is ignored, so no loading view covers the screen while a switch request runs.
        mVehicleViewModel.setAppUnit(bo).observe(this) {
            when (it.status) {
                Status.LOADING -> {
                }

                Status.ERROR -> {
                    onSetFailed(bo, it.message)
                }

                Status.SUCCESS -> {
                    val resp = it.data
                    if (resp?.retCode == "0") {
                        val appUnit = resp.apiData
                    } else {
                        onSetFailed(bo, it.message)
                    }
                }
            }
        }
    }

    /**
     * Reverts the optimistic change by flipping each field that is non-null in the failed request.
     * A failed switch to "km" restores "mile", and a failed drivingBehavior of true restores
     * false. The screen is then redrawn and the message toasted.
     */
    private fun onSetFailed(bo: AppUnitSetResp, message: String?) {
        bo.appUnit?.let { SPUtil.put(mContext, CacheKey.APP_UNIT, if (it == "mile") "km" else "mile") }
        bo.drivingBehavior?.let { SPUtil.put(mContext, CacheKey.DRIVING_BEHAVIOR, !it) }
        refreshView()
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Opens the screen with no extras; everything shown comes from preferences and the view
         * model.
         */
        fun start(context: Context) {
            val intent = Intent(context, AppSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
