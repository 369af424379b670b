/*
 * Shows a map image whose location string arrives in the launch intent, with a back button and
 * three controls that only show a toast. The companion start() puts the string under the
 * "navigationMap" extra, and onCreate reads it and closes the screen when it is empty. Otherwise
 * it loads the string into the virtualMap view through GlideImageLoader.
 */
package com.bralalor.ridesync.module.map

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.util.GlideImageLoader
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityPerosnVehicleLocationVirtualBinding

class PersonVehicleLocationVirtualActivity : BaseActivity() {

    private val IMG_MOTO = "moto"
    private var navigationMap: String? = null
    private var personLocation: Location? = null

    override fun initView() {
    }

    override fun initData() {

    }

    /**
     * Inflated on first access; getLayout hands its root to the base class, and onCreate and
     * initListener reuse the same instance.
     */
    val viewBinding: ActivityPerosnVehicleLocationVirtualBinding by lazy {
        ActivityPerosnVehicleLocationVirtualBinding.inflate(
            layoutInflater
        )
    }

    override fun getLayout(): View {
        return viewBinding.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the field already holds the extra while the base class
        // runs its own setup.
        navigationMap =  intent.getStringExtra("navigationMap")
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(this)
        // A missing or empty extra closes the screen at once, and no image load is started.
        if(StringUtil.isEmpty(navigationMap)){
            finish();
            return;
        }
        GlideImageLoader.getInstance().displayImage(navigationMap,viewBinding.virtualMap)

    }

    override fun initListener() {
        // The switch, find-car and search controls all show the use_after_binding string instead
        // of acting.
        viewBinding.switchBt.setOnClickListener {
            toast(mContext.getString(R.string.use_after_binding))
        }


        viewBinding.findCar.setOnClickListener {
            toast(mContext.getString(R.string.use_after_binding))
        }

        viewBinding.back.setOnClickListener {
            finish()
        }

        viewBinding.search.setOnClickListener {
            toast(mContext.getString(R.string.use_after_binding))
        }
    }

    override fun onStart() {
        super.onStart()


    }

    override fun onResume() {
        super.onResume()
    }







    override fun onPause() {
        super.onPause()

    }

    override fun onStop() {
        super.onStop()

    }

    override fun onDestroy() {
        super.onDestroy()

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

    }

    override fun onLowMemory() {
        super.onLowMemory()
    }




    companion object {


        /**
         * The string is passed through as given; a null value makes the new screen finish itself
         * in onCreate.
         */
        fun start(context: Context, navigationMap : String?) {
            val intent = Intent(context, PersonVehicleLocationVirtualActivity::class.java)
            intent.putExtra("navigationMap", navigationMap)
            context.startActivity(intent)

        }

    }

}
