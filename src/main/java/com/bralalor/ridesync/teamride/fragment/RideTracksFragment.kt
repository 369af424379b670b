package com.bralalor.ridesync.teamride.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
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
import com.bralalor.ridesync.teamride.adapter.TracksChildListAdapter
import com.bralalor.ridesync.teamride.adapter.TracksListAdapter
import com.bralalor.ridesync.teamride.bean.AddOrRemoveFavoriteReq
import com.bralalor.ridesync.teamride.bean.Record
import com.bralalor.ridesync.teamride.bean.TrackGroup
import com.bralalor.ridesync.teamride.view.appDistanceUnit
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.visible
import com.bralalor.ridesync.utils.visibleIf
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Shows one date's ride tracks as groups of records, paged by a start-time cursor and filtered by
 * car. In edit mode the user can select records and delete them, and can favorite records from the
 * child rows.
 */
class RideTracksFragment : BaseStatePageFragment() {
    private val viewBinding by lazy { FragmentMyRecordBinding.inflate(layoutInflater) }
    /**
     * A null cursor means the first page: the load result replaces the adapter data. Any other
     * value appends the result after the existing groups.
     */
    var cursor: String? = null
    lateinit var userViewModel: UserViewModel
    /**
     * This field and tracksChildPost hold the child adapter and row position of the latest
     * favorite tap, so the success observer can redraw just that row.
     */
    private var tracksChildListAdapter: TracksChildListAdapter? = null
    private var tracksChildPost = 0
    /**
     * The callback gets the record id, the new like state, the child adapter and the row position.
     * It sends an add or remove request that carries 2 alongside the id.
     */
    val myRecordAdapter = TracksListAdapter(2) { it, like, adapter, post ->
        tracksChildListAdapter = adapter
        tracksChildPost = post
        if (like) {
            userViewModel.addFavorite(AddOrRemoveFavoriteReq(it, 2))
        } else {
            userViewModel.removeFavorite(AddOrRemoveFavoriteReq(it, 2))
        }
    }

    companion object{
        /**
         * Posting a record id here removes that record from this list locally, without a reload.
         */
        val delRecordLiveData = MutableLiveData<Long>()
        val selectCarLiveData = UnPeekLiveData<Long>()
        /**
         * Each emission recomputes whether the delete button is enabled.
         */
        val itemCheckedLiveData = UnPeekLiveData<Boolean>(true)

        /**
         * The date is stored under "date" and passed unchanged to every loadCarsTrack call.
         */
        fun newInstance(date: String): RideTracksFragment {
            val fragment = RideTracksFragment()
            val bundle = Bundle()
            bundle.putString("date", date)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Is "ALL" unless selectCarLiveData last delivered a non-zero car id.
     */
    var car: String = "ALL"

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.rv.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rv.adapter = myRecordAdapter
    }

    override fun initListener() {
        // Both pull gestures end up in load(); they differ only in the cursor they set first.
        viewBinding.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // 以最后一条记录的开始时间作为分页游标
                if (myRecordAdapter.data.isEmpty()) {
                    cursor = null
                    load()
                    return
                }
                // The cursor is the startTime of the last record in the last group. For example,
                // if the last group holds 3 records, index 2 is read.
                cursor = myRecordAdapter.data[myRecordAdapter.data.size - 1].list?.get(
                    checkNotNull(myRecordAdapter.data[myRecordAdapter.data.size - 1].list)?.size?.minus(1) ?: 0
                )?.startTime.toString()
                load()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                cursor = null
                load()
            }

        })

        // The loops search every group for the posted id and act only on the first match. A group
        // whose only record is this one is removed whole. Otherwise only the record is removed and
        // the group row is redrawn. The return stops iteration right after the list is changed.
        delRecordLiveData.observe(this) {
            myRecordAdapter.data.forEachIndexed { groupIndex, trackGroup ->
                trackGroup.list?.forEachIndexed { index, recordData ->
                    if (recordData.id == it) {
                        if (myRecordAdapter.data[groupIndex].list?.size == 1) {
                            myRecordAdapter.remove(groupIndex)
                            return@observe
                        }
                        myRecordAdapter.data[groupIndex].list?.removeAt(index)
                        myRecordAdapter.notifyItemChanged(groupIndex)
                        return@observe
                    }
                }
            }
        }


        // After confirmation, every selected record in every group is collected. No request is
        // sent when nothing is selected.
        viewBinding.tvDel.setClick {
            TipDialog(requireContext()).apply {
                setYesTextColor(Color.parseColor("#1350FF"))
                setYesString(getString(R.string.yes))
                setNoString(getString(R.string.no))
                setNoTextColor(Color.parseColor("#1350FF"))
                setMessage(getString(R.string.it_cannot_be_recovered_after_deletion_delete_the_selected_data))
                setYesOnclickListener {
                    val selectedIds = arrayListOf<Long>()
                    myRecordAdapter.data.forEach {
                        it.list?.forEach { recordData ->
                            if (recordData.selected)
                                selectedIds.add(recordData.id)
                        }
                    }
                    if (selectedIds.size == 0) return@setYesOnclickListener
                    userViewModel.delTboxRecord(selectedIds)
                }.show()
            }
        }

        viewBinding.tvCancel.setClick {
            // Posting false lets the editing observer hide the bottom bar and clear each group's
            // editing flag.
            MyRecordActivity.editing.postValue(false)
        }

    }

    /**
     * A unit of "km" is sent as "km", and any other value is sent as "mi". The timezone offset is
     * passed so the server can place times.
     */
    private fun load() {
        userViewModel.loadCarsTrack(
            car,
            cursor,
            if (appDistanceUnit == "km") "km" else "mi",
            arguments?.getString("date"),
            TimeUtil.getTimeZoneOffset()//时区偏移值
        )
    }

    override fun initData() {
        // The bottom bar starts in whatever edit state the activity already holds.
        visibleIf(viewBinding.llBottom, MyRecordActivity.editing.value)

        // Calling create on the factory builds a new UserViewModel instance rather than one looked
        // up in a ViewModelStore. So this fragment's LiveData is not shared with other screens.
        userViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(UserViewModel::class.java)
        // A car change restarts paging from the first page. An id of 0 selects "ALL", while an id
        // such as 42 becomes "42".
        selectCarLiveData.observe(this) {
            cursor = null
            if (it == 0L) {
                car = "ALL"
            } else {
                car = it.toString()
            }
            load()
        }

        // The params are the id list that was sent. Those records are filtered out of every group,
        // groups left empty are dropped, and the ids are handed to TeamRidesFragment. If no group
        // remains, the empty view replaces the list.
        userViewModel.delTboxRecordLiveData.observe(this) { state ->
            parseStateWithParams(state, onSuccess = { isSuccess, params ->
                if (isSuccess != true) return@parseStateWithParams
                val list = params as ArrayList<Long>
                myRecordAdapter.data.forEachIndexed { index, trackGroup ->
                    trackGroup.list = trackGroup.list?.filter { !list.contains(it.id) }?.toMutableList()
                }

                TeamRidesFragment.deleteTrack.postValue(true)
                for (id in list) {
                    TeamRidesFragment.deleteIds.add(id)
                }

                myRecordAdapter.setNewData(myRecordAdapter.data.filter {
                    !it.list.isNullOrEmpty()
                })
                if (myRecordAdapter.data.isEmpty()) {
                    visible(viewBinding.llNoData)
                    gone(viewBinding.srl)
                }
            })
        }

        // The same group list is edited in place and set again so every row redraws in the new
        // mode.
        MyRecordActivity.editing.observe(this) {
            visibleIf(viewBinding.llBottom, it)
            val groups: MutableList<TrackGroup<Record>> = myRecordAdapter.data
            groups.forEachIndexed { index, trackGroup ->
                groups[index]?.editing = it
            }
            myRecordAdapter.setNewData(groups)
        }

        // The no-tbox tip shows when the overview is null or lists no vehicles.
        if (MyRecordActivity.overview?.vehicles.isNullOrEmpty()) {
            visible(viewBinding.tvNoTboxTips)
        } else {
            gone(viewBinding.tvNoTboxTips)
        }
        // Both indicators are stopped because either a refresh or a load more may have started
        // this request. The cursor value that was sent decides whether the result replaces or
        // extends the data.
        subscribe(userViewModel.loadCarsTrackLiveData, onSuccess = {
            viewBinding.srl.finishLoadMore()
            viewBinding.srl.finishRefresh()

            if (cursor == null) {
                myRecordAdapter.setNewData(it)
            } else {
                myRecordAdapter.addData(it)
            }
            if (myRecordAdapter.data.isEmpty()) {
                visible(viewBinding.llNoData)
                gone(viewBinding.srl)
            } else {
                gone(viewBinding.llNoData)
                visible(viewBinding.srl)
            }
        })

        // On success, every record with the requested id is marked favorited. Only the remembered
        // child position is notified, with the "favourite" payload for a partial rebind.
        userViewModel.addFavoriteLiveData.observe(this) { state ->
            parseStateWithParams(state, onSuccess = { result, params ->
                if (result == true){
                    toast(getString(R.string.favorite_added_successfully))
                    myRecordAdapter.data.forEachIndexed { groupIndex, trackGroup ->
                        trackGroup.list?.forEachIndexed { index, recordData ->
                            if (recordData.id == (params as AddOrRemoveFavoriteReq).id) {
                                myRecordAdapter.data[groupIndex].list?.get(index)?.favorited = true
                                tracksChildListAdapter?.notifyItemChanged(tracksChildPost, "favourite")
                            }
                        }
                    }
                }
            })
        }

        itemCheckedLiveData.observe(this) {
            updateBtnState()
        }

        // The first page loads with the current car and a null cursor.
        load()
    }

    override fun refreshData() {

    }

    /**
     * The button is enabled if any record in any group is selected. It is disabled only when the
     * scan finds none.
     */
    fun updateBtnState() {
        var empty = true
        myRecordAdapter.data.forEach {
            it.list?.forEachIndexed { index, recordData ->
                if (checkNotNull(it.list)[index].selected) {
                    viewBinding.tvDel.isEnabled = true
                    empty = false
                }
            }
        }
        if (empty) {
            viewBinding.tvDel.isEnabled = false
        }
    }
}
