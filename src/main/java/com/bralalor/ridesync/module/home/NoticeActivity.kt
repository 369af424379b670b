/*
 * Shows a two-page message screen: vehicle messages of type "1001" and system messages of type
 * "1003", each a VehicleMsgFragment in a ViewPager2 linked to a TabLayout. initView builds the
 * fragment list and tab titles before initContent wires the adapter and mediator, and that order
 * matters because getViewAtI reads titles by page position. Page selection stores the visible
 * fragment in mFragment, which the delete button and clearMessage then read to choose the type to
 * clear. initData requests the car list and the red-dot state from VehicleViewModel; the dots sit
 * on the tab custom views and can also be hidden by MakeReadTabEvent.
 */
package com.bralalor.ridesync.module.home

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.LoadResource
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.DialogUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityNoticeBinding
import com.bralalor.ridesync.entity.req.CarBean
import com.bralalor.ridesync.entity.req.ClearMsgReq
import com.bralalor.ridesync.entity.resp.MessageRecordRedDotResp
import com.bralalor.ridesync.event.ClearMsgEvent
import com.bralalor.ridesync.event.MakeReadTabEvent
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoticeActivity : BaseActivity() {

    override fun isHiddenStatusBar(): Boolean {
        return false
    }

    /**
     * Inflated on first access; getLayout returns its root, so every viewBinding use works on that
     * same inflated tree.
     */
    private val viewBinding by lazy { ActivityNoticeBinding.inflate(layoutInflater) }

    /**
     * Built with the factory's create call rather than through a ViewModelProvider get, so each
     * activity instance makes a new VehicleViewModel that is not kept across recreation.
     */
    private val mVehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(
            VehicleViewModel::class.java
        )
    }

    /**
     * Titles in the same order as arrayList, so index 0 names the "1001" page and index 1 the
     * "1003" page.
     */
    private var tabIndicators = arrayListOf<String>()
    /**
     * Set only in onPageSelected and null until ViewPager2 reports a selected page; the delete
     * click dereferences it with !!.
     */
    private var mFragment: VehicleMsgFragment? = null

    /**
     * Page order is fixed: position 0 is the "1001" fragment and position 1 the "1003" fragment,
     * and the red-dot code addresses tabs by these positions.
     */
    val arrayList: ArrayList<VehicleMsgFragment> = arrayListOf()
    private lateinit var pagerAdapter: NoticePagerAdapter
    /**
     * Replaced only when a successful response brings a non-empty list; otherwise the previous
     * value stays.
     */
    private var carList: ArrayList<CarBean>? = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .init()
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        initTabFragment()
        initContent()
    }

    override fun initListener() {
        viewBinding.back.setClick {
            finish()
        }

        // Acts on the visible page: a fragment reporting zero messages only gets a toast,
        // otherwise a confirm dialog calls clearMessage. Type "1001" picks the vehicle texts; any
        // other type gets the system texts.
        viewBinding.rightImg.setClick {
            if (mFragment!!.type == "1001") {
                if (mFragment!!.getMessageCount() == 0) {
                    toast(getString(R.string.no_vehicle_msg_record))
                } else {
                    showAlertDialog(
                        null,
                        getString(R.string.delete_all_vehicle_messages),
                        getString(R.string.confirm),
                        getString(R.string.cancel_cf),
                        true,
                        listener = object : DialogUtil.DialogButtonClickListener {
                            override fun onPositiveButtonClick(dialog: DialogInterface?) {
                                clearMessage()
                            }

                            override fun onNegativeButtonClick(dialog: DialogInterface?) {

                            }
                        })
                }
            } else {
                if (mFragment!!.getMessageCount() == 0) {
                    toast(getString(R.string.no_sys_msg_record))
                } else {
                    showAlertDialog(
                        null,
                        getString(R.string.delete_all_sys_messages),
                        getString(R.string.confirm),
                        getString(R.string.cancel_cf),
                        true,
                        listener = object : DialogUtil.DialogButtonClickListener {
                            override fun onPositiveButtonClick(dialog: DialogInterface?) {
                                clearMessage()
                            }

                            override fun onNegativeButtonClick(dialog: DialogInterface?) {

                            }
                        })
                }
            }

        }


    }

    /**
     * Sends a clear request for the current fragment's type only; if mFragment is null the
     * typeList goes out empty. LOADING shows the spinner; ERROR and a retCode other than "0" hide
     * it and show the failure toast. Success posts ClearMsgEvent with the same type, so
     * subscribers learn which list was emptied.
     */
    private fun clearMessage() {
        val list = arrayListOf<String>()

        if (mFragment != null) {
            list.add(mFragment!!.type)
        }

        val req = ClearMsgReq()
        req.typeList = list

        mVehicleViewModel.clearMessage(req).observe(this) {
            when (it!!.status) {
                Status.ERROR -> {
                    hideLoading()
                    toast(getString(R.string.delete_failed_retry))
                }

                Status.LOADING -> {
                    showLoading()
                }

                Status.SUCCESS -> {
                    hideLoading()
                    if (it.data?.retCode == "0") {
                        toast(getString(R.string.deleteSuccess))
                        if (mFragment != null) {
                            EventBus.getDefault().post(ClearMsgEvent(mFragment!!.type))
                        }
                    } else {
                        toast(getString(R.string.delete_failed_retry))
                    }
                }
            }
        }
    }

    /**
     * The two requests run independently; each result is observed with this activity as lifecycle
     * owner.
     */
    override fun initData() {
        getCarList()
        getMessages()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Fragments and titles are appended in pairs so their indexes stay aligned.
     */
    private fun initTabFragment() {
        val vehicleFragment = VehicleMsgFragment.newInstance("1001")
        arrayList.add(vehicleFragment)
        tabIndicators.add(getString(R.string.title_vehicle_to_remind))

        val sysFragment = VehicleMsgFragment.newInstance("1003")
        arrayList.add(sysFragment)
        tabIndicators.add(getString(R.string.sys_msg))

    }

    private fun initContent() {
        // Selected tabs get the dark title color and unselected ones the grey one; only tabs with
        // a custom view are touched, and the mediator gives every tab one.
        viewBinding.tlTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    tab.customView?.findViewById<TextView>(R.id.tv_name)
                        ?.setTextColor(getColor(R.color.ff151e21))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    tab.customView?.findViewById<TextView>(R.id.tv_name)
                        ?.setTextColor(getColor(R.color.ff909090))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // The adapter gets this same list, so it serves these exact fragment instances.
        pagerAdapter = NoticePagerAdapter(supportFragmentManager, lifecycle, arrayList)
        viewBinding.vpContent.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both fragments alive once created.
        viewBinding.vpContent.offscreenPageLimit = 2
        viewBinding.vpContent.currentItem = 0
        // On the vehicle page the delete button is hidden when App.currentVehicle has virtualFlag
        // "1". Any other flag, or a null current vehicle, shows it. The system page always shows
        // it. Any exception is printed and the button keeps its last state.
        viewBinding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    try {
                        mFragment = arrayList[position]
                        if (mFragment!!.type == "1001") {
                            val currentV = App.currentVehicle
                            if (currentV?.virtualFlag == "1") {
                                //虚拟车辆
                                viewBinding.rightImg.visibility = View.GONE
                            } else {
                                //实体车辆
                                viewBinding.rightImg.visibility = View.VISIBLE
                            }
                        } else {
                            viewBinding.rightImg.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

        // Every tab gets the custom view from getViewAtI; the color listener and the red-dot code
        // find their views inside it.
        TabLayoutMediator(
            viewBinding.tlTab, viewBinding.vpContent, true
        ) { tab, position -> tab.customView = getViewAtI(position) }.attach()

        // An optional "index" extra picks the starting page, 0 when absent; it is set after attach
        // so the tab selection follows it.
        val index = intent.getIntExtra("index", 0)
        viewBinding.vpContent.currentItem = index

    }

    private fun getViewAtI(position: Int): View {
        // Inflated without a parent; the TabLayout attaches it once it becomes the tab's custom
        // view.
        val mView: View = layoutInflater.inflate(R.layout.tab_red_dot, null, false)
        val tvName = mView.findViewById<TextView>(R.id.tv_name)
        tvName.text = tabIndicators[position]
        return mView
    }

    /**
     * Dots change only on SUCCESS with retCode "0". When the overall isRedDot is false or typeList
     * is empty, both dots are hidden. Otherwise each entry sets its own tab: "1001" sets tab 0 and
     * "1003" sets tab 1. Other types are ignored, and a type missing from the list leaves its dot
     * unchanged. Example: isRedDot true with typeList [{1003, true}] shows tab 1's dot and leaves
     * tab 0 as it was.
     */
    private fun getMessages() {
        mVehicleViewModel.getMessagerecordRedDot().observe(this) {
            when (it!!.status) {
                Status.ERROR -> {}

                Status.LOADING -> {}

                Status.SUCCESS -> {
                    if (it.data?.retCode == "0") {
                        val messageRecordRedDotResp = it.data?.apiData
                        if (messageRecordRedDotResp != null && messageRecordRedDotResp.isRedDot) {
                            if (messageRecordRedDotResp.typeList != null && messageRecordRedDotResp.typeList.isNotEmpty()) {
                                messageRecordRedDotResp.typeList?.forEach{dto: MessageRecordRedDotResp.TypeListDTO ->
                                    if ("1001" == dto.type) {
                                        if (dto.isRedDot) {
                                            viewBinding.tlTab.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.img_red_dot)?.visibility = View.VISIBLE
                                        } else {
                                            viewBinding.tlTab.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.img_red_dot)?.visibility = View.GONE
                                        }
                                    }
                                    if ("1003" == dto.type) {
                                        if (dto.isRedDot) {
                                            viewBinding.tlTab.getTabAt(1)?.customView?.findViewById<ImageView>(R.id.img_red_dot)?.visibility = View.VISIBLE
                                        } else {
                                            viewBinding.tlTab.getTabAt(1)?.customView?.findViewById<ImageView>(R.id.img_red_dot)?.visibility = View.GONE
                                        }
                                    }
                                }
                            } else {
                                viewBinding.tlTab.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.img_red_dot)?.visibility = View.GONE
                                viewBinding.tlTab.getTabAt(1)?.customView?.findViewById<ImageView>(R.id.img_red_dot)?.visibility = View.GONE
                            }
                        } else {
                            viewBinding.tlTab.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.img_red_dot)?.visibility = View.GONE
                            viewBinding.tlTab.getTabAt(1)?.customView?.findViewById<ImageView>(R.id.img_red_dot)?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread; it only hides the dot of the tab matching the event type and
     * ignores other types.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: MakeReadTabEvent) {
        if ("1001" == e.type) {
            viewBinding.tlTab.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.img_red_dot)?.visibility = View.GONE
        }
        if ("1003" == e.type) {
            viewBinding.tlTab.getTabAt(1)?.customView?.findViewById<ImageView>(R.id.img_red_dot)?.visibility = View.GONE
        }
    }

    /**
     * ERROR, LOADING and empty or failed responses leave carList untouched.
     */
    private fun getCarList() {
        val data: LiveData<LoadResource<BaseResp<ArrayList<CarBean>>>> = mVehicleViewModel.myCarList()
        data.observe(this) {
            when (it.status) {
                Status.ERROR -> {}

                Status.LOADING -> {}

                Status.SUCCESS -> {
                    if (it.data?.retCode == "0" && it.data?.apiData != null) {
                        if (it.data?.apiData!!.size > 0) {
                            carList = it.data?.apiData
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Launches without the "index" extra, so the screen opens on page 0.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NoticeActivity::class.java))
        }
    }
}
