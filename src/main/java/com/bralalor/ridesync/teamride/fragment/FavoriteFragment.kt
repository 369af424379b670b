/*
 * Shows a paged list of favorites for the date passed in the arguments, loaded through
 * UserViewModel, with an editing mode driven by MyRecordActivity.editing. Pull-to-refresh clears
 * the cursor and load-more sets it from the last item, and the loadFavoriteLiveData observer
 * replaces or appends rows based on that cursor. In editing mode, taps toggle selection and post
 * itemCheckedLiveData, which enables or disables the remove button. Confirming the dialog sends
 * the selected ids to removeMultiFavorite, and its result observer filters them out. userViewModel
 * is lateinit and set only in initData, so load() throws if a listener fires before initData.
 */
package com.bralalor.ridesync.teamride.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.net.parseStateWithParams
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.TimeUtil
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.FragmentFavoriteBinding
import com.bralalor.ridesync.dialog.TipDialog
import com.bralalor.ridesync.module.BaseStatePageFragment
import com.bralalor.ridesync.teamride.MyRecordActivity
import com.bralalor.ridesync.teamride.RecordDetailsActivity
import com.bralalor.ridesync.teamride.adapter.FavoriteListAdapter
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.visible
import com.bralalor.ridesync.utils.visibleIf
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnevio.lib.util.setClick
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class FavoriteFragment : BaseStatePageFragment() {

    /**
     * Lazy, so getLayout and every later access share one inflated view.
     */
    private val viewBinding by lazy { FragmentFavoriteBinding.inflate(layoutInflater) }
    val listAdapter = FavoriteListAdapter()

    lateinit var userViewModel: UserViewModel

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.rv.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rv.adapter = listAdapter
        // Sets the starting visibility from the current editing value; the editing observer in
        // initData keeps it in step afterward.
        visibleIf(viewBinding.llBottom, MyRecordActivity.editing.value)
    }

    override fun initListener() {
        viewBinding.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A null cursor tells the loadFavoriteLiveData observer to replace the list
                // instead of appending.
                cursor = null
                load()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // An empty list has no last item to page from, so load-more falls back to a
                // first-page load.
                if (listAdapter.data.isEmpty()) {
                    cursor = null
                    load()
                    return
                }
                val lastRef = listAdapter.data[listAdapter.data.size - 1]
                // The last row's createTime becomes the cursor, so a list ending at an item with
                // createTime 1700 requests the page keyed by "1700".
                cursor = lastRef.createTime.toString()
                load()
            }
        })
        viewBinding.tvCreateTeam.setClick {
            val dialog = TipDialog(requireContext())
            dialog.setYesTextColor(Color.parseColor("#1350FF"))
            dialog.setYesString(getString(R.string.yes))
            dialog.setNoString(getString(R.string.no))
            dialog.setNoTextColor(Color.parseColor("#1350FF"))
            dialog.setMessage(getString(R.string.cancel_the_collection_of_selected_data))
                .setYesOnclickListener {
                    // Only rows whose refData is selected count, and any selected row with a null
                    // id is dropped by mapNotNull.
                    val ids = listAdapter.data.filter { it.refData?.selected == true }
                        .mapNotNull { it.id }
                    // With nothing selected, confirming the dialog sends no request.
                    if (ids.isNotEmpty()) {
                        userViewModel.removeMultiFavorite(ids)
                    }
                }
                .show()
        }
        viewBinding.tvCancel.setClick {
            // Posting false fires the editing observer, which hides the bottom bar and clears
            // every row's editing flag.
            MyRecordActivity.editing.postValue(false)
        }

        listAdapter.setOnItemClickListener { adapter, view, position ->
            if (MyRecordActivity.editing.value == true) {
                // Editing mode toggles the selection instead of opening the record
                if (listAdapter.data[position]?.type == FavoriteListAdapter.TYPE_WAYPOINT) {
                    // A null selected flag counts as unselected, so the first tap sets it to true.
                    listAdapter.data[position]?.refData?.selected =
                        !(listAdapter.data[position]?.refData?.selected == true)
                    itemCheckedLiveData.postValue(true)
                    // The adapter's itemType is set to the tapped row's type before the "check"
                    // payload asks for a partial rebind of that one row.
                    listAdapter.itemType = FavoriteListAdapter.TYPE_WAYPOINT
                    listAdapter.notifyItemChanged(position, "check")
                } else {
                    listAdapter.data[position]?.refData?.selected =
                        !(listAdapter.data[position]?.refData?.selected == true)
                    itemCheckedLiveData.postValue(true)
                    listAdapter.itemType = FavoriteListAdapter.TYPE_TRACK
                    listAdapter.notifyItemChanged(position, "check")
                }
            } else {
                if (listAdapter.data[position]?.type == FavoriteListAdapter.TYPE_WAYPOINT) {
                    val intent =
                        Intent(view.context, RecordDetailsActivity::class.java).apply {
                            // Waypoints pass only the refData id and the type; the !! operators
                            // throw if refData or type is null.
                            putExtra("id", listAdapter.data[position]?.refData!!.id.toString())
                            putExtra("type", listAdapter.data[position]?.type!!)
                            view.context.startActivity(this)
                        }
                } else {
                    val intent =
                        Intent(view.context, RecordDetailsActivity::class.java).apply {
                            // For other types, the row's type is copied into refData before the
                            // whole refData object is passed as the "data" extra.
                            listAdapter.data[position]?.refData?.type =
                                listAdapter.data[position]?.type!!
                            putExtra("data", listAdapter.data[position]?.refData)
                            view.context.startActivity(this)
                        }
                }
            }
        }
    }

    /**
     * Shared between the refresh listeners, which set it, and the loadFavoriteLiveData observer,
     * which reads it to choose replace or append.
     */
    var cursor: String? = null
    private fun load() {
        userViewModel.loadFavorite(cursor, "km", arguments?.getString("date"), TimeUtil.getTimeZoneOffset())
    }

    companion object {
        // Notifies that an item's selection state has changed
        val itemCheckedLiveData = UnPeekLiveData<Boolean>(true)

        /**
         * Stores the date under "date", which load() and initData read back when requesting
         * favorites.
         */
        fun newInstance(date: String): FavoriteFragment {
            return FavoriteFragment().apply {
                arguments = Bundle().apply { putString("date", date) }
            }
        }
    }

    override fun initData() {
        userViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(UserViewModel::class.java)
        subscribe(userViewModel.loadFavoriteLiveData) {
            viewBinding.srl.finishRefresh()
            viewBinding.srl.finishLoadMore()
            // The first page replaces the data. Later pages are appended, and the it!! operator
            // throws if a later page arrives as null.
            if (cursor == null) {
                listAdapter.setNewData(it)
            } else {
                listAdapter.addData(it!!)
            }
            if (listAdapter.data.isEmpty()) {
                visible(viewBinding.llNoData)
                gone(viewBinding.srl)
            } else {
                gone(viewBinding.llNoData)
                visible(viewBinding.srl)
            }
        }
        itemCheckedLiveData.observe(this) {
            updateBtnState()
        }
        userViewModel.removeMultiFavoriteLiveData.observe(this) { resultState ->
            // Drop the removed favorites from the list
            parseStateWithParams(resultState!!, { success, ext ->
                if (success != true) return@parseStateWithParams
                val oriData = listAdapter.data.toMutableList()
                // The ext value is treated as the list of removed ids; if it is not a List,
                // nothing is filtered out.
                val removedIds = ext as? List<*> ?: listOf<Any>()
                listAdapter.setNewData(oriData.filter { !removedIds.contains(it.id) })
                if (listAdapter.data.isEmpty()) {
                    visible(viewBinding.llNoData)
                    gone(viewBinding.srl)
                }
            })
        }
        MyRecordActivity.editing.observe(this) {
            visibleIf(viewBinding.llBottom, it)
            // Each row's editing flag is set before the same list is resubmitted, so every row
            // rebinds in the new mode.
            listAdapter.data.forEachIndexed { index, recordGroup ->
                listAdapter.data[index]?.editing = it
            }
            listAdapter.setNewData(listAdapter.data)
            if (listAdapter.data.isEmpty()) {
                visible(viewBinding.llNoData)
                gone(viewBinding.srl)
            }
        }
        // The cursor is still null here, so this first request goes through the replace path in
        // the observer above.
        userViewModel.loadFavorite(cursor, "km", arguments?.getString("date"), TimeUtil.getTimeZoneOffset())
    }

    override fun refreshData() {

    }

    fun updateBtnState() {
        // Enabled only when at least one row's refData reports isSelected; an empty list always
        // disables the button.
        viewBinding.tvCreateTeam.isEnabled = if (listAdapter.data.isNotEmpty()) {
            listAdapter.data.any {
                it.refData?.isSelected == true
            }
        } else {
            false
        }
    }
}
