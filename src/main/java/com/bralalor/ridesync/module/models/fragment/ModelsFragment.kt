/*
 * Shows a two-level vehicle category browser: the first time the page becomes visible it covers
 * the content with a skeleton placeholder and asks VehicleViewModel for the first-level list, then
 * builds one custom tab per entry in stlFirst. Selecting a first-level tab sends an exposure count
 * and requests that category's second-level list, which fills mSecondTypeList and rebuilds a
 * ViewPager of ModelsItemFragment pages bound to stlSecond. mCurrentFirstPos and mCurrentSecondPos
 * carry the selection between these callbacks. Each response switches visibility of the pager,
 * error image and "more" arrows, and pull-to-refresh restarts the chain from the first-level
 * request.
 */
package com.bralalor.ridesync.module.models.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.NetUtil
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentModelsBinding
import com.bralalor.ridesync.module.BaseStatePageFragment
import com.bralalor.ridesync.module.models.ModelsFirstTabBean
import com.bralalor.ridesync.module.models.ModelsSecondTabBean
import com.bralalor.ridesync.module.news.AddTypeNumBean
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModelFactory
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.tabs.TabLayout

/**
 * 车型
 * 2 级流程
 *
 */
class ModelsFragment : BaseStatePageFragment() {
    companion object {
        fun newInstance(): ModelsFragment {
            return ModelsFragment()
        }
    }

    /**
     * Inflated on first access and then reused for this fragment instance; getLayout hands its
     * root to the base class.
     */
    val viewBinding: FragmentModelsBinding by lazy { FragmentModelsBinding.inflate(layoutInflater) }

    /**
     * Scoped to this fragment through the factory; every request method returns LiveData that the
     * fragment observes.
     */
    private val vehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider(
            this,
            VehicleViewModelFactory()
        )[VehicleViewModel::class.java]
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    private var skeletonScreen: SkeletonScreen? = null

    /**
     * The skeleton stays up through the first-level response and is hidden only by showTabData,
     * hideTabData or the error branch.
     */
    override fun onFirstUserVisible() {
        skeletonScreen =
            Skeleton.bind(viewBinding.skeletonRootview) //绑定骨架布局的view
                .load(R.layout.activity_models_skeleton) //骨架屏的布局资源文件
                .angle(0) //骨架屏的光玻动角度
                .duration(1000)//骨架屏的光玻动画的动画时长
                .color(R.color.white) //骨架屏的光玻动画的颜色
                .show()         //开启骨架屏

        getFirstTypes()
    }

    override fun initView() {
        // Only pull-down refresh is used; there is no paging.
        viewBinding.refreshLayout.setEnableLoadMore(false) //禁用上啦加载更多
        viewBinding.refreshLayout.setOnRefreshListener {
            // Ends the refresh animation after 2000 ms if no response handler ends it earlier with
            // finishRefresh().
            viewBinding.refreshLayout.finishRefresh(2000)
            getFirstTypes()
        }
    }

    override fun initListener() {
        // First-level tabs drive loading through mFirstTabListener; second-level tabs follow the
        // ViewPager instead.
        viewBinding.stlFirst.addOnTabSelectedListener(mFirstTabListener)
        viewBinding.viewpagerShowroom.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                //二级tab页签选项变化
                setSecondTabViewStyle(position)
                // The pager position indexes mSecondTypeList, whose size is the adapter count; "1"
                // marks a second-level exposure, while onFirstTabSelect sends "0".
                addTypeNum(AddTypeNumBean(mSecondTypeList[position].id, "1"))
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        viewBinding.moreshowFirst.setOnClickListener {
            var mLastTabIndex: Int = viewBinding.stlFirst.tabCount - 1
            // Posting waits for layout so the last tab's right edge is known. With the strip at
            // scroll 0, a last tab ending at 900 px and 400 px of visible width, it scrolls by 500
            // px, bringing that edge to the right side.
            viewBinding.stlFirst.post {
                val tabView: View? = viewBinding.stlFirst.getTabAt(mLastTabIndex)?.view
                if (tabView != null) {
                    val lastTabRight = tabView.right
                    viewBinding.stlFirst.scrollBy(
                        lastTabRight - (viewBinding.stlFirst.width - viewBinding.stlFirst.paddingLeft - viewBinding.stlFirst.paddingRight),
                        0
                    )
                }
            }
        }

        viewBinding.moreshowSecond.setOnClickListener {
            viewBinding.stlSecond.post {
                // Child 0 is the strip's content container; scrolling to its full measured width
                // requests the far right end.
                val mScrollWidth: Int = viewBinding.stlSecond.getChildAt(0).measuredWidth
                viewBinding.stlSecond.smoothScrollTo(mScrollWidth, 0)
            }
        }
    }

    /** 一级类型 */
    private val mFirstTypeList: MutableList<ModelsFirstTabBean> = ArrayList()

    /** 二级列表 */
    private val mSecondTypeList: MutableList<ModelsSecondTabBean> = ArrayList()

    /** 请求一级列表数据 */
    private fun getFirstTypes() {
        val showVehicleFirstTab = vehicleViewModel.showVehicleFirstTab()
        // The observer is tied to this fragment's lifecycle; LOADING does nothing because the
        // skeleton already covers the content.
        showVehicleFirstTab.observe(this, { it ->
            when (it.status) {
                Status.LOADING -> {

                }
                Status.SUCCESS -> {
                    it?.data?.apiData?.let { list ->
                        viewBinding.refreshLayout.finishRefresh()
                        // An empty list hides the title row and leaves the observer early, so the
                        // existing tabs and mFirstTypeList keep their previous contents.
                        if (list.isEmpty()) {
                            hideTabData()
                            return@observe
                        }
                        mFirstTypeList.clear()
                        mFirstTypeList.addAll(list)
                        initFirstTabLayout()
                    } ?: run {
                        viewBinding.refreshLayout.finishRefresh()
                        hideTabData()
                    }
                }
                Status.ERROR -> {
                    viewBinding.refreshLayout.finishRefresh()
                    skeletonScreen?.hide()
                    hideTabData()
                    // When offline, a generic network hint is shown; otherwise the server message
                    // is shown, if there is one.
                    if (!NetUtil.isConnected())
                        toast(getString(R.string.load_fail_check_net))
                    else it?.data?.msg?.let { it1 -> toast(it1) }
                }
            }
        })
    }

    /**
     * 一级tab
     */
    private val mFirstTabListener: TabLayout.OnTabSelectedListener by lazy {
        // Unselecting resets a tab to 18sp dimmed text; selecting delegates to onFirstTabSelect,
        // which applies 20sp white.
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { onFirstTabSelect(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.let { setTabViewStyle(it, 18f, false) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        }
    }

    /**
     * Holds the current second-level LiveData so the next request can detach its observer first,
     * which stops a late reply for an earlier category from overwriting the list.
     */
    private var mSecondTypesData: LiveData<*>? = null

    /** 获取二级数据 */
    private fun getSecondTypes() {
        val selectId = mFirstTypeList[mCurrentFirstPos].id
        // A blank id requests nothing, and the second-level area keeps whatever it showed.
        if (selectId.isNullOrBlank()) return
        mSecondTypesData?.removeObservers(this)
        val showVehicleSecondTab = vehicleViewModel.showVehicleSecondTab(selectId!!)
        mSecondTypesData = showVehicleSecondTab
        showVehicleSecondTab.observe(this, {
            when (it.status) {
                Status.LOADING -> {

                }
                Status.SUCCESS -> {
                    viewBinding.refreshLayout.finishRefresh()
                    // Cleared before branching, so a null or empty result leaves the list empty
                    // and setTabMoreShow skips the second strip.
                    mSecondTypeList.clear()
                    it?.data?.apiData?.let { list ->
                        if (list.isEmpty()) {
                            hideTabData(true)
                        } else {
                            showTabData(list)
                        }
                    } ?: run {
                        hideTabData(true)
                        it?.data?.msg?.let { it2 -> toast(it2) }
                    }
                    //更多标识展示
                    setTabMoreShow()
                }
                Status.ERROR -> {
                    viewBinding.refreshLayout.finishRefresh()
                    mSecondTypeList.clear()
                    hideTabData(true)
                    it?.data?.msg?.let { it2 -> toast(it2) }
                    //更多标识展示
                    setTabMoreShow()
                }
            }
        })
    }

    /** 展示二级tab */
    private fun showTabData(modelsList: List<ModelsSecondTabBean>) {
        skeletonScreen?.hide()
        // Appends to the list cleared in getSecondTypes, so it holds only this response.
        mSecondTypeList.addAll(modelsList)
        //显示tab页签隐藏无数据报错
        viewBinding.refreshLayout.visibility = View.VISIBLE
        viewBinding.viewpagerShowroom.visibility = View.VISIBLE
        viewBinding.errorImage.visibility = View.GONE
        viewBinding.toptitle.visibility = View.VISIBLE
        viewBinding.stlSecond.visibility = View.VISIBLE
        // Kept invisible until setTabMoreShow finds out whether the strip can scroll.
        viewBinding.moreshowSecond.visibility = View.INVISIBLE
        // The check reads the previous position before it is reset on the next line: only when it
        // was already 0 is the strip scrolled back to its start, after 100 ms.
        if (mCurrentSecondPos == 0) viewBinding.stlSecond.postDelayed({
            viewBinding.stlSecond.smoothScrollTo(
                0,
                0
            )
        }, 100)
        mCurrentSecondPos = 0
        assignView()
    }


    /**
     * showFirst is true for second-level failures, which keep the title row but hide the second
     * strip; a first-level failure hides the whole title row.
     */
    private fun hideTabData(showFirst: Boolean = false) {
        skeletonScreen?.hide()
        viewBinding.refreshLayout.visibility = View.VISIBLE
        viewBinding.viewpagerShowroom.visibility = View.GONE
        viewBinding.errorImage.visibility = View.VISIBLE
        //相当于刷新
        if (showFirst) {
            //二级也展示 刷新一级是不展示
            viewBinding.toptitle.visibility = View.VISIBLE
            viewBinding.stlSecond.visibility = View.GONE
            viewBinding.moreshowSecond.visibility = View.GONE
        } else {
            viewBinding.toptitle.visibility = View.GONE
        }
    }

    private fun assignView() {
        // The old adapter is detached so the new one replaces its pages for the new list.
        if (viewBinding.viewpagerShowroom.adapter != null) {
            viewBinding.viewpagerShowroom.adapter = null
        }
        // Without an activity no adapter is set, but styling and currentTab below are still
        // applied.
        if (null != activity) {
            // With this behavior only the visible page is resumed, and neighbouring pages stop at
            // the started state.
            val pagerAdapter: FragmentStatePagerAdapter = object : FragmentStatePagerAdapter(
                childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getItem(i: Int): Fragment {
                    return ModelsItemFragment.newInstance(mSecondTypeList[i], i)
                }

                override fun getCount(): Int {
                    return mSecondTypeList.size
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return "${mSecondTypeList[position].exhibitionSeriasName}"
                }
            }
            // Keeps up to two pages on each side of the current one alive.
            viewBinding.viewpagerShowroom.offscreenPageLimit = 2
            viewBinding.viewpagerShowroom.adapter = pagerAdapter
            // The strip builds its titles from getPageTitle and follows page changes.
            viewBinding.stlSecond.setViewPager(viewBinding.viewpagerShowroom) //二级tab与viewpager切换绑定
        }

        // Restyles the titles and moves the strip to the position that showTabData has just reset
        // to 0.
        setSecondTabViewStyle(mCurrentSecondPos)
        viewBinding.stlSecond.currentTab = mCurrentSecondPos
    }

    private fun initFirstTabLayout() {
        // TabLayout selects the first tab added to an empty layout, so onFirstTabSelect runs
        // inside this loop; the select() below then hits onTabReselected, which does nothing.
        viewBinding.stlFirst.removeAllTabs()
        for (bean in mFirstTypeList) {
            viewBinding.stlFirst.addTab(viewBinding.stlFirst.newTab().apply {
                this.setCustomView(R.layout.item_models_tab)
                (this.customView as TextView).text = bean.exhibitionCategory
            })
        }
        viewBinding.stlFirst.getTabAt(0)?.select()
    }


    internal fun onFirstTabSelect(tab: TabLayout.Tab) {
        // Tabs were added in list order, so the tab position indexes mFirstTypeList directly.
        mCurrentFirstPos = tab.position
        //发送数据
        addTypeNum(AddTypeNumBean(mFirstTypeList[mCurrentFirstPos].id, "0"))
        //改变选中样式
        setTabViewStyle(tab.customView as? TextView, 20f, true)
        getSecondTypes()
    }

    /**
     * Set from the selected second-level entry; the string template turns a null id into "null".
     */
    private var mCurrentModuleID: String? = null

    /** 二级tab切换 */
    fun setSecondTabViewStyle(position: Int) {
        mCurrentSecondPos = position
        val size = mSecondTypeList.size
        // Every title is restyled at 16sp: the chosen one white, the rest dimmed.
        for (i in 0 until size) {
            if (i == position) {
                mCurrentModuleID = "${mSecondTypeList[i].id}"
                setTabViewStyle(viewBinding.stlSecond.getTitleView(i), 16f, true)
            } else {
                setTabViewStyle(
                    viewBinding.stlSecond
                        .getTitleView(i), 16f, false
                )
            }
        }
    }

    /** 改变tab页签选中样式 */
    internal fun setTabViewStyle(tv: TextView?, textSize: Float, select: Boolean) {
        tv?.textSize = textSize
        // requireActivity throws if the fragment is detached, so this must run while it is
        // attached.
        tv?.setTextColor(requireActivity().getColor(if (select) R.color.white else R.color.go_0_7_alpha_white))
    }


    /** 记录一级选中位置 */
    private var mCurrentFirstPos = 0

    /** 记录二级选中位置 */
    private var mCurrentSecondPos = 0


    //展示更多数据 根据是否可滑动展示
    private fun setTabMoreShow() {
        // Posted so canScrollHorizontally reflects laid-out content; checking both directions
        // treats a strip that is scrolled but can go back as scrollable.
        viewBinding.stlFirst.post {
            //-----------firsttab----------------
            val firstCanScrollH =
                viewBinding.stlFirst.canScrollHorizontally(1) || viewBinding.stlFirst.canScrollHorizontally(
                    -1
                )
            //展示更多 和margin
            val layoutParams = viewBinding.stlFirst.layoutParams as? ViewGroup.MarginLayoutParams
            // When scrollable, the dp45 margin frees room for the "more" arrow drawn over the
            // right edge.
            layoutParams?.rightMargin =
                if (firstCanScrollH) resources.getDimensionPixelSize(R.dimen.dp45) else 0
            viewBinding.stlFirst.requestLayout()
            viewBinding.moreshowFirst.visibility =
                if (firstCanScrollH) View.VISIBLE else View.INVISIBLE

            //-----------secondtab----------------
            if (mSecondTypeList.isEmpty()) {
                // With no second-level entries, the second strip keeps the state hideTabData gave
                // it.
                return@post
            }
            val secondCanScrollH =
                viewBinding.stlSecond.canScrollHorizontally(1) || viewBinding.stlSecond.canScrollHorizontally(
                    -1
                )

            //展示更多 和margin
            val layoutParamsSe = viewBinding.stlSecond.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParamsSe?.rightMargin =
                if (secondCanScrollH) resources.getDimensionPixelSize(R.dimen.dp45) else 0
            viewBinding.stlSecond.requestLayout()
            viewBinding.moreshowSecond.visibility =
                if (secondCanScrollH) View.VISIBLE else View.INVISIBLE
        }
    }


    /** 添加 车型类型曝光统计数 */
    private fun addTypeNum(bean: AddTypeNumBean) {
        // The result is ignored; observing only ties the request to this fragment's lifecycle.
        vehicleViewModel.modelsAddTypeNum(bean).observe(this, {
        })
    }

    /**
     * Empty: loading starts from onFirstUserVisible and the refresh listener instead.
     */
    override fun initData() {


    }

    /**
     * Empty: refreshing goes through the refresh listener in initView.
     */
    override fun refreshData() {

    }


}
