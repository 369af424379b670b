/*
 * Shows the inspection result for one vehicle. A looping Lottie animation plays while
 * VehicleViewModel fetches the inspection data. The observer then flattens each group and its
 * parts into one adapter list and starts a CountDownTimer that marks one item as checked per
 * second. When the timer ends, stopCheckUp shows the score and the abnormal count. A request
 * error, a retCode other than "0" or a missing part list skips the timer and goes to stopCheckUp
 * at once.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.GsonUtil
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.Utils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityVehicleCheckUpBinding
import com.bralalor.ridesync.entity.resp.InspectErrorInfo
import com.bralalor.ridesync.entity.resp.Vehicle
import com.bralalor.ridesync.entity.resp.VehicleCheckUpItem
import com.bralalor.ridesync.entity.resp.VehicleCheckUpSystemListBean
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.home.adapter.VehicleCheckUpAdapter
import com.bralalor.ridesync.viewmodel.VehicleViewModel

class VehicleCheckUpActivity : BaseTitleBarActivity() {

    companion object {

        /**
         * The vehicle, which may be null, travels as a Serializable extra under "vehicle"; a null
         * value makes onCreate finish the activity.
         */
        fun start(context: Context, vehicle: Vehicle?) {
            val intent = Intent(context, VehicleCheckUpActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("vehicle", vehicle)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }

    private lateinit var mVehicle: Vehicle

    private var mVehicleCheckUpItem: VehicleCheckUpItem? = null

    private var checkDone = false

    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(
            Utils.getApp()
        ).create(
            VehicleViewModel::class.java
        )
    }

    val mAdapter by lazy {
        VehicleCheckUpAdapter()
    }

    private val viewBinding: ActivityVehicleCheckUpBinding by lazy {
        ActivityVehicleCheckUpBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the extra is absent, super.onCreate still runs before finish, because an Activity
        // must call it; the return then skips setting up the status bar.
        mVehicle = intent.getSerializableExtra("vehicle") as Vehicle? ?: run {
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        super.onCreate(savedInstanceState)

        StatusBarUtil.setStatusBarLightMode(this)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        // onCreate can finish without assigning mVehicle, and reading an unassigned lateinit
        // property throws, so this returns early.
        if (!::mVehicle.isInitialized) return
        viewBinding.titleBar.titleV.text = getString(R.string.check_nresult)

        viewBinding.viewReLayout.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.viewReLayout.recyclerView.adapter = mAdapter
        LogUtils.e(GsonUtil.toJson(mVehicle))
        viewBinding.imitateTv.visibility = if (!mVehicle.isImitate) View.GONE else View.VISIBLE

        startAnim()
    }

    override fun initListener() {

        // The click does nothing until initData stores a result; errorList holds every fault
        // collected there.
        viewBinding.abnormalGrp.setOnClickListener {
            mVehicleCheckUpItem?.apply {
                WatchAbnormalActivity.start(mContext, errorList as ArrayList<InspectErrorInfo>)
            }
        }

        viewBinding.checkLottie.setOnClickListener {
        }
    }


    private var currenrCheckIndex = 0

    private var countDownTimer: CountDownTimer? = null

    override fun onResume() {
        super.onResume()
        // After returning from another screen, this keeps the in-progress view hidden once the
        // check has ended.
        if (checkDone) viewBinding.checkIng.visibility = View.GONE
    }

    private fun stopCheckUp() {
        checkDone = true
        viewBinding.checkIng.visibility = View.GONE
        viewBinding.scoreGrp.visibility = View.VISIBLE
        viewBinding.checkLottie.cancelAnimation()
        viewBinding.checkLottie.setImageResource(R.drawable.ic_bg_vehicle_check_up)
        // A missing result shows a score of 0, which is below 90 and so is drawn in red.
        val score = mVehicleCheckUpItem?.deductScore ?: 0
        viewBinding.score.text = score.toString()
        if (score < 90) viewBinding.score.setTextColor(Color.parseColor("#ff6060")) else viewBinding.score.setTextColor(Color.parseColor("#357B8C"))

        // The abnormal group is made visible only for a count above zero; with no faults this code
        // leaves it as it is.
        mVehicleCheckUpItem?.abnormalCount?.apply {
            if (this > 0) {
                viewBinding.abnormalGrp.visibility = View.VISIBLE
                viewBinding.abnormalCount.text =
                    getString(R.string.there_are_num_abnormality_items, this.toString())
            }
        }
    }

    private fun startAnim() {
        viewBinding.checkIng.visibility = View.VISIBLE
        viewBinding.scoreGrp.visibility = View.GONE
        viewBinding.checkLottie.setAnimation("lottie/vehicle_check_up.json")
        viewBinding.checkLottie.loop(true)
        viewBinding.checkLottie.playAnimation()
    }


    // One tick per list item: each tick marks the next item as checked
    private fun startCheckUp() {
        // The total time is one second per item, ticking every second. With 5 items, a tick at
        // 3500 ms left gives time 3 and index 5 - 1 - 3 = 1. An empty list gives a zero duration,
        // so the timer goes straight to onFinish.
        countDownTimer = object : CountDownTimer((mAdapter.data.size * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val time = (millisUntilFinished / 1000).toInt()
                currenrCheckIndex = mAdapter.data.size - 1 - time

                // Scrolling one position past the current item keeps the next row in view.
                viewBinding.viewReLayout.recyclerView.scrollToPosition(currenrCheckIndex + 1)

                val vehicleCheckUpSystemListBean = mAdapter.getItem(currenrCheckIndex)
                vehicleCheckUpSystemListBean?.checkUp = true
                // Every row gets checkUp set, but only part rows are refreshed; group header rows
                // are not redrawn.
                if (vehicleCheckUpSystemListBean?.isGrpItem == false) mAdapter.notifyItemChanged(
                    currenrCheckIndex
                )

            }

            override fun onFinish() {
                stopCheckUp()
            }
        }.start()
    }

    override fun initData() {
        if (!::mVehicle.isInitialized) return
        mVehicle.vehicleId?.apply {
            // The observer is bound to this activity's lifecycle. Without a vehicleId, no request
            // is made.
            mVehicleViewModel.vehicleInspection(this).observe(
                this@VehicleCheckUpActivity
            ) {
                when (it.status) {
                    Status.LOADING -> {
                    }
                    Status.ERROR -> {
                        stopCheckUp()
                    }
                    Status.SUCCESS -> {
                        val response = it.data
                        // Only retCode "0" counts as success; every other path falls through to
                        // stopCheckUp below.
                        if (response?.retCode == "0") {
                            var vehicleCheckUpItem: VehicleCheckUpItem? = null
                            response?.apiData?.apply data@{
                                if (partList != null) {
                                    vehicleCheckUpItem = VehicleCheckUpItem()
                                    vehicleCheckUpItem?.apply {
                                        this.deductScore = this@data.deductScore
                                        val list = mutableListOf<VehicleCheckUpSystemListBean>()
                                        val abnormalList = mutableListOf<InspectErrorInfo>()
                                        this.partList = list
                                        this.errorList = abnormalList

                                        // Flatten groups and their parts into one list and collect all faults
                                        var faultCount = 0
                                        // Each group header is added before its parts, so the list
                                        // keeps the order header, parts, next header. The
                                        // isGrpItem flag set here decides which rows the timer
                                        // refreshes.
                                        this@data.partList.forEach { vehicleCheckUpSystem ->
                                            vehicleCheckUpSystem.isGrpItem = true

                                            list.add(vehicleCheckUpSystem)

                                            vehicleCheckUpSystem.partList.forEach { vehicleCheckUpSystemList ->
                                                vehicleCheckUpSystemList.isGrpItem = false

                                                vehicleCheckUpSystemList.faultList?.apply {
                                                    if (this.isNotEmpty()) {
                                                        // faultCount always equals the size of abnormalList,
                                                        // because both grow from the same non-empty fault
                                                        // lists.
                                                        faultCount += vehicleCheckUpSystemList.faultList.size
                                                        abnormalList.addAll(vehicleCheckUpSystemList.faultList)
                                                    }
                                                }
                                                list.add(vehicleCheckUpSystemList)
                                            }
                                        }
                                        this.abnormalCount = faultCount
                                    }

                                    this@VehicleCheckUpActivity.mVehicleCheckUpItem =
                                        vehicleCheckUpItem

                                    // The list must be in the adapter before startCheckUp, because
                                    // the timer reads mAdapter.data.size when it is built.
                                    mAdapter.setNewData(vehicleCheckUpItem!!.partList)

                                    startCheckUp()

                                    // Returning here skips the stopCheckUp below, so the score
                                    // appears only when the timer finishes.
                                    return@observe
                                }
                            }

                        }
                        // Reached when retCode is not "0", when apiData is null or when partList
                        // is null.
                        stopCheckUp()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later onTick and onFinish calls from touching the views after the
        // activity is destroyed.
        countDownTimer?.cancel()
    }

}
