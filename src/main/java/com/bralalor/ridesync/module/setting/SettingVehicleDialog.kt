/*
 * Shows CarBean items in a full-width dialog fragment anchored to the bottom and reports the
 * tapped item to a listener. Callers should pass the list with setData and the listener with
 * setOnItemClickVehicleListener before the view is created, because onViewCreated reads both. A
 * tap marks the item as the only chosen one, notifies the listener and closes the dialog.
 */
package com.bralalor.ridesync.module.setting

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.CarBean
import com.bralalor.ridesync.module.setting.adapter.SettingVehicleAdapter

class SettingVehicleDialog : DialogFragment() {

    lateinit var mDialog: Dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The Dialog is built once per fragment instance and reused if onCreateDialog runs again.
        // Taps outside it do not close it.
        if (!this::mDialog.isInitialized) {
            mDialog = Dialog(requireActivity(), R.style.cart_dialog)
            mDialog.setCanceledOnTouchOutside(false)
        }
        return mDialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window!!.apply {
            attributes.windowAnimations = R.style.Bottom_dialog_anim_translate //设置窗口动画
            setGravity(Gravity.BOTTOM) //Dialog的显示位置
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT //设置Dialog的宽度
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT //设置Dialog的高度
            // Assigning attributes back to itself passes the edited layout params to the window,
            // which makes the changes take effect.
            attributes = attributes //提交修改
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_setting_cars, null);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val closeButton = view.findViewById<ImageView>(R.id.closeClick)
        closeButton.setOnClickListener { _ ->
            dismiss()
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter

        mAdapter.setNewData(list)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position);
            // Every item's isChoose is cleared before the tapped one is set, so at most one car
            // stays chosen. For example, tapping position 2 leaves only data[2] with isChoose
            // true.
            mAdapter.data.forEach {
                it.isChoose = false
            }
            item?.isChoose = true
            itemClickListener?.onItemClick(item)
            dismiss()
        }
    }

    var itemClickListener: OnItemClickListener? = null

    var list:ArrayList<CarBean>? = null

    fun setData(list : ArrayList<CarBean>?){
        this.list = list
    }

    fun setOnItemClickVehicleListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Item点击事件监听
     */
    interface OnItemClickListener {
        fun onItemClick(item: CarBean?)
    }

    val mAdapter: SettingVehicleAdapter by lazy {
        SettingVehicleAdapter()
    }

}
