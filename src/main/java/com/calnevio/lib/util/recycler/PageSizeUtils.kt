/*
 * Pages list data into a RecyclerView that sits inside a SmartRefreshLayout. Construction
 * registers a refresh and load-more listener and sets the layout manager. A pull-down, autoRefresh
 * or loadIndex resets paging to start_page and calls sendRequest. Load-more requests current_page.
 * The caller must report each reply through onSuccess(list) or onError. These read isRefresh, set
 * by the last load, to choose between replacing the list and appending to it, and a page shorter
 * than defaultNum ends paging. The adapter is fetched lazily from the listener on the first data,
 * an empty result or a failed refresh.
 */
package com.calnevio.lib.util.recycler

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * A grid_num above 1 lays items out in a grid with that many columns; otherwise they form a
 * vertical linear list.
 */
class PageSizeUtils<T>(var recyclerView: RecyclerView?, var mSmartRefreshLayout: SmartRefreshLayout?, var mRefreshListener: RefreshListener<T>?,var grid_num: Int = 1) {

    /**
     * Set once a short or empty page arrives, so later load-more gestures close the footer without
     * sending a request; each reset to start_page clears it.
     */
    private var LoadFinish = false
    /**
     * When true, loadFinish keeps the footer following the content after the no-more-data state is
     * reached.
     */
    var footer_visiable = false
    /**
     * Stays null until setAdapter, noData or a failed refresh takes one from the listener.
     */
    private var mAdapter: BaseQuickAdapter<T,BaseViewHolder>? = null
    private var mRecyclerView: RecyclerView? = null
    var start_page = 0
    /**
     * Expected page size: a page shorter than this is treated as the last, so 12 items out of 20
     * ends paging.
     */
    var defaultNum = 20
    /**
     * The index the next load-more will request.
     */
    private var current_page = 1
    /**
     * True when the last request was for start_page; onSuccess and onError use it to choose
     * between replacing and appending.
     */
    var isRefresh = true
        private set

    val listener: OnRefreshLoadMoreListener =  object : OnRefreshLoadMoreListener{
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            loadMore(refreshLayout)
        }

        override fun onRefresh(refreshLayout: RefreshLayout) {
            onScrollRefresh(refreshLayout)
        }
    }

    init {
        mSmartRefreshLayout?.setOnRefreshLoadMoreListener(listener)
        if(grid_num>1){
            initView(2,recyclerView,grid_num)
        }else{
            initView(recyclerView)
        }
    }

    /**
     * Implementers must supply error, sendRequest and getAdapter; the other members default to
     * doing nothing or returning null.
     */
    interface RefreshListener<T> {
        fun onSuccess() {}
        fun error(apiException: Throwable?, refresh: Boolean)
        /**
         * Should finish by calling onSuccess or onError on this object, which is what closes the
         * header or footer.
         */
        fun sendRequest(pageIndex: Int)
        fun noData() {}
        fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>?
        fun itemDecoration(): RecyclerView.ItemDecoration? {
            return null
        }

        fun onScrollRefresh(refreshLayout: RefreshLayout) {

        }
        fun onLoadMore(refreshLayout: RefreshLayout){

        }
    }

    fun initView(recyclerView: RecyclerView?) {
        current_page = start_page
        initView(1,recyclerView,0)
    }

    /**
     * A recyclerType of 1 gives a linear list and 2 gives a grid of grid_num columns; any other
     * value leaves the layout manager as it is.
     */
    fun initView(recyclerType: Int, recyclerView: RecyclerView?, grid_num: Int){
        mRecyclerView = recyclerView
        when (recyclerType) {
            1 -> mRecyclerView?.layoutManager = LinearLayoutManager(mRecyclerView?.context, LinearLayoutManager.VERTICAL, false)
            2 -> mRecyclerView?.layoutManager = GridLayoutManager(mRecyclerView?.context, grid_num)
        }

        val decoration = mRefreshListener?.itemDecoration()
        if (decoration != null) {
            mRecyclerView?.addItemDecoration(decoration)
        }
    }

    /**
     * The listener hook runs first, even after paging has ended.
     */
    private fun loadMore(refreshLayout: RefreshLayout) {
        mRefreshListener?.onLoadMore(refreshLayout)
        if (LoadFinish) {
            loadFinish()
            return
        }
        load(current_page)
    }


    /**
     * Called on the pull-down gesture. If no reply closes the header sooner, setRefreshTimeOut
     * closes it after 60 seconds.
     */
    private fun onScrollRefresh(refreshLayout: RefreshLayout) {
        mRefreshListener?.onScrollRefresh(refreshLayout)
        current_page = start_page
        LoadFinish = false
        load(start_page)
        SmartRefreshSetting.setRefreshTimeOut(mSmartRefreshLayout)
    }

    /**
     * Does the same reset as a pull-down but shows no header animation.
     */
    fun loadIndex(){
        current_page = start_page
        LoadFinish = false
        load(start_page)
    }

    fun autoRefresh(){
        current_page = start_page
        LoadFinish = false
        // If the layout is null or autoRefresh returns false, start_page is requested directly;
        // otherwise the onRefresh it triggers does the load.
        if(mSmartRefreshLayout?.autoRefresh()!=true) load(start_page)
    }

    private fun load(index: Int) {
        isRefresh = index == start_page
        mRefreshListener?.sendRequest(index)
        // Advanced before the reply arrives, and stepped back if a load-more fails. With start_page 0, a
        // refresh asks for 0, then load-more asks for 1, 2, and so on.
        current_page = index + 1
    }

    /**
     * resetNoMoreData clears the footer state left by an earlier loadFinish, so the new first page
     * can page again.
     */
    private fun refreshComplete() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout?.finishRefresh(true)
            mSmartRefreshLayout?.resetNoMoreData()
        }
    }


    private fun loadComplete() {
        mSmartRefreshLayout?.finishLoadMore()
    }


    /**
     * Public so the caller can end paging itself.
     */
    fun loadFinish() {
        LoadFinish = true
        mSmartRefreshLayout?.finishLoadMoreWithNoMoreData()
        if (footer_visiable) {
            mSmartRefreshLayout?.setEnableFooterFollowWhenNoMoreData(true)
        }
    }

    /**
     * Empties the shown list, or attaches a new adapter if none exists yet, then notifies the
     * listener; it does nothing when there is no listener.
     */
    private fun noData() {
        val refreshListen = mRefreshListener
        if (refreshListen != null) {
            try {
                if (mAdapter != null) {
                    mAdapter?.setNewData(ArrayList())
                }else{
                    mAdapter = refreshListen.getAdapter()
                    mRecyclerView?.adapter = mAdapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mRefreshListener?.noData()
        }
    }

    /**
     * With defaultNum 20: a refresh of 20 items renders them and enables load-more; 7 items
     * renders them and ends paging; 0 items calls noData. A load-more of 20 appends them and
     * closes the footer; 7 appends them and ends paging; 0 ends paging.
     */
    fun onSuccess(list:List<T>?) {
        try {
            if (isRefresh) {
                if (list != null && list.isNotEmpty()) {
                    if (list.size < defaultNum) {
                        renderView(list)
                        refreshComplete()
                        loadFinish()
                        mSmartRefreshLayout?.setEnableLoadMore(false)
                    } else {
                        mSmartRefreshLayout?.setEnableLoadMore(true)
                        refreshComplete()
                        renderView(list)
                    }
                } else {
                    refreshComplete()
                    mSmartRefreshLayout?.setEnableLoadMore(false)
                    noData()
                }

            } else {
                if (list != null && list.isNotEmpty()) {
                    if (list.size < defaultNum) {
                        renderView(list)
                        loadFinish()
                    } else {
                        renderView(list)
                        loadComplete()
                    }
                } else {
                    loadFinish()
                }
            }
            // The listener's onSuccess runs after every branch, and any exception it throws is
            // printed, not passed on.
            val refreshListen = mRefreshListener
            if (refreshListen != null) {
                try {
                    refreshListen.onSuccess()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun onError(apiException: Throwable?) {
        try {
            // A failed refresh empties the list and disables load-more. A failed load-more steps
            // current_page back so the same page is asked again, closes the footer and gives no
            // error callback.
            if (isRefresh) {
                if (mAdapter == null) {
                    mAdapter = mRefreshListener?.getAdapter()
                    mRecyclerView?.adapter = mAdapter
                } else {
                    mAdapter?.setNewData(ArrayList())
                }
                refreshComplete()
                mSmartRefreshLayout?.setEnableLoadMore(false)
                val refreshListen = mRefreshListener
                if (refreshListen != null) {
                    try {
                        refreshListen.error(apiException, isRefresh)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                current_page -= 1
                loadComplete()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * On a refresh the list is replaced, on a load-more it is appended; with no adapter yet,
     * setAdapter installs one holding just this page.
     */
    private fun renderView(response: List<T>) {
        if (isRefresh) {
            if (mAdapter == null) {
                setAdapter(response)
            } else {
                mAdapter?.setNewData(response)
            }
        } else {
            if(mAdapter==null){
                setAdapter(response)
            }else{
                mAdapter?.addData(response)
            }
        }
    }

    /**
     * Takes a new adapter from the listener on every call, but attaches it only if the
     * RecyclerView has none.
     */
    fun setAdapter(response: List<T>?){
        mAdapter = mRefreshListener?.getAdapter()
        if(mRecyclerView?.adapter==null) mRecyclerView?.adapter = mAdapter
        mAdapter?.setNewData(response)
    }


    /**
     * Sets both fields, so a load-more that comes before any refresh also starts at this index.
     */
    fun setStartPage(start_page: Int){
        current_page = start_page
        this.start_page = start_page
    }


}
