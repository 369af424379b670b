/*
 * Shows one category's paged news list and opens a tapped entry's page in WebActivity. The
 * category id arrives through the fragment arguments. initData requests page pageNum of size
 * pageSize from VehicleViewModel, replaces the list on page 0 and appends to it otherwise, and
 * stores the reported total in counts. Pull-to-refresh resets pageNum to 0, while load-more
 * advances it and stops once counts is reached. contextList mirrors the adapter's rows so that a
 * click position can be mapped back to its entry.
 */
package com.bralalor.ridesync.module.news.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.net.Status
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.databinding.FragmentNewsItemBinding
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseStatePageFragment
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.module.news.NewsContextBean
import com.bralalor.ridesync.module.news.adapter.NewItemAdapter
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import com.bralalor.ridesync.viewmodel.VehicleViewModelFactory

class NewsItemFragment : BaseStatePageFragment() {

    val vehicleViewModel by lazy {
        ViewModelProvider(this,VehicleViewModelFactory()).get(VehicleViewModel::class.java)
    }
    private val viewBinding by lazy {
        FragmentNewsItemBinding.inflate(layoutInflater)
    }

    private var contextList = mutableListOf<NewsContextBean>()
    var adapter : NewItemAdapter?= null
    private var consultTypeId : String? = null
    /**
     * Zero-based page index. It is sent along with pageSize, and it also decides whether a result
     * replaces or extends the list.
     */
    private var pageNum = 0
    private var pageSize = 20
    /**
     * Total item count from the last successful response, which load-more uses to decide whether
     * another page exists.
     */
    private var counts = 0

    companion object{
        /**
         * Stores the id under "consultTypeId", which initView reads back; a null id is stored as
         * is.
         */
        fun newInstance(consultTypeId: String?): Fragment {
            val fragment = NewsItemFragment()
            val args = Bundle()
            args.putString("consultTypeId", consultTypeId)
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        val userInfo = UserInfoManage.userInfo
        arguments?.let {
            consultTypeId = it.getString("consultTypeId")
        }

        val manager = LinearLayoutManager(activity)
        viewBinding.recycler.layoutManager = manager
        adapter = NewItemAdapter()
        viewBinding.recycler.adapter = adapter
        // The size check skips clicks on a row whose entry has not yet reached contextList.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            if(contextList.size > position){
                val url = AppConfig.BASE_WEB_URL + contextList[position].jumpToPath
                // The access token is appended as a token parameter only when isBaseWebUrl accepts
                // the URL; any other URL is opened unchanged.
                WebActivity.start(mContext!!,if (isBaseWebUrl(url)) url + "&token=" + userInfo?.tokenInfo?.accessToken else url,true)
            }
        }

        viewBinding.refreshLayout.setOnRefreshListener {
            viewBinding.refreshLayout.finishRefresh(2000)
            pageNum = 0
            initData()
        }

        viewBinding.refreshLayout.setOnLoadMoreListener {
            // pageNum is advanced before the check. With counts 45 and pageSize 20, pages 1 and 2
            // load (20 and 40 are below 45), and at page 3 the value 60 >= 45 ends loading with no
            // more data.
            ++ pageNum
            if(counts <= pageNum * pageSize){
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                viewBinding.refreshLayout.finishLoadMore(2000)
                initData()
            }
        }
    }

    /**
     * Accepts a URL only if it has no backslash, no user-info part, a non-null host, and the same
     * scheme, host and port as BASE_WEB_URL. Scheme and host are compared case-insensitively.
     * Ports are compared as parsed, so an omitted port (-1) matches only another omitted port.
     */
    private fun isBaseWebUrl(url: String): Boolean {
        if (url.contains('\\')) return false
        val base = Uri.parse(AppConfig.BASE_WEB_URL)
        val target = Uri.parse(url)
        return target.userInfo == null && target.host != null &&
            target.scheme.equals(base.scheme, ignoreCase = true) &&
            target.host.equals(base.host, ignoreCase = true) &&
            target.port == base.port
    }

    override fun refreshData() {

    }

    override fun initListener() {

    }

    /**
     * Each call observes a new LiveData for the current consultTypeId, pageSize and pageNum.
     */
    override fun initData() {
        val informationcontent = vehicleViewModel.informationcontent(consultTypeId,pageSize,pageNum)
        informationcontent.observe(this){
            when(it.status){
                Status.SUCCESS->{
                    it.data?.apiData?.let {
                        it.count?.let {
                            counts = it
                        }
                        it.list?.let {
                            // Page 0 means a first load or a refresh, so contextList is cleared
                            // and the adapter's rows are replaced, restarting both from the new
                            // page.
                            if(pageNum == 0){
                                contextList.clear()
                                adapter?.setNewData(it)
                                viewBinding.refreshLayout.finishRefresh()
                            }else{
                                adapter?.addData(it)
                                viewBinding.refreshLayout.finishLoadMore()
                            }
                            contextList.addAll(it)
                        }
                    }
                }
                Status.ERROR->{
                    // On failure the page index is stepped back, so the next load-more requests
                    // the same page again.
                    if(pageNum > 0){
                        pageNum--
                    }
                }
                Status.LOADING->{

                }
            }
        }
    }
}
