/*
 * Binds message records into notice rows showing title, vehicle label, content and push time, and
 * passes row gestures to listeners the caller supplies. A tap on the row goes through the base
 * adapter's child-click mechanism, while a tap on the action view sends the record's vehicle id to
 * the more listener; deleteItem drops messages by id.
 */
package com.bralalor.ridesync.module.home.adapter

import android.view.View
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.TimeUtil
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.resp.MessageRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VehicleNoticeAdapter constructor() : BaseQuickAdapter<MessageRecord, BaseViewHolder>(R.layout.item_notice_vehicle) {
    interface OnItemMoreClickListener {
        fun moreClick(id: String)
    }

    /**
     * Both listeners are nullable, and while one is unset its gesture does nothing.
     */
    var moreClickListener: OnItemMoreClickListener? = null
    var onItemRemoveListener: onItemRemoveClickListener? = null

    fun setOnItemMoreClickListener(listener: OnItemMoreClickListener) {
        moreClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, messageRecord: MessageRecord) {
        // The vehicle label set here is recomputed below when a nickname exists; for a null
        // nickname, toString() would give "null", but that view is then gone.
        helper.setText(R.id.name, messageRecord.title)
            .setText(
                R.id.vehicleName,
                if (messageRecord.plateNumber.isNullOrEmpty()) messageRecord.vehicleNickName.toString() else "${messageRecord.vehicleNickName} (${messageRecord.plateNumber})"
            )
            .setText(R.id.content, messageRecord.content)
            .setText(R.id.time, TimeUtil.formatTime(messageRecord.pushTime, "yyyy-MM-dd HH:mm:ss"))

        // In this holder, setGone with true makes the view visible and false removes it from
        // layout, so the label and vv02 appear only with a nickname; for example, nickname "Bike"
        // and plate "A1" give "Bike (A1)".
        if (!messageRecord.vehicleNickName.isNullOrEmpty()) {
            helper.setGone(R.id.vehicleName, true)
            helper.setGone(R.id.vv02, true)
            if (!messageRecord.plateNumber.isNullOrEmpty()) {
                helper.setText(R.id.vehicleName, messageRecord.vehicleNickName.toString() + " (" + messageRecord.plateNumber + ")")
            } else {
                helper.setText(R.id.vehicleName, messageRecord.vehicleNickName.toString())
            }
        } else {
            helper.setGone(R.id.vv02, false)
            helper.setGone(R.id.vehicleName, false)
        }

        // The arrow shows when both coordinates are present and non-zero, or for the four listed
        // message types; otherwise it is hidden.
        if (messageRecord.latitude != null && messageRecord.longitude != null && messageRecord.latitude != 0.0 &&
            messageRecord.longitude != 0.0
        ) {
            helper.setVisible(R.id.arrow, true)
        } else if (messageRecord.messageType == "EVENT_SIM_EXPIRE" ||
            messageRecord.messageType == MessageRecord.MAP_EXPIRATION ||
            messageRecord.messageType == MessageRecord.MESSAGE_UNREAD_FEEDBACK ||
            messageRecord.messageType == MessageRecord.MAP_EXPIRATION_COUNTDOWN_THREE
        ) {
            helper.setVisible(R.id.arrow, true)
        } else {
            helper.setVisible(R.id.arrow, false)

        }

        helper.addOnClickListener(R.id.itemClick)
        // A long press on the row asks to delete this message (only VehicleMsgFragment's "1001" tab sets a listener).
        helper.getView<View>(R.id.itemClick).setOnLongClickListener { onItemRemoveListener?.remove(messageRecord.id); onItemRemoveListener != null }

        val readStatusText = helper.getView<View>(R.id.action)
        // The id is read back from the tag at click time, so a recycled view always reports the
        // record it last bound; a null vehicle id sends nothing.
        readStatusText.tag = messageRecord.vehicleId

        readStatusText.setClick {
            val clickedId = readStatusText.tag as String?
            clickedId?.let { moreClickListener?.moreClick(it) }
        }
        if (messageRecord.type == "1003") {
            readStatusText.visibility = View.GONE
        } else {
            readStatusText.visibility = View.VISIBLE
        }
    }

    interface onItemRemoveClickListener {
        fun remove(id: String)
    }

    /**
     * Keeps each record whose id differs, so every duplicate of the id goes; an unknown id leaves
     * the data unchanged but still refreshes the whole list.
     */
    fun deleteItem(id: String) {
        val remaining = mutableListOf<MessageRecord>()
        for (item in data) {
            if (item.id != id) {
                remaining.add(item)
            }
        }
        data.clear()
        data.addAll(remaining)
        notifyDataSetChanged()
    }

    fun setOnItemRemoveClickListener(onItemRemoveListener: onItemRemoveClickListener?) {
        this.onItemRemoveListener = onItemRemoveListener
    }
}
