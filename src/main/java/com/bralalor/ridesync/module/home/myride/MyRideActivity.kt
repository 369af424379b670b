/*
 * Hosts a MyRideFragment in the R.id.container view and adds a title-bar button that opens the
 * historical route screen. initView attaches the fragment, and onStart sets the title and
 * right-hand icon each time the screen becomes visible. The right-icon tap reads the vehicle from
 * App.currentVehicle and records two tracking events before navigating.
 */
package com.bralalor.ridesync.module.home.myride

import android.content.Context
import android.content.Intent
import android.view.View
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.StatusBarUtil
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityMyRideBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.home.HistoricalRouteActivity
import com.bralalor.ridesync.utils.TrackEventUtils

/**
 * @Description: 我的骑行
 */
class MyRideActivity : BaseTitleBarActivity() {

    /**
     * A new fragment is created with the activity, but initView switches this field to the
     * restored instance when the container already holds one.
     */
    var fragment: MyRideFragment = MyRideFragment()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyRideActivity::class.java))
        }
    }

    override fun getLayout(): View {
        return ActivityMyRideBinding.inflate(layoutInflater).root
    }

    override fun onRightImgClick() {
        super.onRightImgClick()
        val currentVehicle = App.currentVehicle
        LogUtils.e("currentVehicle$currentVehicle")
        TrackEventUtils.getInstance().onEvent(10042)
        TrackEventUtils.getInstance().onEvent(10081)
        // The third argument is passed as 0L.
        HistoricalRouteActivity.start(mContext, currentVehicle, 0L)
    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.my_ride))
        setRightImage(R.drawable.icon_historical_nroute)
    }
    override fun initView() {
        StatusBarUtil.setStatusBarLightMode(this)
        // After recreation, the fragment manager has already put the old fragment back in the
        // container. Reusing it avoids stacking a second copy.
        val restored = supportFragmentManager.findFragmentById(R.id.container) as? MyRideFragment
        if (restored != null) {
            fragment = restored
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commit()
        }
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    /**
     * Keeps the status bar visible, so initView's light-mode setting applies.
     */
    override fun isHiddenStatusBar(): Boolean {
        return false
    }
}
