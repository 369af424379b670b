/*
 * Shows the offline map regions already stored, and lets the user delete one by swiping its row or
 * delete all of them from the title bar's right image. The region picker opens from here to add a
 * region or to edit one. On every resume, OfflineMapManager.showDownloadedRegions supplies the
 * stored regions. They are wrapped into WrapTileRegion objects, reversed and handed to the adapter
 * through the main-looper handler. Each unfinished region gets a progress callback that updates
 * its shared wrapper and asks the adapter to rebind only that row with a "progress_update"
 * payload. nameList mirrors the shown names and is passed to the picker, and every callback is
 * dropped in onDestroy.
 */
package com.bralalor.ridesync.module.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toastSuccess
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityOfflineMapDownloadBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.map.util.OfflineMapManager
import com.bralalor.ridesync.teamride.bean.WrapTileRegion
import com.bralalor.ridesync.utils.SaveFileUtil
import com.bralalor.ridesync.viewmodel.CommonDividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionLoadProgress
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class OfflineMapDownloadActivity : BaseTitleBarActivity() {
    private var mSwipeRecyclerView: SwipeRecyclerView? = null
    /**
     * Created lazily on first use, so initView, initListener and onResume all share this one
     * adapter.
     */
    private val mAdapter by lazy { OfflineMapListAdapter() }
    override fun initData() {

    }

    /**
     * Holds the region names in the same order as wrapTileRegionList. It is rebuilt on each resume
     * and shrinks as rows are deleted.
     */
    private var nameList = arrayListOf<String>()
    /**
     * Cleared and refilled in place on each resume, then given to the adapter with setNewData.
     */
    var wrapTileRegionList = arrayListOf<WrapTileRegion>()

    override fun getLayout(): View {
        // viewBinding is declared further down, but it is lazy, so inflating it here works.
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainTitle(getString(R.string.offline_map_download))
        // Tapping this image runs onRightImgClick, which deletes every region after confirmation.
        setRightImage(R.drawable.ic_svg_message_delete)
    }

    override fun initView() {
        mSwipeRecyclerView = viewBinding.offlineRecyclerView
        mSwipeRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Every row gets a single right-side swipe item that is 56dp wide and as tall as the row.
        mSwipeRecyclerView?.setSwipeMenuCreator { _, rightMenu, _ ->
            rightMenu.addMenuItem(
                SwipeMenuItem(this)
                    .setImage(R.drawable.ic_svg_offline_map_delete_white)
                    .setBackgroundColor(getColor(R.color.ff5050))
                    .setWidth(SizeUtils.dp2px(56f))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        // adapterPosition is captured when the menu item is tapped and read again only when the
        // dialog answer arrives.
        mSwipeRecyclerView?.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            showNoTitleDialog(
                this,
                getString(R.string.delete_this_offline_map),
                getString(R.string.no),
                getColor(R.color.ff357b8c),
                getString(R.string.yes),
                getColor(R.color.ff357b8c),
                true,
                false
            ) { index ->
                when (index) {
                    // Index 0 only closes the swipe menu, and index 1 closes it and deletes the
                    // region.
                    0 -> {
                        menuBridge.closeMenu()
                    }
                    1 -> {
                        menuBridge.closeMenu()
                        try {
                            // If the item or its id is null, the whole deletion is skipped,
                            // including the row removal.
                            val id = mAdapter.getItem(adapterPosition)?.id
                            id?.let {
                                OfflineMapManager.removeOfflineRegions(mContext, it)
                                // The name must be read before mAdapter.remove, because after that
                                // the same position points at the next row.
                                mAdapter.getItem(adapterPosition)?.name?.let { itemName -> nameList.remove(itemName) }
                                mAdapter.remove(adapterPosition)
                                // Deleting the last row hides the header, the list and the divider
                                // line, as delete-all and an empty resume also do.
                                if (mAdapter.itemCount == 0) {
                                    viewBinding.tvDownloadedMap.visibility = View.GONE
                                    mSwipeRecyclerView?.visibility = View.GONE
                                    viewBinding.lineDownloadedMap.visibility = View.GONE
                                }
                            }
                        } catch (e: Exception) {
                            // A failure is only logged, and the row may stay on screen.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        mSwipeRecyclerView?.addItemDecoration(CommonDividerItemDecoration().apply {
            setMargin(SizeUtils.dp2px(16f).toFloat())
        })
        mSwipeRecyclerView?.adapter = mAdapter
    }


    override fun initListener() {
        viewBinding.tvSelectRegion.setClick {
            // The picker receives the current names so it knows which regions are already stored.
            OfflineMapSelectRegionActivity.start(this, nameList)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_edit_image -> {
                    var item = (adapter.getItem(position) as WrapTileRegion)
                    // Passes this row's name and id, so the picker works on that region instead of
                    // a new one.
                    OfflineMapSelectRegionActivity.start(this, item.name, item.id, nameList)
                }
            }
        }
    }

    override fun onRightImgClick() {
        super.onRightImgClick()
        showNoTitleDialog(
            this,
            getString(R.string.delete_all_offline_map),
            getString(R.string.no),
            getColor(R.color.ff357b8c),
            getString(R.string.yes),
            getColor(R.color.ff357b8c),
            true,
            false
        ) {
            if (it == 1) {
                try {


                    // Removes every region the adapter holds, one id at a time, before the list is
                    // emptied.
                    mAdapter.data.forEach {
                        OfflineMapManager.removeOfflineRegions(mContext, it.id)
                    }
                    nameList.clear()
                    // setNewData(null) leaves the adapter with no rows.
                    mAdapter.setNewData(null)
                    viewBinding.tvDownloadedMap.visibility = View.GONE
                    mSwipeRecyclerView?.visibility = View.GONE
                    viewBinding.lineDownloadedMap.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The list building runs directly in this callback, while every view change below goes
        // through mHandler.
        OfflineMapManager.showDownloadedRegions { tileRegions ->
            nameList.clear()
            wrapTileRegionList.clear()
            tileRegions.forEach {
                var item = convertToWrapTileRegion(it)
                wrapTileRegionList.add(item)
                nameList.add(item.name)
            }
            // Both lists are reversed together, so index i still pairs a wrapper with its name.
            // The order ends up opposite to the manager's.
            wrapTileRegionList.reverse()
            nameList.reverse()

            // Each progress callback keeps its own wrapper, writes into it and refreshes only the
            // row that currently holds it.
            for ((index, region) in wrapTileRegionList.withIndex()) {
                // An example: with 500 required and 120 completed, a callback is attached, and
                // with 500 of 500 any old callback is removed.
                if (region.completedResourceCount < region.requiredResourceCount) {
                    OfflineMapManager.setDownloadCallBack(region.id,
                        object : OfflineMapManager.MapLoadProgressCallback {
                            override fun onProgress(progress: TileRegionLoadProgress) {
                                region.completedResourceCount = progress.completedResourceCount
                                region.completedResourceSize = progress.completedResourceSize
                                mHandler.post {
                                    // The row is found by reference, not by the loop index,
                                    // because rows can shift after deletions or a later resume.
                                    // When the wrapper is no longer shown, indexOfFirst returns -1
                                    // and nothing is refreshed.
                                    val position = mAdapter.data.indexOfFirst { it === region }
                                    if (position >= 0) mAdapter.notifyItemChanged(position, "progress_update") }
                            }

                            override fun onExpected(expected: Expected<TileRegionError, TileRegion>) {
                                if (expected.isValue && expected.value != null) {
                                    // Only a successful result shows a toast, and errors pass
                                    // silently.
                                    mHandler.post { toastSuccess(getString(R.string.download_success)) }
                                }
                            }
                        })
                    // updateRegion runs only while isFirst is true, which is during the first
                    // result after creation. Later resumes only re-attach callbacks.
                    if (isFirst) OfflineMapManager.updateRegion(region.id)
                } else {
                    OfflineMapManager.removeDownloadCallBack(region.id)
                }
            }

            // Posted so that the visibility changes and setNewData run on the main looper.
            mHandler.post {
                if (wrapTileRegionList.isEmpty()) {
                    viewBinding.tvDownloadedMap.visibility = View.GONE
                    mSwipeRecyclerView?.visibility = View.GONE
                    viewBinding.lineDownloadedMap.visibility = View.GONE
                } else {
                    viewBinding.tvDownloadedMap.visibility = View.VISIBLE
                    mSwipeRecyclerView?.visibility = View.VISIBLE
                    viewBinding.lineDownloadedMap.visibility = View.VISIBLE
                    mAdapter.setNewData(wrapTileRegionList)
                }
            }
            // Cleared only after the loop, so the first pass still starts the updates.
            isFirst = false

        }
    }

    /**
     * Starts true for each new activity instance and is set false at the end of the first onResume
     * result.
     */
    private var isFirst = true
    override fun onDestroy() {
        super.onDestroy()
        // Removes all callbacks so that no progress update reaches this activity after it is gone.
        OfflineMapManager.removeAllDownloadCallBack()
    }

    // 辅助函数：将TileRegion转换为WrapTileRegion
    private fun convertToWrapTileRegion(tileRegin: TileRegion): WrapTileRegion {
        val wrapTileRegion = WrapTileRegion()
        wrapTileRegion.id = tileRegin.id
        // If getOfflineMapItem returns null, toString() makes the name the text "null".
        wrapTileRegion.name = OfflineMapManager.getOfflineMapItem(tileRegin.id)?.name.toString()
        wrapTileRegion.requiredResourceCount = tileRegin.requiredResourceCount
        wrapTileRegion.completedResourceCount = tileRegin.completedResourceCount
        wrapTileRegion.completedResourceSize = tileRegin.completedResourceSize
        return wrapTileRegion
    }

    companion object {
        /**
         * Starts the screen with no extras, because all data comes from OfflineMapManager in
         * onResume.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, OfflineMapDownloadActivity::class.java))
        }
    }

    private val viewBinding by lazy { ActivityOfflineMapDownloadBinding.inflate(layoutInflater) }
    /**
     * Posts view work from the manager callbacks onto the main thread.
     */
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    class OfflineMapListAdapter : BaseQuickAdapter<WrapTileRegion, BaseViewHolder>(R.layout.layout_item_offline_map) {

        /**
         * Handles the partial rebinds requested with the "progress_update" payload from the
         * progress callbacks.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: WrapTileRegion, payloads: MutableList<Any>) {
            super.convertPayloads(helper, item, payloads)
            val progressBar =
                helper.getView<com.bralalor.ridesync.module.map.view.MapDownloadProgressBar>(R.id.progress_bar)

            payloads.forEach { payload ->
                if (payload == "progress_update") {
                    // While the download is unfinished, only the bar's maximum and value change.
                    // Once completed reaches required, a full convert switches the row to its
                    // finished layout.
                    if (item.completedResourceCount < item.requiredResourceCount) {
                        progressBar.setMaxProgress(item.requiredResourceCount.toInt())
                        progressBar.setProgress(item.completedResourceCount.toInt())
                    } else {
                        convert(helper, item)
                    }
                }
            }
        }

        override fun convert(helper: BaseViewHolder, item: WrapTileRegion) {
            val mapImage = helper.getView<ImageView>(R.id.map_image)
            val progressBar =
                helper.getView<com.bralalor.ridesync.module.map.view.MapDownloadProgressBar>(R.id.progress_bar)

            helper.setText(R.id.tv_name, item.name)

            // Bytes become whole megabytes by integer division. For example, 5,767,168 becomes 5
            // and is shown as "5M".
            helper.setText(R.id.tv_size, "${(item.completedResourceSize / 1024 / 1024).toString() + "M"}")
            // The size text and the edit icon get one setGone flag while downloading and the
            // opposite flag once complete. The progress bar is shown only while downloading.
            if (item.completedResourceCount < item.requiredResourceCount) {
                helper.setGone(R.id.tv_size, false)
                helper.setGone(R.id.iv_edit_image, false)
                progressBar.visibility = View.VISIBLE
                progressBar.setMaxProgress(item.requiredResourceCount.toInt())
                progressBar.setProgress(item.completedResourceCount.toInt())
            } else {
                helper.setGone(R.id.tv_size, true)
                helper.setGone(R.id.iv_edit_image, true)
                progressBar.visibility = View.GONE
            }
            // The snapshot path is built from the region id, and when no bitmap loads, the image
            // view keeps what it held before.
            val loadLocalBitmap =
                SaveFileUtil.loadBitmapFromLocalStorage(
                    OfflineMapManager.getSnapshotPah(
                        mContext,
                        item.id
                    )
                )
            loadLocalBitmap?.let {
                mapImage.setImageBitmap(it)
            }
            // Reports taps on the edit icon to the child click listener set in initListener.
            helper.addOnClickListener(R.id.iv_edit_image)
        }
    }
}
