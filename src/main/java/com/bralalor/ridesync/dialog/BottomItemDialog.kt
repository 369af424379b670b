/*
 * Shows a bottom-anchored, full-width list of strings with a cancel row. A caller passes the
 * strings through setData and sets a listener before the view is created. Tapping a row reports
 * its position and closes the dialog. The list is read only in onViewCreated, so data set after
 * that does not reach the adapter.
 */
package com.bralalor.ridesync.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.viewmodel.CommonDividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BottomItemDialog : DialogFragment() {

    var list: ArrayList<String>? = null
    lateinit var mDialog: Dialog
    val mAdapter by lazy {
        CustomAdapter()
    }
    var itemClickListener: OnItemClickListener? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The Dialog is created only once and then reused on later calls; taps outside it do not
        // close it.
        if (!::mDialog.isInitialized) {
            mDialog = Dialog(requireActivity(), R.style.cart_dialog)
            mDialog.setCanceledOnTouchOutside(false)
        }
        return mDialog
    }

    override fun onStart() {
        super.onStart()
        // 设置Dialog大小
        val window = dialog?.window!!
        val lp = window.attributes
        //动画
        lp.windowAnimations = R.style.Bottom_dialog_anim_translate
        // The window sits at the bottom, is as wide as the screen and is as tall as its content.
        window.setGravity(Gravity.BOTTOM)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 设置宽度为屏幕的宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 设置高度为内容决定的高度
        window.attributes = lp
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_item, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val tvItemCancel = view.findViewById<TextView>(R.id.tv_item_cancel)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(CommonDividerItemDecoration())
        // The current list is handed to the adapter once here; replacing list later does not
        // refresh the rows.
        mAdapter.setNewData(list)
        // position indexes the list passed to setData. The listener runs before the dialog closes,
        // and without a listener the tap only closes it.
        mAdapter.setOnItemClickListener { _, _, position ->
            itemClickListener?.onItemClick(position)
            this@BottomItemDialog.dismiss()
        }

        tvItemCancel.setOnClickListener {
            this@BottomItemDialog.dismiss()
        }
    }

    fun setData(list: ArrayList<String>?) {
        this.list = list
    }
    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }
    /**
     * Each string goes into the tv_name view of one row.
     */
    class CustomAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_bottom_item) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_name,item)
        }
    }
}
