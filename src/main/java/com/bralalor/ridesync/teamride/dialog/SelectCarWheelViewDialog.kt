/*
 * Shows a bottom-anchored dialog with a non-cyclic wheel for picking a vehicle and reports the
 * chosen vehicle's id to onSelectListener on confirm. onCreate puts an "ALL" entry at the front of
 * the vehicles list, then backs the wheel adapter with that same list so wheel positions line up
 * with list indices. onAttachedToWindow makes the window full width and transparent.
 */
package com.bralalor.ridesync.teamride.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.bean.Vehicle
import com.bralalor.ridesync.widget.wheel.WheelAdapter
import com.bralalor.ridesync.widget.wheel.WheelView

class SelectCarWheelViewDialog(
    context: Context,
    val  vehicles: ArrayList<Vehicle>,
    val onSelectListener: ((vehicleId: Long?) -> Unit)
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_select_car)
        val wheelView = findViewById<WheelView>(R.id.wheel_view)
        val sureView = findViewById<TextView>(R.id.tv_sure)
        val cancelView = findViewById<TextView>(R.id.tv_cancel)
        // Leading "ALL" entry with id 0
        vehicles.add(0, Vehicle(0L, 0L, "ALL", ""))
        wheelView.apply {
            isCyclic = false
            adapter = object : WheelAdapter<String> {
                override fun getItemsCount(): Int {
                    return vehicles.size
                }

                override fun getItem(index: Int): String {
                    return vehicles[index].vehicleName ?: ""
                }

                // Returns the first entry whose name equals o, and falls back to 0 (the "ALL"
                // entry) when nothing matches, for example when o is null.
                override fun indexOf(o: String?): Int {
                    vehicles.forEachIndexed { index, data ->
                        if (o.equals(data.vehicleName)) {
                            return index
                        }
                    }
                    return 0
                }
            }
        }
        sureView.setClick {
            dismiss()
           // The wheel's current position indexes straight into vehicles, so position 0 yields
           // vehicleId 0L for "ALL" and position 1 yields the first vehicle the caller passed in.
           onSelectListener(vehicles[wheelView.currentItem].vehicleId)
        }

        cancelView.setClick {
            dismiss()
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.apply {
            // The window background and the decor view are both made transparent, so only the
            // layout's own background shows.
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            decorView.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
