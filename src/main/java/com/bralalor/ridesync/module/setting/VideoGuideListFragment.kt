/*
 * Shows a paged list of guide videos for one video type, fetched through VehicleViewModel into a
 * RecyclerView inside a refresh/load-more layout. initData reads the type from the "data"
 * argument, requests the first page and registers the only observer of mVideos. refreshData,
 * onResume, pull-to-refresh and load-more only ask the view model for a page, and that observer
 * applies every result. mPageNum is shared by all of them: it is reset to 1 for reloads, raised
 * before a load-more and lowered again when that page fails. A favourite event updates matching
 * rows in place, and tapping a row opens VideoGuideDetailActivity with that item.
 */
package com.bralalor.ridesync.module.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.calnevio.lib.net.ResultState
import com.calnevio.lib.util.GlideUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentVideoGuideBinding
import com.bralalor.ridesync.entity.GuideVideoList
import com.bralalor.ridesync.entity.Video
import com.bralalor.ridesync.entity.VideoFavouriteEvent
import com.bralalor.ridesync.module.BaseStatePageFragment
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.visible
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoGuideListFragment : BaseStatePageFragment() {
    // 列表适配器
    private var mAdapter: BaseQuickAdapter<Video, BaseViewHolder>? = null

    // 页码
    private var mPageNum = 1

    // 每页条数
    private val mPageSize = 20

    // 视频类型（取自参数 "data"）
    private var mVideoType: Int? = 0

    // 车型ViewModel
    private lateinit var mVehicleViewModel: VehicleViewModel

    // 视图绑定器
    private val viewBinding by lazy { FragmentVideoGuideBinding.inflate(layoutInflater) }
    /**
     * Reloads from page 1 for the current type; nothing is requested while mVideoType is null.
     */
    override fun refreshData() {
        mVideoType?.let {
            mPageNum = 1
            mVehicleViewModel.loadVideos(it, mPageSize, mPageNum)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The factory's create() builds a new instance that no ViewModelStore holds, so each
        // fragment instance gets its own view model. It is assigned before super.onCreateView
        // runs.
        mVehicleViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(VehicleViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Only type 1 reloads page 1 on every resume; other types keep their loaded pages.
        mVideoType?.let { 
            if(it == 1){
                mPageNum = 1
                mVehicleViewModel.loadVideos(it, mPageSize, mPageNum) 
            }   
        }
    }

    override fun initView() {
        setMultiStatePageBGColor("#00000000")
        // 下拉刷新加载
        viewBinding.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mVideoType?.let {
                    mPageNum = 1
                    mVehicleViewModel.loadVideos(it, mPageSize, mPageNum)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is raised before the request, so after page 1 this asks for page
                // 2. If that page fails, the observer lowers it again.
                mVideoType?.let { mVehicleViewModel.loadVideos(it, mPageSize, ++mPageNum) }
            }

        })
        // 适配器
        viewBinding.rv.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = object : BaseQuickAdapter<Video, BaseViewHolder>(R.layout.layout_item_video_guide) {
            override fun convert(helper: BaseViewHolder, item: Video?) {
                GlideUtils.load(item?.coverUrl, helper.getView<ImageView>(R.id.iv), R.drawable.ic_four_to_three)
                if (item != null) {
                    // 时长（秒）格式化为 mm:ss，仅处理一小时以内
                    val videoTime = item.videoTime?.toInt() ?: 0
                    // Seconds become mm:ss, e.g. 125 gives "02:05" and 3600 gives "60:00". Outside
                    // this range tv_time is cleared.
                    if (videoTime in 0..3600) {
                        val minutes = videoTime / 60
                        val seconds = videoTime % 60
                        val minutesStr = if (minutes < 10) "0$minutes" else minutes.toString()
                        val secondsStr = if (seconds < 10) "0$seconds" else seconds.toString()
                        helper.setText(R.id.tv_time, "$minutesStr:$secondsStr")
                    } else {
                        helper.setText(R.id.tv_time, "")
                    }

                    helper.setText(R.id.tv_title, item.title)
                            .setText(R.id.tv_description, item.profile)
                }
            }
        }
        viewBinding.rv.adapter = mAdapter
        mAdapter?.setOnItemClickListener { _, _, position ->
            val intent = Intent(requireContext(), VideoGuideDetailActivity::class.java)
            // Sends the clicked Video under the same "data" key, cast to Serializable so it can go
            // into the Intent.
            intent.putExtra("data", mAdapter!!.data[position] as Serializable)
            startActivity(intent)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoFavouriteEvent) {
        // Every row with the event's videoGuideId gets the new collectStatus. Passing the item as
        // a payload to notifyItemChanged rebinds only that row.
        mAdapter?.data?.forEachIndexed { index, videoEntity ->
            if (videoEntity.videoGuideId == event.videoGuideId) {
                videoEntity.collectStatus = event.favourite
                mAdapter?.notifyItemChanged(index, videoEntity) // 局部刷新。
            }
        }
    }

    override fun initListener() {

    }

    override fun initData() {
        // getInt gives 0 when the key is missing, so mVideoType is null only when the fragment has
        // no arguments. In that case no first load happens.
        mVideoType = arguments?.getInt("data")
        mVideoType?.let {
            showLoadingView()
            // mPageNum is still 1 here on first creation.
            mVehicleViewModel.loadVideos(it, mPageSize, mPageNum)
        }
        mVehicleViewModel.mVideos.observe(this) { resultState: ResultState<GuideVideoList> ->
            hideSloganLoading()
            // Both finish calls run for every state, so whichever gesture started the request
            // stops its indicator.
            viewBinding.srl.finishRefresh()
            viewBinding.srl.finishLoadMore()
            when (resultState) {
                is ResultState.Loading -> {
                }
                is ResultState.Error -> {
                    // A failed later page only rolls the counter back, so the next load-more
                    // retries it. For example, a failed page 3 returns mPageNum to 2, and the next
                    // load-more asks for 3 again. A failed first page clears the list and shows
                    // the error view.
                    if (mPageNum > 1) {
                        mPageNum--
                    } else {
                        //加载出错，展示错误界面
                        mAdapter?.setNewData(null)
                        gone(viewBinding.llEmptyView)
                        showErrView(resultState.error.message)
                    }
                }
                is ResultState.Success -> {
                    hideLoadView()
                    // A page-1 result replaces the list rather than appending to it, which covers
                    // refresh and resume reloads.
                    if (mPageNum == 1) {
                        mAdapter?.data?.clear()
                    }
                    resultState.data?.list?.let {
                        mAdapter?.addData(it)
                    }
                    // A count of 0 swaps the list for the empty view.
                    if (resultState.data?.count == 0) {
                        visible(viewBinding.llEmptyView)
                        gone(viewBinding.rv)
                    } else {
                        gone(viewBinding.llEmptyView)
                        visible(viewBinding.rv)
                    }
                    // Loading stops when count equals the rows held. For example, with count 45
                    // and 20 per page, the third page brings the size to 45 and the footer shows
                    // no more data.
                    if (resultState.data?.count == mAdapter?.data?.size) {
                        viewBinding.srl.finishLoadMoreWithNoMoreData()
                    }
                }
                is ResultState.ErrorWithParams, is ResultState.SuccessWithParams -> {
                }
            }
        }
    }

    companion object {
        /**
         * Stores the type under the "data" key that initData reads.
         */
        fun newInstance(videoType: Int): VideoGuideListFragment {
            val bundle = Bundle()
            bundle.putInt("data", videoType)
            val fragment = VideoGuideListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
