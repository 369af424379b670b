/*
 * Shows a paged, date-filtered list of waypoint groups, each holding child records, and lets the
 * user favorite, multi-select and delete them. load() sends the cursor, distance unit, date
 * argument and time zone offset to UserViewModel, and loadWayPointsLiveData either replaces or
 * extends the adapter data depending on whether cursor is null. Edit mode comes from
 * MyRecordActivity.editing, and the companion LiveData objects pass deletions and selection
 * changes between this fragment and other code. initData must run before any click or load,
 * because it assigns the lateinit userViewModel.
 */
package com.bralalor.ridesync.teamride.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.net.parseStateWithParams
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentMyRecordBinding
import com.bralalor.ridesync.dialog.TipDialog
import com.bralalor.ridesync.module.BaseStatePageFragment
import com.bralalor.ridesync.teamride.MyRecordActivity
import com.bralalor.ridesync.teamride.adapter.WayPointsChildListAdapter
import com.bralalor.ridesync.teamride.adapter.WayPointsListAdapter
import com.bralalor.ridesync.teamride.bean.AddOrRemoveFavoriteReq
import com.bralalor.ridesync.teamride.view.getAppDistanceUnit
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.visible
import com.bralalor.ridesync.utils.visibleIf
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class WayPointFragment : BaseStatePageFragment() {
    private val viewBinding by lazy {
        FragmentMyRecordBinding.inflate(layoutInflater)
    }
    lateinit var userViewModel: UserViewModel
    /**
     * Null means the first page, so the next response replaces the list; otherwise it holds the
     * last loaded child id as a string, and the response is appended.
     */
    var cursor: String? = null
    override fun getLayout(): View {
        return viewBinding.root
    }

    companion object {
        /**
         * The date goes into the arguments under "date", and load() reads it back on every
         * request, so it survives fragment recreation.
         */
        fun newInstance(date: String): WayPointFragment {
            val args = Bundle().apply {
                putString("date",date)
            }
            val fragment = WayPointFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * These live in the companion, so every instance and any other class see the same three
         * LiveData objects.
         */
        val delRecordLiveData = UnPeekLiveData<Long>()
        val delMultiRecordLiveData = UnPeekLiveData<List<Long>>()
        /**
         * Created with true; the observer in initData ignores the value and only recomputes the
         * delete button state.
         */
        val itemCheckedLiveData = UnPeekLiveData<Boolean>(true)
    }

    /**
     * These remember the child adapter and row of the most recent favorite tap, so the favorite
     * observers can refresh only that row.
     */
    var wayPointsChildListAdapter: WayPointsChildListAdapter?=null
    var wayPointsChildPost=0
    /**
     * The callback receives the record id and its current favorite state, and the tap toggles that
     * state. The same request type 3 is used for both add and remove.
     */
    val listAdapter = WayPointsListAdapter { id, favourite, adapter,position->
        wayPointsChildPost=position
        wayPointsChildListAdapter=adapter
        if (favourite){
            userViewModel.removeFavorite(AddOrRemoveFavoriteReq(id,3))
        }else{
            userViewModel.addFavorite(AddOrRemoveFavoriteReq(id,3))
        }
    }

    override fun initView() {
        viewBinding.tvNoData.setText(getString(R.string.no_point_of_interest_search_for_address_or_long_press_the_map_to_add))
        viewBinding.rv.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rv.adapter = listAdapter
        viewBinding.srl.setNestedScrollingEnabled(true)
        viewBinding.srl.setEnableNestedScroll(true)
        viewBinding.tvCancel.setClick {
            MyRecordActivity.editing.postValue(false)
        }
        viewBinding.tvDel.setClick {
            TipDialog(requireContext()).apply {
                setYesTextColor(Color.parseColor("#1350FF"))
                setYesString(getString(R.string.yes))
                setNoString(getString(R.string.no))
                setNoTextColor(Color.parseColor("#1350FF"))
                setMessage(getString(R.string.it_cannot_be_recovered_after_deletion_delete_the_selected_data)).setYesOnclickListener {
                    // Collects the ids of selected children across all groups and sends the list
                    // as is, even when it is empty.
                    val selectedIds = arrayListOf<Long>()
                    listAdapter.data.forEach {
                        it.list?.forEach {
                            if (it.selected) {
                                selectedIds.add(it.id)
                            }
                        }
                    }
                    userViewModel.delWaypoint(selectedIds)
                }
            }.show()
        }
        viewBinding.llBottom.visibleIf(MyRecordActivity.editing.value)

        // Removes one deleted record. If its group has only that child, the whole group row goes;
        // otherwise only the child is removed and the group row is rebound. Example: group [a, b],
        // delete a, and the group becomes [b] with notifyItemChanged(index).
        delRecordLiveData.observe(this) { recordId ->
            (listAdapter.data).also {
                val index = it.indexOfFirst { it.list?.find { record -> record.id == recordId } != null }
                if (index != -1) {
                    val index1 = it[index].list?.indexOfFirst { record -> record.id == recordId } ?: -1
                    if (index1 != -1) {
                        if (it[index].list!!.size==1){
                            listAdapter.remove(index)
                        }else{
                            it[index].list?.removeAt(index1)
                            listAdapter.notifyItemChanged(index)
                        }

                    }
                }
            }
            // A single remaining group with an empty child list counts as no data, the same as an
            // empty adapter.
            if (listAdapter.data.isNotEmpty()){
                if (listAdapter.data.size==1&& listAdapter.data[0].list?.size==0){
                    viewBinding.llNoData.visible()
                    viewBinding.srl.gone()
                }else{
                    viewBinding.llNoData.gone()
                    viewBinding.srl.visible()
                }
            }else{
                viewBinding.llNoData.visible()
                viewBinding.srl.gone()
            }
        }
    }

    override fun initListener() {
        viewBinding.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
              if (listAdapter.data.isEmpty()) {
                  cursor = null
                  load()
                  return
              }
              // The next page starts after the last child of the last group. Example: last group
              // children ids [7, 9] gives cursor "9".
              cursor= listAdapter.data[listAdapter.data.size-1].let {  it.list?.get(it.list!!.size - 1)?.id.toString()}
                load()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
               cursor=null
                load()
            }

        })
        // Each group carries its own editing flag, so setNewData rebinds every row to show or hide
        // its selection controls.
        MyRecordActivity.editing.observe(this) { editing ->
            viewBinding.llBottom.visibleIf(editing)
            val newData = listAdapter.data
            newData.forEach { it.editing = editing }
            (listAdapter.setNewData(newData))
        }
    }

    private fun load() {
        userViewModel.loadWayPoints(cursor, getAppDistanceUnit(),arguments?.getString("date"), TimeUtil.getTimeZoneOffset())
    }

    override fun initData() {
        // create() builds a new instance instead of taking one from a ViewModelStore, so this
        // fragment has its own UserViewModel, separate from the activity's.
        userViewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
                .create(UserViewModel::class.java)
        // Both finish calls run whichever gesture started the request. cursor decides replace or
        // append, so a refresh and a load-more must not overlap.
        subscribe(userViewModel.loadWayPointsLiveData) {
            hideLoading()
            viewBinding.srl.finishLoadMore()
            viewBinding.srl.finishRefresh()
            if (cursor==null){
                listAdapter.setNewData(it)
            }else{
                listAdapter.addData(it)
            }
            if (listAdapter.data.isEmpty()){
                viewBinding.llNoData.visible()
                viewBinding.srl.gone()
            }else{
                viewBinding.llNoData.gone()
                viewBinding.srl.visible()
            }

        }
        (userViewModel.addFavoriteLiveData).observe(this) {
            // req is the request that produced this result. Its id is matched against every child
            // to set favorited, and the remembered row is notified with the "favourite" payload
            // for a partial rebind.
            parseStateWithParams(
                it, {t,req->
                    if (t==true){
                        toast(getString(R.string.favorite_added_successfully))
                        listAdapter.data.forEachIndexed { index1, trackGroup ->
                            trackGroup.list?.forEachIndexed { index11, record ->
                                if (record.id==(req as AddOrRemoveFavoriteReq).id){
                                    trackGroup.list?.get(index11)?.favorited=true
                                    wayPointsChildListAdapter?.notifyItemChanged(wayPointsChildPost,"favourite")
                                }
                            }
                        }
                    }

                }
            )
        }
        (userViewModel.removeFavoriteLiveData).observe(this) {
            // Mirrors the add handler, but clears favorited. It also updates the same remembered
            // row, so a later tap before this response would redirect the refresh.
            parseStateWithParams(
                it, {t,req->
                    if (t==true){
                        toast(getString(R.string.cancel_favorites))
                        listAdapter.data.forEachIndexed { index1, trackGroup ->
                            trackGroup.list?.forEachIndexed { index11, record ->
                                if (record.id==(req as AddOrRemoveFavoriteReq).id){
                                    trackGroup.list?.get(index11)?.favorited=false
                                    wayPointsChildListAdapter?.notifyItemChanged(wayPointsChildPost,"favourite")
                                }
                            }
                        }
                    }

                }
            )
        }
        userViewModel.delWayPointLiveData.observe(this) {
            hideLoading()
            // ids is the list sent by delWaypoint. It is republished on delMultiRecordLiveData
            // before the local lists are pruned.
            parseStateWithParams(it, { it: Any?, ids: Any? ->
                if (it == true) {
                    val newData = (listAdapter.data).toMutableList()
                    delMultiRecordLiveData.value = ids as List<Long>
                    newData.forEach { track ->
                        track.list?.let { trackGroups ->
                            val indices =
                                trackGroups.indices.filter { trackGroups[it].id in (ids) }
                            // Remove from the end so the remaining indices stay valid
                            indices.sortedDescending().forEach { index ->
                                trackGroups.removeAt(index)
                            }
                        }

                    }
                    // Groups left with no children are dropped, so no empty headers remain.
                    listAdapter.setNewData(newData.filter { !it.list.isNullOrEmpty() })
                }
                if (listAdapter.data.isNotEmpty()){
                    if (listAdapter.data.size==1&& listAdapter.data[0].list?.size==0){
                        viewBinding.llNoData.visible()
                        viewBinding.srl.gone()
                    }else{
                        viewBinding.llNoData.gone()
                        viewBinding.srl.visible()
                    }
                }else{
                    viewBinding.llNoData.visible()
                    viewBinding.srl.gone()
                }
            })
        }
        // Runs after every observer is registered, so the first response is handled.
        load()
        itemCheckedLiveData.observe(this){
            updateBtnState()
        }
    }
    /**
     * Enables delete when any child in any group is selected, and disables it only after the full
     * scan finds none.
     */
    fun updateBtnState(){
        var noSelected=true
        listAdapter.data.forEach {
            it.list?.indices?.forEach { index ->
                if (it.list!![index].selected) {
                    viewBinding.tvDel.isEnabled = true
                    noSelected=false
                }
            }
        }
        if (noSelected){
            viewBinding.tvDel.isEnabled = false
        }
    }
    override fun refreshData() {
    }
}
