/*
 * Shows a warning message in a dialog-sized activity. The text is chosen by the "type" extra. The
 * dialog closes only through its confirm button, and vibration and ringing are stopped when it is
 * destroyed.
 */
package com.bralalor.ridesync.module.vehicle.youth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityWarnDialogBinding
import com.bralalor.ridesync.utils.VibrateUtil

class WarnYouthDialogActivity : AppCompatActivity() {

    private var viewBind: ActivityWarnDialogBinding? = null
    private var warnType: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to 0, which selects the emergency-call text.
        warnType = intent.getIntExtra("type", 0)
        viewBind = ActivityWarnDialogBinding.inflate(layoutInflater)
        setContentView(viewBind!!.root)
        // Type 0 shows the emergency-call text; 1 and every other value show the geofence text.
        viewBind?.tvContent?.text = when (warnType) {
            1 -> {
                getString(R.string.vehicle_drives_out_geofence)
            }
            0 -> {
                getString(R.string.vehicle_making_emergency_call)
            }
            else -> {
                getString(R.string.vehicle_drives_out_geofence)
            }
        }

        setClick(viewBind!!.tvConfirm) {
            finish()
        }

        setDisplay()
        // Touches outside the window do not close it, so the confirm button is the only close
        // control.
        setFinishOnTouchOutside(false)
    }

    private fun setDisplay() {
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        val params = window.attributes
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The width is 80% of the screen, for example 864 px on a 1080 px display, and the height
        // wraps the content.
        params.width = (dm.widthPixels * 0.8).toInt()
        params.gravity = Gravity.CENTER_VERTICAL
        window.attributes = params
    }

    override fun onDestroy() {
        super.onDestroy()
        //取消震动与铃声提醒
        VibrateUtil.getInstance(this).vibrateCancel()
        VibrateUtil.getInstance(this).stopRing()
    }

    companion object {
        /**
         * 打开界面
         *
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, WarnYouthDialogActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", type)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
