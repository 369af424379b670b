/*
 * Shows the news section as a tab strip over a ViewPager, with one page per news category. Both
 * refreshData and onFirstUserVisible fetch the category list from VehicleViewModel. On success the
 * list is rebuilt with a leading "all" tab whose id is null, and assignView installs a pager
 * adapter that creates a NewsItemFragment for each tab. Page changes record the selected tab's id
 * in typeId, and tab selections report that tab's id through statisticsData.
 */
package com.bralalor.ridesync.module.news.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.LogUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentNewsBinding
import com.bralalor.ridesync.module.BaseStatePageFragment
import com.bralalor.ridesync.module.news.AddTypeNumBean
import com.bralalor.ridesync.module.news.NewsTabTypeBean
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModelFactory
import com.flyco.tablayout.listener.OnTabSelectListener

class NewsFragment : BaseStatePageFragment() {

    val vehicleViewModel by lazy {
        ViewModelProvider(this,VehicleViewModelFactory()).get(VehicleViewModel::class.java)
    }

    val viewBinding by lazy {
        FragmentNewsBinding.inflate(layoutInflater)
    }

    /**
     * The pager adapter, the page listener and the tab listener all read this list by position. It
     * is rebuilt in place on each successful fetch, so they always see the current contents.
     */
    private var typeList = mutableListOf<NewsTabTypeBean>()
    private var typeId:String ?= null
    private var consultTypeId:String ?= null

    companion object{
        fun newInstance() : NewsFragment{
            return NewsFragment()
        }
    }

    override fun initView() {

    }

    override fun refreshData() {
        getInformationType()
    }


    override fun onFirstUserVisible() {
        getInformationType()
    }

    override fun initListener() {

    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initData() {

    }


    /**
     * Each call obtains a new LiveData from informationType() and observes it with this fragment
     * as the lifecycle owner.
     */
    private fun getInformationType(){
        val informationType = vehicleViewModel.informationType()
        informationType.observe(this) {
            LogUtils.d("xyz:..........."+it)
            when (it.status) {
                Status.SUCCESS -> {
                    hideLoadView()
                    // The list is rebuilt only when apiData is non-null. The "all" entry goes in
                    // at index 0, ahead of the fetched tabs, so position 0 passes a null id to
                    // NewsItemFragment.
                    it.data?.apiData?.let { tabs ->
                        typeList.clear()
                        typeList.add(0, NewsTabTypeBean(requireActivity().getString(R.string.all), null))
                        typeList.addAll(tabs)
                        assignView()
                    }
                }
                Status.ERROR -> {
                    showErrView(it.message)
                }

                Status.LOADING -> {

                }
            }
        }
    }

    /**
     * Sends an AddTypeNumBean carrying the tab id. The returned LiveData is observed, but its
     * result is ignored.
     */
    fun statisticsData(id:String?){
        val statistics = vehicleViewModel.addTypeNum(AddTypeNumBean(id,null,2,null))
        statistics.observe(this){

        }
    }

    /**
     * Does nothing while the fragment has no activity. A new adapter is built on each call, so
     * getCount and getItem reflect typeList as it stands at that moment.
     */
    private fun assignView(){
        if(activity != null){
            // The child fragment manager scopes the pages to this fragment. With
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the
            // others stay at most started.
            val fragmentStatePagerAdapter = object : FragmentStatePagerAdapter(
                childFragmentManager,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getItem(position: Int): Fragment {
                    return NewsItemFragment.newInstance(typeList[position].id)
                }

                override fun getCount(): Int {
                    return typeList.size
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return typeList[position].consultType.toString()
                }

            }
            // Keeps two pages on each side of the current one alive, so with three tabs every page
            // stays created.
            viewBinding.viewpagerShowroom.offscreenPageLimit = 2
            viewBinding.viewpagerShowroom.adapter = fragmentStatePagerAdapter
            viewBinding.stlayout.setViewPager(viewBinding.viewpagerShowroom)
            viewBinding.viewpagerShowroom.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // For the leading "all" tab the id is null, and toString() turns it into the
                    // text "null".
                    typeId = typeList[position].id.toString()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

            // Setting the adapter does not report the initial page through onPageSelected, so
            // typeId is seeded from position 0 here.
            if(typeList.isNotEmpty()){
                typeId = typeList[0].id.toString()
            }

            // Each tab selection sends that tab's id to statisticsData; for the "all" tab the null
            // id is passed on as is.
            viewBinding.stlayout.setOnTabSelectListener(object : OnTabSelectListener{
                override fun onTabSelect(position: Int) {
                    statisticsData(typeList[position].id)
                }

                override fun onTabReselect(position: Int) {
                }

            })
        }
    }



}
