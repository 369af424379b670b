/*
 * Shows a device-code check screen whose content comes entirely from its view binding; onStart
 * sets the title and light status bar, start launches it with no extras, and initData, initView
 * and initListener do nothing.
 */
package com.bralalor.ridesync.module.vehicle.youth

import android.content.Context
import android.content.Intent
import android.view.View
import com.calnevio.lib.util.StatusBarUtil
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityDeviceCodeYouthBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity

class DeviceCodeYouthActivity : BaseTitleBarActivity() {


    override fun initData() {

    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.device_code_check))
        StatusBarUtil.setStatusBarLightMode(this)
    }


    override fun initView() {

    }

    override fun initListener() {

    }

    override fun getLayout(): View {
        return viewBind.root
    }

    /**
     * Inflated on first access, which is the getLayout call.
     */
    private val viewBind by lazy { ActivityDeviceCodeYouthBinding.inflate(layoutInflater) }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, DeviceCodeYouthActivity::class.java))
        }
    }

}
