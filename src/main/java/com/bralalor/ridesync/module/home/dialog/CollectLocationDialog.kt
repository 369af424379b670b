/*
 * Shows the user's saved locations in a bottom-anchored dialog and lets them either route to one
 * or delete it. The list passed in goes into CollectLocationAdapter in onCreate. Tapping an item's
 * go or title view builds a RoutePointInfo and hands it to MapBoxUtils as the end location. It
 * then runs the caller's lambda, opens RouterSetActivity and closes the dialog. Tapping delete
 * asks for confirmation through TipDialog, then observes a VehicleViewModel request and removes
 * the row only when the reply's retCode is "0".
 */
package com.bralalor.ridesync.module.home.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.toast
import com.bralalor.map_module.bean.RoutePointInfo
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.DialogCollectLocationListBinding
import com.bralalor.ridesync.dialog.TipDialog
import com.bralalor.ridesync.entity.resp.CollectLocationResp
import com.bralalor.ridesync.module.home.adapter.CollectLocationAdapter
import com.bralalor.ridesync.module.map.RouterSetActivity
import com.bralalor.ridesync.viewmodel.VehicleViewModel

/**
 * The dialog acts as its own LifecycleOwner by reusing the lifecycle passed in. So LiveData
 * observed in delCollectAddress follows that caller's lifecycle, not the dialog's show and
 * dismiss.
 */
class CollectLocationDialog(
    context: Context,
    var collectLocations: ArrayList<CollectLocationResp>,
    override val lifecycle: Lifecycle,
    var lambda: () -> Unit
) : Dialog(context, R.style.cart_dialog), LifecycleOwner {

    /**
     * Built straight from the application-scoped AndroidViewModelFactory with create, not through
     * a ViewModelStore, so each dialog instance gets its own VehicleViewModel that no store
     * retains.
     */
    private val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(VehicleViewModel::class.java)
    }

    val collectLocationAdapter: CollectLocationAdapter by lazy { CollectLocationAdapter() }

    val viewBinding: DialogCollectLocationListBinding by lazy {
        DialogCollectLocationListBinding.inflate(
            layoutInflater
        )
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart so each showing applies it. Reassigning window.attributes below pushes
        // the edited width, height and bottom gravity back to the window.
        window?.attributes?.windowAnimations = R.style.Bottom_dialog_anim_translate
        window?.setGravity(Gravity.BOTTOM)
        val attrs = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = attrs
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside taps don't close the dialog; only closeClick or a completed go or title action
        // dismisses it.
        setCanceledOnTouchOutside(false)
        setContentView(viewBinding.root)
        // The data is already in hand from the constructor, so the loading layout goes straight to
        // its content state.
        viewBinding.loadingLayout.showContent()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = collectLocationAdapter
        collectLocationAdapter.setNewData(collectLocations)
        initListener()
    }

    private fun initListener() {
        viewBinding.closeClick.setOnClickListener {
            dismiss()
        }

        collectLocationAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entity = adapter.getItem(position) as? CollectLocationResp
            when (view.id) {
                R.id.go, R.id.title -> {
                    entity?.let {
                        val pointInfo = RoutePointInfo().apply {
                            name = it.name
                            latitude = it.latitude
                            longitude = it.longitude
                            collected = true
                        }

                        // 向地图设置终点
                        val endPoint = Location("SEARCH_END").apply {
                            latitude = pointInfo.latitude
                            longitude = pointInfo.longitude
                            extras = Bundle().apply {
                                putParcelable("point_info", pointInfo)
                            }
                        }

                        // The end location is set before the caller's lambda runs and before
                        // RouterSetActivity starts.
                        MapBoxUtils.setEndLocation(endPoint)

                        lambda.invoke()
                        RouterSetActivity.start(context)
                        dismiss()
                    }
                }

                R.id.delete -> {
                    if (entity != null) {
                        val dialog = TipDialog(context).apply {
                            setYesTextColor(Color.parseColor("#1350FF"))
                            setNoTextColor(Color.parseColor("#1350FF"))
                        }
                        dialog.setMessage(context.getString(R.string.delete_collect_address_confirm))
                            .setYesOnclickListener {
                                // Deletion only starts from the confirm button; declining leaves
                                // the list unchanged.
                                delCollectAddress(entity.id.toString())
                            }.show()
                    }
                }
            }
        }

    }

    /**
     * Each call observes a fresh LiveData. LOADING is ignored, and ERROR and a non-"0" retCode
     * both show the same retry toast. A SUCCESS with null data shows nothing.
     */
    private fun delCollectAddress(id: String) {
        mVehicleViewModel.delCollectAddress(id)
            .observe(this) { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                    }

                    Status.ERROR -> {
                        context.resources.getString(R.string.delete_failed_retry).toast()
                    }

                    Status.SUCCESS -> {
                        resource.data?.apply {
                            if (retCode == "0") {
                                context.resources.getString(R.string.deleteSuccess).toast()
                                // The adapter row is removed by the same string id that was sent
                                // to the server.
                                collectLocationAdapter.deleteItem(id)
                            } else {
                                context.resources.getString(R.string.delete_failed_retry).toast()
                            }
                        }
                    }
                }
            }
    }
}
