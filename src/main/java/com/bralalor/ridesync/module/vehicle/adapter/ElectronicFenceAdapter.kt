/*
 * Shows a list of electronic fences, each with a name, an address and an on/off switch. A switch
 * tap sends a SwitchElectricFenceReq through the constructor callback, and the edit and delete
 * buttons are passed on as child clicks. The caller keeps the list current: after a delete it
 * calls delete with the same id, and after saving or editing it calls resetItem. Each of these
 * rewrites the adapter's data and redraws the whole list.
 */
package com.bralalor.ridesync.module.vehicle.adapter

import android.widget.Switch
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.SwitchElectricFenceReq
import com.bralalor.ridesync.entity.resp.ElectricFenceResp
import com.bralalor.ridesync.utils.TrackEventUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 电子围栏适配器
 */
class ElectronicFenceAdapter(var switchElectricFences: (req: SwitchElectricFenceReq) -> Unit) :
    BaseQuickAdapter<ElectricFenceResp, BaseViewHolder>(R.layout.item_electronic_fence) {
    override fun convert(helper: BaseViewHolder, item: ElectricFenceResp) {
        helper.setText(R.id.name, item.rideRangeName)
            .setText(R.id.address, item.address)
        val switchBt = helper.getView<Switch>(R.id.switchBt)
        // A state of "0" means the fence is on, so the switch shows checked only for "0", and any
        // other value shows it off.
        switchBt.isChecked = item.state == "0"
       switchBt.setOnClickListener {
           TrackEventUtils.getInstance().onEvent(10064) //电子围栏开关按钮
           // The Switch has already toggled itself when this listener runs, so isChecked is the
           // new position. Checked maps to "0" and unchecked maps to "1".
           val isChecked = switchBt.isChecked
           var req = SwitchElectricFenceReq()
           if(isChecked){
               req.state = "0"
               req.id = item.id
           }else{
               req.state = "1"
               req.id = item.id
           }
           // The new state is written into the item so the row keeps the same switch position when
           // it is bound again.
           item.state = req.state
           switchElectricFences(req)
        }

        // Taps on edit and delete reach the adapter's child-click listener, and the rows
        // themselves do not act on them.
        helper.addOnClickListener(R.id.edit)
        helper.addOnClickListener(R.id.delete)


    }

    /**
     * 启用禁用围栏
     */
    fun useElectronicFence(id: String) {

    }

    /**
     * 删除
     */
    fun delete(deleteId: String) {
        // Every item whose id equals deleteId is dropped, so duplicate ids all go. If nothing
        // matches, the list is only redrawn.
        var newList = mutableListOf<ElectricFenceResp>()
        data.forEach {
            if (it.id != deleteId){
                newList.add(it)
            }
        }
        data.clear()
        data.addAll(newList)
        notifyDataSetChanged()
    }


    /**
     * @param contentId 保存或者编辑的时候刷新列表
     */
    fun resetItem(contentId: String?) {
        // A null contentId does nothing, with no redraw. Otherwise only the first matching item
        // has its state flipped, for example "0" to "1", or anything else to "0".
        contentId?.run {
            for (it in data) {
                if (it.id == contentId){
                    //开 - >关 0 开 1 关  关 - > 开
                    if (it.state == "0" ){
                        it.state = "1"
                    }else{
                        it.state = "0"
                    }
                    break
                }
            }
            notifyDataSetChanged()
        }
    }

}
