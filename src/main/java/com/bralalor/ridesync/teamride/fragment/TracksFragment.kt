/*
 * Shows one date's recorded tracks as a paged, grouped list and handles favoriting and deleting
 * selected records. load() sends the cursor, the "km" unit, the date argument and the time zone
 * offset to UserViewModel.loadTrack. The result arrives on loadTrackLiveData and either replaces
 * the list or is appended to it, depending on whether cursor is null. Companion LiveData objects
 * and MyRecordActivity.editing are shared between screens, and they drive edit mode, single-record
 * removal and the delete button state. userViewModel is only assigned in initData, so the adapter
 * callback and load() need initData to have run first.
 */
package com.bralalor.ridesync.teamride.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.net.parseStateWithParams
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentMyRecordBinding
import com.bralalor.ridesync.dialog.TipDialog
import com.bralalor.ridesync.teamride.MyRecordActivity
import com.bralalor.ridesync.teamride.adapter.TracksChildListAdapter
import com.bralalor.ridesync.teamride.adapter.TracksListAdapter
import com.bralalor.ridesync.teamride.bean.AddOrRemoveFavoriteReq
import com.bralalor.ridesync.teamride.bean.Record
import com.bralalor.ridesync.teamride.bean.TrackGroup
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.visible
import com.bralalor.ridesync.utils.visibleIf
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class TracksFragment : BaseFragment() {
    companion object {
        /**
         * Shared by every instance through the companion object. Its value is never read here: any
         * emission just makes updateBtnState recount the selected records.
         */
        val itemCheckedLiveData = UnPeekLiveData<Boolean>(true)

        /**
         * Removes a single record, by id, from the list
         */
        val delRecordLiveData = MutableLiveData<Long>()

        /**
         * The date is stored under the "date" argument, which load() and the first request in
         * initData read back. Without arguments that date is null.
         */
        fun newInstance(date: String): TracksFragment {
            return TracksFragment().apply {
                arguments = Bundle().apply {
                    this.putString("date", date)
                }
            }
        }

    }


    /**
     * A null cursor means the first page, and the loadTrack observer then replaces the data
     * instead of appending to it.
     */
    var cursor :String? =null

    private val viewBinding: FragmentMyRecordBinding by lazy {
        FragmentMyRecordBinding.inflate(layoutInflater)
    }

    lateinit var userViewModel : UserViewModel
    /**
     * The callback remembers which child adapter and row were tapped, so the favorite responses
     * can refresh just that row. It uses the lateinit userViewModel and would throw if it ran
     * before initData.
     */
    val myRecordAdapter: TracksListAdapter =
        TracksListAdapter(
            1
        ) { id, needFavorite, adapter, pos ->
            tracksChildListAdapter = adapter
            tracksChildPost = pos
            if (needFavorite) {
                userViewModel.addFavorite(AddOrRemoveFavoriteReq(id, 1))
            } else {
                userViewModel.removeFavorite(AddOrRemoveFavoriteReq(id, 1))
            }
        }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.rv.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rv.adapter = myRecordAdapter
        // Sets the starting visibility from the current editing value. Later changes come through
        // the editing observer in initData.
        viewBinding.llBottom.visibleIf(MyRecordActivity.editing.value)
        viewBinding.tvNoData.text = getString(R.string.no_recorded_tracks)
    }

    override fun initListener() {
        viewBinding.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The next-page cursor is the start time of the last record in the last group.
                // An empty list has no cursor, so the first page is loaded again instead.
                if (myRecordAdapter.data.isEmpty()) {
                    cursor = null
                    load()
                    return
                }
                val lastGroup = myRecordAdapter.data[myRecordAdapter.data.size - 1]
                // For example, if the last record of the last group has a startTime of 12345,
                // cursor becomes "12345" and the next request continues from there.
                cursor =
                    lastGroup.list?.get(lastGroup.list!!.size - 1)?.startTime.toString()
                load()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                cursor = null
                // The list is cleared at once so the old rows disappear while the request runs.
                // The null cursor makes the response replace the data.
                myRecordAdapter.data.clear()
                myRecordAdapter.notifyDataSetChanged()
                load()
            }
        })

        viewBinding.tvDel.setClick {
            TipDialog(requireContext()).apply {
                setYesTextColor(Color.parseColor("#1350FF"))
                setYesString(getString(R.string.yes))
                setNoString(getString(R.string.no))
                setNoTextColor(Color.parseColor("#1350FF"))
                setMessage(getString(R.string.it_cannot_be_recovered_after_deletion_delete_the_selected_data))
                    .setYesOnclickListener {
                        // Collects the id of every selected record across all groups. If none are
                        // selected, the dialog closes without sending a request.
                        val needDelIds = ArrayList<Long>()
                        myRecordAdapter.data.forEach {
                            it.list?.forEach { record ->
                                if (record.isSelected) {
                                    needDelIds.add(record.id)
                                }
                            }
                        }
                        if (needDelIds.size == 0) {
                            return@setYesOnclickListener
                        }
                        // The result comes back on delTrackLiveData and is handled in initData.
                        userViewModel.delTrack(needDelIds)
                    }.show()
            }
        }

        viewBinding.tvCancel.setClick {
            // The editing observer then hides the bottom bar and clears the editing flag on every
            // group.
            MyRecordActivity.editing.postValue(false)
        }
    }

    private fun load() {
        userViewModel.loadTrack(
            cursor,
            "km",
            arguments?.getString("date"),
            TimeUtil.getTimeZoneOffset()
        )
    }


    private var tracksChildListAdapter: TracksChildListAdapter? = null
    private var tracksChildPost = 0
    override fun initData() {
        // Calling create directly builds a fresh instance instead of fetching one held by a
        // ViewModelStore, so this fragment gets its own UserViewModel.
        userViewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
                .create(UserViewModel::class.java)
        // Success and error both stop the refresh and load-more indicators, so neither gesture is
        // left spinning.
        subscribe(userViewModel.loadTrackLiveData, error = {
            viewBinding.srl.finishRefresh()
            viewBinding.srl.finishLoadMore()
        }) {
            viewBinding.srl.finishRefresh()
            viewBinding.srl.finishLoadMore()
            if (cursor == null) {
                myRecordAdapter.setNewData(it)
            } else {
                myRecordAdapter.addData(it)
            }
            // Switches between the empty view and the list after each page.
            if (myRecordAdapter.data.isEmpty()) {
                viewBinding.llNoData.visible()
                viewBinding.srl.gone()
            } else {
                viewBinding.llNoData.gone()
                viewBinding.srl.visible()
            }
        }
        // Copies the edit mode into every group, then submits the same list again so every row is
        // rebound.
        MyRecordActivity.editing.observe(this) {
            viewBinding.llBottom.visibleIf(it)
            myRecordAdapter.data.forEachIndexed { index, _ ->
                myRecordAdapter.data[index].editing = it
            }
            myRecordAdapter.setNewData(
                myRecordAdapter.data
            )
        }

        userViewModel.delTrackLiveData.observe(this) {
            // The callback receives the success flag and the ids sent with the request. Any result
            // that is not a success is ignored.
            parseStateWithParams(it, { isSuccess: Any?, ids: Any? ->
                if (isSuccess != true) return@parseStateWithParams
                ids as ArrayList<*>
                // Removes the deleted records from each group, then drops the groups left empty.
                // For example, with ids [2], a group holding records 1 and 2 keeps only 1, and a
                // group holding only 2 is removed.
                myRecordAdapter.data.forEachIndexed { index, item ->
                    val list = item.list?.filter {
                        !ids.contains(it.id)
                    }
                    myRecordAdapter.data[index].list = list?.toMutableList()
                }
                // Tells TeamRidesFragment about the deletion through its shared flag and adds the
                // ids to its deleteIds collection.
                TeamRidesFragment.deleteTrack.postValue(true)
                ids.forEach { TeamRidesFragment.deleteIds.add(it as Long) }
                myRecordAdapter.setNewData(
                    myRecordAdapter.data.filter {
                        it.list?.isNotEmpty() == true
                    }
                )
                // Only the empty view is shown here. A deletion cannot make the list grow, so the
                // list never needs to be shown again.
                if (myRecordAdapter.data.isEmpty()) {
                    viewBinding.llNoData.visible()
                    viewBinding.srl.gone()
                }
            })
        }

        itemCheckedLiveData.observe(this) {
            updateBtnState()
        }

        userViewModel.addFavoriteLiveData.observe(this) {
            parseStateWithParams(it, { isSuccess: Any?, req: Any? ->
                if (isSuccess == true) {
                    toast(getString(R.string.favorite_added_successfully))
                    // Marks every record with the request's id as favorited, then refreshes only
                    // the remembered child row with the "favourite" payload.
                    myRecordAdapter.data.forEachIndexed { trackGroupIndex, trackGroup ->
                        trackGroup.list?.forEachIndexed { trackIndex, track ->
                            if (track.id == (req as AddOrRemoveFavoriteReq).id) {
                                myRecordAdapter.data[trackGroupIndex].list?.get(trackIndex)
                                    ?.favorited = true
                                tracksChildListAdapter?.notifyItemChanged(
                                    tracksChildPost,
                                    "favourite"
                                )
                            }
                        }
                    }
                }
            })
        }
        delRecordLiveData.observe(this) {
            // Acts only on the first record whose id matches. If that record's group holds just
            // one record, the whole group is removed; otherwise only the record is removed and the
            // group row is rebound. Returning right after the change stops the loops from going on
            // over a list that has just been modified.
            myRecordAdapter.data.forEachIndexed { trackGroupIndex, trackGroup ->
                trackGroup.list?.forEachIndexed { trackIndex, track ->
                    if (track.id == it) {
                        if (myRecordAdapter.data[trackGroupIndex].list?.size == 1) {
                            myRecordAdapter.remove(trackGroupIndex)
                        } else {
                            myRecordAdapter.data[trackGroupIndex].list?.removeAt(trackIndex)
                            myRecordAdapter.notifyItemChanged(trackGroupIndex)
                        }
                        return@observe
                    }
                }
            }
        }
        userViewModel.removeFavoriteLiveData.observe(this) {
            parseStateWithParams(it, { isSuccess: Any?, req: Any? ->
                if (isSuccess == true) {
                    toast(getString(R.string.cancel_favorites))

                    // Does the same as the add-favorite handler but clears the favorited flag.
                    myRecordAdapter.data.forEachIndexed { trackGroupIndex, trackGroup ->
                        trackGroup.list?.forEachIndexed { trackIndex, track ->
                            if (track.id == (req as AddOrRemoveFavoriteReq).id) {
                                myRecordAdapter.data[trackGroupIndex].list?.get(trackIndex)
                                    ?.favorited = false
                                tracksChildListAdapter?.notifyItemChanged(
                                    tracksChildPost,
                                    "favourite"
                                )
                            }
                        }
                    }

                }
            })
        }
        // The first page is requested only after every observer is registered, so the response is
        // caught. cursor is still null here, so the result replaces the data.
        userViewModel.loadTrack(
            cursor,
            "km",
            arguments?.getString("date"),
            TimeUtil.getTimeZoneOffset()
        )
    }

    /**
     * Enables the delete button if any record in any group is selected. With no groups or no
     * selected records it stays disabled.
     */
    fun updateBtnState() {
        var noneSelected = true
        myRecordAdapter.data.forEach {
            if (it.list != null) {
                repeat(it.list!!.size) { index ->
                    if (it.list!![index].selected) {
                        viewBinding.tvDel.isEnabled = true
                        noneSelected = false
                    }
                }
            }
        }
        if (noneSelected) {
            viewBinding.tvDel.isEnabled = false
        }

    }
}
